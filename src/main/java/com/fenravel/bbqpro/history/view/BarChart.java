package com.fenravel.bbqpro.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

/**
 * Bars of the log's temperatures: the log is cut into up to BAR_COUNT equal parts in time, and each
 * bar is the mean temperature of its part, scaled between the lowest and the highest of the log.
 */
public class BarChart extends View {

    private static final int BAR_COUNT = 24;
    private List<History> data;
    private float highest;
    private float lowest;
    private float xLeftLength = Utils.dp2px(40);
    private float textSize = Utils.dp2px(11);
    private Paint paintBar;
    private Paint paintText;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBar.setColor(Color.parseColor("#6782A9"));
        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.parseColor("#898989"));
        paintText.setTextSize(textSize);
    }

    public void setData(List<History> data, float highest, float lowest) {
        this.data = data;
        this.highest = highest;
        this.lowest = lowest;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            return;
        }
        float top = textSize;
        float bottom = getHeight() - textSize / 2;
        canvas.drawText(Utils.showTempIntegerStr(highest), 0, top, paintText);
        canvas.drawText(Utils.showTempIntegerStr(lowest), 0, bottom, paintText);

        int count = Math.min(data.size(), BAR_COUNT);
        float barSpace = (getWidth() - xLeftLength) / count;
        for (int i = 0; i < count; i++) {
            int from = i * data.size() / count;
            int to = (i + 1) * data.size() / count;
            float sum = 0;
            for (int j = from; j < to; j++) {
                sum += data.get(j).getTemp();
            }
            float mean = sum / (to - from);
            // The lowest part still shows a sliver, the highest reaches the top.
            float ratio = highest == lowest ? 1 : (mean - lowest) / (highest - lowest);
            float barTop = bottom - (0.05f + 0.95f * ratio) * (bottom - top);
            float left = xLeftLength + i * barSpace;
            canvas.drawRect(left + barSpace * 0.15f, barTop, left + barSpace * 0.85f, bottom, paintBar);
        }
    }
}
