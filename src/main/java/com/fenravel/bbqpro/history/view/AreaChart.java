/*
 * Draws a time-ordered temperature log as a filled area with its highest and lowest points marked,
 * then shades a window over a run of consecutive entries. The window is startIndex plus showCount;
 * setData resets it to the whole log, a tap sets its length through setInterval, and a drag
 * recenters it in moveWindowTo. Both changes go through notifyRange, which redraws and hands the
 * listener the window's entries and first index.
 */
package com.fenravel.bbqpro.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

/**
 * Thumbnail of the whole log as a filled area, with a window over the part the line chart shows.
 * A tap opens HistoryIntervalChooseDialog to choose the window's length, dragging moves it; each
 * change hands the entries in the window and the index of its first entry to the listener.
 */
public class AreaChart extends View {

    private static final String TAG = "AreaChart";
    private static final int WINDOW_COLOR = Color.argb(60, 103, 130, 169);
    /**
     * Assumed in time order: xOf maps the first entry's time to the left edge and the last one's
     * to the right.
     */
    private List<History> data;
    /**
     * Given by the caller, not found here; yOf puts highest at the top and lowest at the bottom.
     */
    private long highestTime;
    private float highest;
    private long lowestTime;
    private float lowest;
    //窗口长度(分钟) 0 = 全部
    private int interval = 0;
    /**
     * Window invariant: 0 <= startIndex and startIndex + showCount <= data.size().
     */
    private int startIndex = 0;
    private int showCount;
    private float padding = Utils.dp2px(6);
    private Paint paintArea;
    private Paint paintWindow;
    private Paint paintPoint;
    private Paint paintText;
    private Path pathArea = new Path();
    private float downX;
    private boolean dragging;
    private int touchSlop;
    private RangeChangedListener rangeChangedListener;
    private HistoryIntervalChooseDialog.ActivityBackgroundAlphaChange alpChangeListener;

    public AreaChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintArea = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintArea.setColor(Color.parseColor("#6782A9"));
        paintWindow = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.parseColor("#616161"));
        paintText.setTextSize(Utils.dp2px(11));
    }

    /**
     * Resets the window to the full log and its length to all; showCount takes the list size at
     * this moment.
     */
    public void setData(List<History> data, long highestTime, float highest, long lowestTime, float lowest) {
        this.data = data;
        this.highestTime = highestTime;
        this.highest = highest;
        this.lowestTime = lowestTime;
        this.lowest = lowest;
        interval = 0;
        startIndex = 0;
        showCount = data.size();
        invalidate();
    }

    public void setRangeChangedListener(RangeChangedListener rangeChangedListener) {
        this.rangeChangedListener = rangeChangedListener;
    }

    public void setAlpChangeListener(HistoryIntervalChooseDialog.ActivityBackgroundAlphaChange alpChangeListener) {
        this.alpChangeListener = alpChangeListener;
    }

    private float xOf(long time) {
        long span = data.get(data.size() - 1).getTime() - data.get(0).getTime();
        // Linear map from time to x; e.g. first time 0, last 600, width 300: time 150 gives 75.
        // With one entry, or equal times, span is 0 and every point sits at x 0.
        return span == 0 ? 0 : (time - data.get(0).getTime()) * (float) getWidth() / span;
    }

    private float yOf(float temp) {
        float range = highest - lowest;
        float h = getHeight() - 2 * padding;
        // E.g. highest 100, lowest 50, height 120, padding 10: h is 100, so 75 maps to 10 + 25 /
        // 50 * 100 = 60. Equal highest and lowest put everything at mid-height.
        return range == 0 ? getHeight() / 2f : padding + (highest - temp) / range * h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            return;
        }
        pathArea.rewind();
        // Starting and ending on the bottom edge closes the path under the curve, so the fill is
        // the area beneath the log.
        pathArea.moveTo(0, getHeight());
        for (History history : data) {
            pathArea.lineTo(xOf(history.getTime()), yOf(history.getTemp()));
        }
        pathArea.lineTo(getWidth(), getHeight());
        pathArea.close();
        canvas.drawPath(pathArea, paintArea);

        // One paint serves both dots, so its colour is set before each.
        paintPoint.setColor(Color.parseColor("#E53935"));
        canvas.drawCircle(xOf(highestTime), yOf(highest), Utils.dp2px(3), paintPoint);
        paintPoint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawCircle(xOf(lowestTime), yOf(lowest), Utils.dp2px(3), paintPoint);

        // 显示窗口
        float left = xOf(data.get(startIndex).getTime());
        float right = xOf(data.get(startIndex + showCount - 1).getTime());
        paintWindow.setStyle(Paint.Style.FILL);
        paintWindow.setColor(WINDOW_COLOR);
        canvas.drawRect(left, 0, right, getHeight(), paintWindow);
        // The same paint then strokes the outline, so its style, width and colour are set again
        // after the fill.
        paintWindow.setStyle(Paint.Style.STROKE);
        paintWindow.setStrokeWidth(Utils.dp2px(2));
        paintWindow.setColor(Color.parseColor("#202124"));
        canvas.drawRect(left, 0, right, getHeight(), paintWindow);
        canvas.drawText(HistoryIntervalChooseDialog.label(getContext(), interval) + " ▾",
                padding, padding + paintText.getTextSize(), paintText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Keeps a scrolling parent from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, dragging stays true until the next press, so the window
                // follows even if the finger returns near its start.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveWindowTo(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!dragging) {
                    performClick();
                }
                break;
        }
        return true;
    }

    /**
     * A tap chooses the length of the window.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (data != null) {
            new HistoryIntervalChooseDialog(getContext(), interval, this::setInterval, alpChangeListener).show();
        }
        return true;
    }

    /**
     * One entry a minute, so a window of n minutes holds n + 1 entries; it keeps its end where it
     * was, at first the end of the log.
     */
    private void setInterval(int interval) {
        this.interval = interval;
        // E.g. 100 entries, window at 69 with 31 shown: end is 100; choosing 10 gives showCount 11
        // and startIndex 89; choosing 0 then gives all 100 shown from 0.
        int end = startIndex + showCount;
        showCount = interval == 0 ? data.size() : Math.min(data.size(), interval + 1);
        startIndex = Math.max(0, Math.min(end, data.size()) - showCount);
        notifyRange();
    }

    // 以触摸点为窗口中心
    private void moveWindowTo(float x) {
        // E.g. width 300, 101 entries, x 150: center 50; with 11 shown the index is 45, clamped to
        // 0..90 so a drag past either edge pins the window there.
        int center = Math.round(x / getWidth() * (data.size() - 1));
        int index = Math.max(0, Math.min(center - showCount / 2, data.size() - showCount));
        if (index != startIndex) {
            startIndex = index;
            notifyRange();
        }
    }

    private void notifyRange() {
        Log.i(TAG, "notifyRange: " + startIndex + ", " + showCount);
        invalidate();
        if (rangeChangedListener != null) {
            // subList is a view backed by data, not a copy.
            rangeChangedListener.onRangeChanged(data.subList(startIndex, startIndex + showCount), startIndex);
        }
    }

    public interface RangeChangedListener {
        void onRangeChanged(List<History> histories, int startIndex);
    }
}
