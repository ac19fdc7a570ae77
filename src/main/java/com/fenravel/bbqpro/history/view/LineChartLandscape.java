/*
 * Draws a scrollable temperature-over-time line chart from a list of History samples, showing a
 * window of up to 100 consecutive samples at a time. setData stores the list and the overall
 * highest and lowest readings, then setCurrent picks a start index and loadShowData copies that
 * window into showData, splicing in the extreme readings where they fall between samples and
 * deriving the time and temperature scales. onDraw then renders axes, tick labels, dashed preset
 * lines, the curve and, when a point is selected, a callout box. Touch handling and drawing share
 * current, downX, touchX, isScroll and displayValue: dragging or flinging moves the start index,
 * while a touch-down or slow release highlights the nearest point.
 */
package com.fenravel.bbqpro.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Interpolator;

import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChartLandscape extends View implements View.OnTouchListener {
    private static final String TAG = "LineChart";

    private List<History> data;
    private List<History> showData = new ArrayList<>();

    /**
     * 10.5 spacings over the X axis with ticks only at 0..10 leave half a spacing of blank axis
     * after the last tick.
     */
    private static final float scaleXCount = 10.5f;
    /**
     * Vertically the positions run 0..7, with ticks and labels only at 1..7, so the lowest scale
     * value sits one spacing above the X axis.
     */
    private static final float scaleYCount = 7.5f;
    private float scaleLength = Utils.dp2px(5);
    private float xLeftLength = Utils.dp2px(50); //X轴左边到View距离(留出yAxisCoordinate的空间)
    private float xRightLength = Utils.dp2px(15);//X轴右边到View距离

    private float yBottomLength = Utils.dp2px(50); //Y轴底部到View距离(留出xAxisCoordinate的空间)
    private float textSize = Utils.dp2px(12);//画绘文字大小

    private int width;
    private int height;
    private float density;
    private float lengthX;//坐标轴X长
    private float lengthY;//坐标轴Y长

    private float scaleX;//x轴刻度间距
    private float scaleY;//y轴刻度间距
    private float scaleYValue;//y轴刻度值

    private int scaleYLowest;//y轴最小刻度值
    private int scaleYHighest;//y轴最大刻度值

    private long scaleXTime;//x轴时间间隔
    private long startTime;//表格起始时间
    private long endTime;//表格结束时间

    private Paint paintAxis;
    private Paint paintTargetLine;
    private Paint paintLine;//chart
    private Paint paintText;
    private Paint paintDateText;
    private Paint paintPoint;
    private Paint paintRoundRect;
    private Paint paintTriangle;
    private Paint paintDialogBoxText;
    private Paint paintClock;

    private Paint.FontMetrics fontMetrics;

    private float presetHighest;
    private float presetLowest;
    private int tempType;

    /**
     * Index of the first sample in the loaded window; -1 means no window is loaded, so any valid
     * index passed to setCurrent differs from it and triggers a load.
     */
    private int current = -1;
    /**
     * Fling speeds are in pixels per 100 ms (see computeCurrentVelocity in onTouch); each fling
     * frame subtracts this from the speed, and a release must exceed five times it (50) to start a
     * fling.
     */
    private static final int INERTIAL_SLIDING_SPEED = 10;
    /**
     * Number of source samples per window; spliced extreme readings can add entries beyond this.
     */
    private static final int PAGE_MAX_SHOW_COUNT = 100;
    /**
     * Decrement applied to the interpolator input on each fling frame.
     */
    private static final float RATE_CHANGE = 0.0001f;
    /**
     * True while a fling is running; clearing it stops the posted frames on their next run.
     */
    private boolean isScroll = false;

    /**
     * Last touch position, read by onDraw to pick the highlighted point.
     */
    private float touchX = 0;
    private float touchY = 0;
    private Path pathPresetLowest;
    private Path pathPresetHighest;
    /**
     * Set by onDraw to the x of the last window point; drags starting or moving right of it are
     * ignored, and -1 (nothing drawn yet) means no limit.
     */
    private float endPointX = -1;//曲线右端点坐标

    /**
     * Quintic ease-out f(x) = (x - 1)^5 + 1, so f(0) = 0 and f(1) = 1.
     */
    private static final Interpolator sQuinticInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input * input * input + 1;
        }
    };

    public LineChartLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        init();
    }

    /**
     * The extremes must be set before setCurrent, because loadShowData uses them for splicing and
     * for the Y scale. A negative index is treated as 0.
     */
    public void setData(List<History> data, float presetHighest, float presetLowest, int tempType, int current,
                        long highestTime, float highestTemp, long lowestTime, float lowestTemp) {

        this.data = data;

        highestObj.setTemp(highestTemp);
        lowestObj.setTemp(lowestTemp);
        highestObj.setTime(highestTime);
        lowestObj.setTime(lowestTime);
        // Requires a non-empty list; loadShowData later replaces this with the first time in the
        // window.
        startTime = data.get(0).getTime();

        // Hides any callout left from the previous data set.
        displayValue = false;
        setPreset(presetHighest, presetLowest, tempType);

        // A new list needs a new window, even at the index already stored.
        this.current = -1;
        setCurrent(current < 0 ? 0 : current);
    }

    /**
     * No invalidate here; new preset lines appear on the next redraw, which setData triggers
     * through setCurrent and loadShowData.
     */
    public void setPreset(float presetHighest, float presetLowest, int tempType) {
        this.presetHighest = presetHighest;
        this.presetLowest = presetLowest;
        // Bit 0 (value 1) of tempType enables the lower preset line and bit 1 (value 2) the upper
        // one, as tested in onDraw.
        this.tempType = tempType;

    }

    private void init() {

        density = getResources().getDisplayMetrics().density;

        paintAxis = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintAxis.setColor(Color.parseColor("#DCDCDC"));
        paintAxis.setStrokeWidth(Utils.dp2px(1));
        paintAxis.setStyle(Paint.Style.FILL);

        paintTargetLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTargetLine.setColor(Color.parseColor("#7D7D7D"));
        paintTargetLine.setStrokeWidth(Utils.dp2px(1));
        paintTargetLine.setStyle(Paint.Style.STROKE);
        // Dashes of 5 dp with gaps of 5 dp.
        paintTargetLine.setPathEffect(new DashPathEffect(new float[]{Utils.dp2px(5), Utils.dp2px(5)}, 0));

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(Color.parseColor("#6782A9"));
        paintLine.setStrokeWidth(Utils.dp2px(1));
        paintLine.setStyle(Paint.Style.FILL);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.parseColor("#898989"));
        paintText.setStrokeWidth(Utils.dp2px(1));
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(textSize);

        paintDateText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDateText.setColor(Color.parseColor("#000000"));
        paintDateText.setStrokeWidth(Utils.dp2px(1));
        paintDateText.setStyle(Paint.Style.FILL);
        paintDateText.setTextSize(textSize);
        paintDateText.setTextAlign(Paint.Align.CENTER);

        // Metrics of the date paint, used in onDraw to lift preset labels above their lines by
        // fontMetrics.bottom.
        fontMetrics = new Paint.FontMetrics();
        paintDateText.getFontMetrics(fontMetrics);

        paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPoint.setStrokeWidth(Utils.dp2px(20));

        paintRoundRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRoundRect.setColor(DARK_GRAY);
        paintRoundRect.setStyle(Paint.Style.FILL);

        paintTriangle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTriangle.setColor(DARK_GRAY);
        paintTriangle.setStyle(Paint.Style.FILL);

        paintDialogBoxText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDialogBoxText.setColor(Color.WHITE);
        paintDialogBoxText.setTextAlign(Paint.Align.CENTER);
        paintDialogBoxText.setTextSize(textSize);

        paintClock = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintClock.setTextSize(textSize);
        paintClock.setColor(Color.WHITE);
        paintClock.setStyle(Paint.Style.STROKE);

        // Initial size only; drawDialogBox resets this rectangle around each selected point.
        dialogBox = new RectF(0, 0, Utils.dp2px(70), Utils.dp2px(30));
        pathTriangle = new Path();

        pathDash = new Path();
        pathDash.addRect(0, 0, Utils.dp2px(2), Utils.dp2px(5), Path.Direction.CW);

        pathPresetLowest = new Path();
        pathPresetHighest = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw before setData.
        if (showData.isEmpty()) {
            return;
        }

        // Layout is recomputed from the view size on every draw, so size changes take effect at
        // the next draw.
        width = getWidth();
        height = getHeight();

        lengthX = width - xLeftLength - xRightLength;
        lengthY = height - yBottomLength;

        // Truncated to whole pixels, e.g. lengthX 630 px gives 630 / 10.5 = 60 px per tick.
        scaleX = (int) (lengthX / scaleXCount);
        scaleY = (int) (lengthY / scaleYCount);

        /**绘制X轴刻度坐标*/
        paintText.setTextAlign(Paint.Align.CENTER);
        // Runs for i = 0..10 because i < 10.5, giving 11 ticks; every tick, tick 0 included, gets
        // an HH:mm label one text height below the axis, with the time2TimePointStr text a further
        // line below.
        for (int i = 0; i < scaleXCount; i++) {
            // Tick 0 always gets its time2TimePointStr text; later ticks get it only when it
            // differs from the previous tick's, so repeated text is printed once.
            if (i == 0) {
                //日期
                canvas.drawText((String) Utils.time2TimePointStr(showData.get(0).getTime()), xLeftLength + scaleX * i, height + scaleLength - yBottomLength + textSize * 2 + Utils.dp2px(5), paintDateText);
            } else {
                //刻度
                canvas.drawLine(xLeftLength + i * scaleX, height - yBottomLength, xLeftLength + scaleX * i, height - yBottomLength + scaleLength, paintAxis);

                //日期
                if (!Utils.time2TimePointStr(startTime + scaleXTime * i).equals(Utils.time2TimePointStr(startTime + scaleXTime * (i - 1)))) {
                    canvas.drawText((String) Utils.time2TimePointStr(startTime + scaleXTime * i), xLeftLength + scaleX * i, height + scaleLength - yBottomLength + textSize * 2 + Utils.dp2px(5), paintDateText);
                }
            }

            //刻度值
            canvas.drawText((String) DateFormat.format("HH:mm", startTime + scaleXTime * i), xLeftLength + i * scaleX, height + scaleLength - yBottomLength + textSize, paintText);
        }

        // Right alignment puts Y labels flush against their tick marks and preset labels flush
        // with the right end of the X axis.
        paintText.setTextAlign(Paint.Align.RIGHT);
        /**绘制Y轴刻度坐标**/
        for (int i = 0; i < scaleYCount; i++) {
            // The loop runs for i = 0..7; position i is labeled scaleYLowest + scaleYValue * (i -
            // 1). Example: lowest 20 and step 14 give labels 20, 34, ..., 104 at positions 1..7.
            if (i != 0) {
                //刻度
                canvas.drawLine(xLeftLength, height - yBottomLength - i * scaleY, xLeftLength - scaleLength,
                        height - yBottomLength - scaleY * i, paintAxis);

                //刻度值
                String textY = Utils.showTempIntegerStr(scaleYLowest + scaleYValue * (i - 1));
                // Adding textSize / 3 to the baseline roughly centers the text on the tick.
                canvas.drawText(textY, xLeftLength - scaleLength,
                        height - yBottomLength - i * scaleY + textSize / 3, paintText);
            }
        }

        /**绘制预设温度线**/
        if ((tempType & 1) == 1) {
            // Drawn only when the preset lies in (scaleYLowest, scaleYLowest + 6 * scaleYValue],
            // the labeled range; the y uses the same mapping as the curve.
            if (presetLowest > scaleYLowest && presetLowest <= (scaleYLowest + scaleYValue * 6)) {
                pathPresetLowest.moveTo(xLeftLength, height - yBottomLength - scaleY - (presetLowest - scaleYLowest) / scaleYValue * scaleY);
                pathPresetLowest.rLineTo(lengthX, 0);

                canvas.drawPath(pathPresetLowest, paintTargetLine);
                // Reset after drawing so the next frame does not add a second segment to the same
                // path.
                pathPresetLowest.reset();
                //绘制预设值文字
                String textPresetLowest = Utils.showTempIntegerStr(this.presetLowest);
                // Raised by fontMetrics.bottom so the label sits just above the dashed line.
                canvas.drawText(textPresetLowest, width - xRightLength, height - yBottomLength - scaleY - (this.presetLowest - scaleYLowest) / scaleYValue * scaleY - fontMetrics.bottom, paintText);
            }

        }
        if ((tempType & 2) == 2) {
            if (presetHighest > scaleYLowest && presetHighest <= (scaleYLowest + scaleYValue * 6)) {
                pathPresetHighest.moveTo(xLeftLength, height - yBottomLength - scaleY - (presetHighest - scaleYLowest) / scaleYValue * scaleY);
                pathPresetHighest.rLineTo(lengthX, 0);

                canvas.drawPath(pathPresetHighest, paintTargetLine);
                pathPresetHighest.reset();
                //绘制预设值文字
                String textPresetHighest = Utils.showTempIntegerStr(this.presetHighest);
                canvas.drawText(textPresetHighest, width - xRightLength, height - yBottomLength - scaleY - (this.presetHighest - scaleYLowest) / scaleYValue * scaleY - fontMetrics.bottom, paintText);
            }
        }

        canvas.save();
        History cur_history = null;
        float curX = 0, curY = 0;
        boolean flag_cur = false;

        //绘制温度变化线
        for (int i = 1; i < showData.size(); i++) {
            // lengthY equals height - yBottomLength, so a reading of scaleYLowest lands one
            // spacing above the X axis and each scaleYValue degrees adds a spacing. Example:
            // scaleY 40 px, lowest 20, step 14: a reading of 48 is (48 - 20) / 14 = 2 spacings
            // higher, 120 px above the axis.
            float startY = lengthY - scaleY - (showData.get(i - 1).getTemp() - scaleYLowest) / scaleYValue * scaleY;
            // scaleXTime is a tenth of the window's time span, so startTime lands on tick 0 and
            // the window's last time at about tick 10; scaleX / scaleXTime is pixels per
            // millisecond.
            float startX = xLeftLength + (showData.get(i - 1).getTime() - startTime) * (scaleX / scaleXTime);
            float stopY = lengthY - scaleY - (showData.get(i).getTemp() - scaleYLowest) / scaleYValue * scaleY;
            float stopX = xLeftLength + (showData.get(i).getTime() - startTime) * (scaleX / scaleXTime);

            canvas.drawLine(startX, startY, stopX, stopY, paintLine);

            // Remembers the curve's right end so onTouch can ignore drags beyond it.
            if (i == showData.size() - 1) {
                endPointX = stopX;
            }
            // The touch is matched against each (startX, stopX] interval; the nearer end is chosen
            // and a tie goes to the later point.
            if (displayValue) {
                if (touchX > startX && touchX <= stopX) {
                    flag_cur = true;
                    if (Math.abs(touchX - startX) < Math.abs(stopX - touchX)) {
                        cur_history = showData.get(i - 1);
                        curX = startX;
                        curY = startY;

                    } else {

                        cur_history = showData.get(i);
                        curX = stopX;
                        curY = stopY;

                    }
                }
            }

            canvas.drawLine(
                    xLeftLength + (showData.get(i - 1).getTime() - startTime) * (scaleX / scaleXTime),
                    lengthY - scaleY - (showData.get(i - 1).getTemp() - scaleYLowest) / scaleYValue * scaleY,
                    xLeftLength + (showData.get(i).getTime() - startTime) * (scaleX / scaleXTime),
                    lengthY - scaleY - (showData.get(i).getTemp() - scaleYLowest) / scaleYValue * scaleY, paintLine);

        }
        // Axes are drawn after the curve so they lie over it, and the callout after the axes so it
        // covers both.
        drawAxis(canvas);
        if (flag_cur) {
            if (cur_history != null) {
                String curTemp = Utils.showTemp(cur_history.getTemp());
                String curTime = (String) DateFormat.format("HH:mm", cur_history.getTime());
                drawDialogBox(canvas, curX, curY, curTemp, curTime);


            }
        }
        canvas.restore();
    }

    private void drawAxis(Canvas canvas) {
        //绘制X轴
        canvas.drawLine(xLeftLength, height - yBottomLength, width - xRightLength, height - yBottomLength, paintAxis);
        //绘制Y轴
        canvas.drawLine(xLeftLength, 0, xLeftLength, height - yBottomLength, paintAxis);
    }

    /**
     * Overall extreme readings from setData; they set the Y range for every window, so the scale
     * stays fixed while scrolling, and they are spliced in where their time falls between samples.
     */
    private History highestObj = new History();
    private History lowestObj = new History();

    /**
     * Appends the sample, then any extreme that belongs right after it; with both, the earlier of
     * the two goes first, keeping time order.
     */
    private void insertOtherHistory(boolean isMaxObj, boolean isMinObj, History history) {
        int aFlag = 0;
        if (isMaxObj && isMinObj) {
            showData.add(history);
            if (highestObj.getTime() > lowestObj.getTime()) {
                showData.add(lowestObj);
                showData.add(highestObj);
            } else {
                showData.add(highestObj);
                showData.add(lowestObj);
            }
            // aFlag records that the sample was already added, so only the no-extreme case reaches
            // the plain add below.
            aFlag = 1;
        } else if (isMaxObj) {
            aFlag = 1;
            showData.add(history);
            showData.add(highestObj);
        } else if (isMinObj) {
            aFlag = 1;
            showData.add(history);
            showData.add(lowestObj);
        }

        if (aFlag == 0) {
            showData.add(history);

        }
    }

    /**
     * The window runs from current to current + 100, capped at the list size, and a short window
     * is pulled back to the last 100 samples. Example: 250 samples and current 180 give stop 250;
     * 70 < 100, so start becomes 150.
     */
    private void loadShowData(int current) {
        int start = Math.max(current, 0);
        int stop = Math.min(start + PAGE_MAX_SHOW_COUNT, data.size());
        // stop stays at the list size here, since a short window always ends there.
        if (stop - start < PAGE_MAX_SHOW_COUNT) {
            start = Math.max(data.size() - PAGE_MAX_SHOW_COUNT, 0);
        }

        Log.d(TAG, "loadShowData: " + data.size() + "--[" + start + "," + stop + "]");


        showData.clear();
        for (int i = start; i < stop; i++) {

            History cur_history = data.get(i);
            boolean isMaxObj = false;
            boolean isMinObj = false;
            // An extreme counts when its time lies strictly between this sample and the next one
            // in the full list, which may lie outside the window; a time equal to a sample is not
            // inserted. The list's last sample takes any extreme later than it.
            if (i < data.size() - 1) {
                History nextHistory = data.get(i + 1);
                if (highestObj.getTime() > cur_history.getTime() && highestObj.getTime() < nextHistory.getTime()) {
                    isMaxObj = true;
                }

                if (lowestObj.getTime() > cur_history.getTime() && lowestObj.getTime() < nextHistory.getTime()) {
                    isMinObj = true;
                }

            } else {
                if (highestObj.getTime() > cur_history.getTime()) {
                    isMaxObj = true;
                }

                if (lowestObj.getTime() > cur_history.getTime()) {
                    isMinObj = true;
                }
            }
            insertOtherHistory(isMaxObj, isMinObj, cur_history);
        }

        Log.i(TAG, "setData data size: " + data.size() + ", showData size: " + showData.size());
        // The time range comes from the spliced list, so an extreme inserted after the last sample
        // extends it.
        startTime = showData.get(0).getTime();
        endTime = showData.get(showData.size() - 1).getTime();

        // Integer division, e.g. a span of 50 000 ms gives 5 000 ms per tick.
        scaleXTime = (endTime - startTime) / 10;


        // Example: highest 87.3 and lowest 20.6 give 88 and 20, then step ceil(68 / 5.0) = 14, so
        // the labels run to 20 + 6 * 14 = 104, covering 88.
        scaleYHighest = (int) Math.ceil(highestObj.getTemp());
        scaleYLowest = (int) Math.floor(lowestObj.getTemp());
        scaleYValue = (float) Math.ceil((scaleYHighest - scaleYLowest) / 5.0);

        // Equal rounded extremes give a step of 0; forcing 1 keeps the divisions in onDraw finite.
        if (scaleYValue <= 0) {
            scaleYValue = 1;
        }
        invalidate();

    }


    private RectF dialogBox;
    private Path pathTriangle;
    private Path pathDash;
    private static final int POINT_COLOR = Color.parseColor("#6782A9");
    /**
     * The curve color at alpha 51 of 255, used for the halo around the selected point.
     */
    private static final int ALP_POINT_COLOR = Color.argb(51, 103, 130, 169);
    /**
     * Black at alpha 153 for the callout box and pointer.
     */
    private static final int DARK_GRAY = Color.argb(153, 0, 0, 0);

    /**
     * Sizes here are raw pixels, not dp: a 10 px halo and 5 px dot on the point, a 20 px wide
     * pointer from y - 10 to y - 20, and a 120 x 80 px rounded box from y - 100 to y - 20 centered
     * on x.
     */
    private void drawDialogBox(Canvas canvas, float x, float y, String text, String time) {

        paintPoint.setColor(ALP_POINT_COLOR);
        canvas.drawCircle(x, y, 10, paintPoint);
        paintPoint.setColor(POINT_COLOR);
        canvas.drawCircle(x, y, 5, paintPoint);

        pathTriangle.rewind();
        pathTriangle.moveTo(x, y - 10);
        pathTriangle.lineTo(x - 10, y - 20);
        pathTriangle.lineTo(x + 10, y - 20);
        canvas.drawPath(pathTriangle, paintTriangle);

        dialogBox.set(x - 60, y - 100, x + 60, y - 20);
        canvas.drawRoundRect(dialogBox, 10, 10, paintRoundRect);

        paintDialogBoxText.setFakeBoldText(false);
        paintDialogBoxText.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(time, dialogBox.left + 35, y - 30, paintDialogBoxText);
        // The divider sits at centerY = y - 60: the bold reading is centered at y - 70 above it
        // and the time at y - 30 below it, right of the clock icon.
        canvas.drawLine(dialogBox.left, dialogBox.centerY(), dialogBox.right, dialogBox.centerY(), paintDialogBoxText);
        paintDialogBoxText.setFakeBoldText(true);
        paintDialogBoxText.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - 70, paintDialogBoxText);

        // clock icon next to the time
        Path path = new Path();
        // Clock face of radius 10 centered 20 px in from the box's left edge at y - 40, with one
        // hand 6 px up and one 5 px down-right.
        float x1 = dialogBox.left + 20;
        float y1 = y - 40;
        float a = 6;
        float b = 10;

        path.moveTo(x1, y1 - a);
        path.lineTo(x1, y1);
        path.lineTo(x1 + b / 2, y1 + b / 2);
        canvas.drawCircle(x1, y1, b, paintClock);
        canvas.drawPath(path, paintClock);

    }

    /**
     * Every 16 ms the start index moves by speedX / 100, toward earlier samples for positive speed
     * (finger moving right) and later ones for negative. It continues only while isScroll holds
     * and setCurrent accepts the exact index.
     */
    private void startInertialSliding(final View v, final float speedX, final float change) {

        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScroll) {
                    return;
                }

                // The int cast truncates, so from index 100 a speed of 250 gives 97 (3 steps) and
                // -250 gives 102 (2 steps); if the index is unchanged, setCurrent returns true
                // without reloading and the speed keeps decaying.
                int offset = (int) (speedX > 0 ? current - Math.abs(speedX / 100) : current + Math.abs(speedX / 100));
                if (setCurrent(offset)) {

                    if (speedX > 0) {

                        // change starts at 1.0, where the interpolator gives exactly 1, and falls
                        // by 0.0001 per frame, so the quintic term stays far below float precision
                        // and the speed drops by 10 per frame. Example: a release at 300 runs 30
                        // frames, at 300, 290, ..., 10, unless stopped earlier.
                        int nextSpeedX = (int) ((speedX - INERTIAL_SLIDING_SPEED) * (sQuinticInterpolator.getInterpolation(change)));
                        if (nextSpeedX > 0) {

                            startInertialSliding(v, nextSpeedX, change - RATE_CHANGE);

                        }
                    } else if (speedX < 0) {
                        int nextSpeedX = (int) ((speedX + INERTIAL_SLIDING_SPEED) * (sQuinticInterpolator.getInterpolation(change)));
                        if (nextSpeedX < 0) {

                            startInertialSliding(v, nextSpeedX, change - RATE_CHANGE);

                        }
                    } else {
                        isScroll = false;
                    }
                }


            }
        }, 16);
    }

    /**
     * Reads data.size(), so setData must have run. Returns true only when the window now starts
     * exactly at the requested index; a request past size - 100 is clamped, loaded and reported as
     * false, which ends a fling and rebases a drag, and an out-of-range request also stops a
     * fling.
     */
    private boolean setCurrent(int current) {
        if (current >= 0 && current < data.size()) {
            if (this.current != current) {
                this.current = Math.min(Math.max(data.size() - PAGE_MAX_SHOW_COUNT, 0), current);
                // This passes the unclamped index, but loadShowData moves the start back itself.
                // With 250 points and a request of 200, the window becomes [150, 250).
                loadShowData(current);
            }
            // When the index equals the stored one nothing reloads and this is true.
            return this.current == current;
        } else {
            isScroll = false;
            return false;
        }
    }

    /**
     * Obtained on the first touch and reused for every later gesture.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Drag anchor: the x and window start at the last touch-down, or at the last rejected drag
     * step.
     */
    private float downX = 0;
    private int downCurrent;
    /**
     * When true, onDraw highlights the point nearest touchX; set on touch-down and slow release,
     * cleared by drags, flings and new data.
     */
    private boolean displayValue = false;

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Stored for every event, so the highlight follows the last touch.
        touchX = e.getX();
        touchY = e.getY();

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        boolean isEvent = false;
        if (e.getAction() == MotionEvent.ACTION_MOVE) {

            // Moves left of the Y axis or past the curve's right end are consumed without
            // scrolling and without reaching the velocity tracker.
            if (touchX < xLeftLength) {
                return true;
            } else if (touchX < endPointX - 1 || endPointX == -1) {

                if (downX >= xLeftLength && (downX < endPointX - 1 || endPointX == -1)) {
                    isScroll = false;
                    displayValue = false;
                    float distance = touchX - downX;
                    // One index per tenth of a tick spacing: with scaleX 60 px, a 30 px drag right
                    // gives offCurrent 5 and moves the window 5 samples earlier.
                    int offCurrent = Math.round(distance / (scaleX / 10.0f));

                    int currentStart = downCurrent - offCurrent;
                    Log.d(TAG, "onTouch: moveDistance=" + distance);
                    Log.d(TAG, "onTouch: offset=" + offCurrent);
                    Log.d(TAG, "onTouch: newCurrent=" + currentStart);

                    // On a rejected step the anchor moves to this touch and the current window, so
                    // moving back scrolls at once instead of first retracing the overshoot.
                    if (!setCurrent(currentStart)) {
                        downX = touchX;
                        downCurrent = current;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            isEvent = true;
            // The release is added before computing velocity, and isEvent keeps it from being
            // added a second time below.
            mVelocityTracker.addMovement(e);
            // Velocity in pixels per 100 ms, capped at 3000 either way.
            mVelocityTracker.computeCurrentVelocity(100, 3000);
            float speedX = mVelocityTracker.getXVelocity();

            // A release faster than 50 starts a fling unless one is running; a slower one keeps
            // the window and highlights the point under the finger.
            if (Math.abs(speedX) > INERTIAL_SLIDING_SPEED * 5 && !isScroll) {
                isScroll = true;
                displayValue = false;
                startInertialSliding(v, speedX, 1.0f);
            } else {
                displayValue = true;
                invalidate();
            }

        } else if (e.getAction() == MotionEvent.ACTION_DOWN) {

            // Touch-down stops any fling and highlights the point under the finger right away.
            downX = touchX;
            downCurrent = current;
            displayValue = true;
            isScroll = false;
            invalidate();

        }

        if (!isEvent) {
            mVelocityTracker.addMovement(e);
        }

        // Always consumes the event, so the view keeps getting the rest of the gesture.
        return true;
    }


}
