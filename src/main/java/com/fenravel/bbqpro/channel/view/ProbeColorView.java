/*
 * Colour picker that draws colorList as a row of equal cells, one filled dot each. Every dot whose
 * value equals selectedColor also gets a ring. A finger lifted over a cell selects that cell's
 * colour, redraws, and hands the value to the listener. Both setters invalidate, so a new list or
 * selection is drawn on the next frame.
 */
package com.fenravel.bbqpro.channel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenravel.bbqpro.entity.Color;

import java.util.List;

/**
 * The probe colours in a row of dots, the selected one ringed; a tap selects a dot and reports its
 * colour.
 */
public class ProbeColorView extends View {
    private List<Color> colorList;
    /**
     * Selection is held as a colour value, not an index, so equal values in the list would all be
     * ringed.
     */
    private int selectedColor;
    private OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnColorSelectedListener {
        void onColorSelected(int colorValue);
    }

    public ProbeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring's 2 dp stroke; the width only matters while the style is STROKE.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setColorList(List<Color> colorList) {
        this.colorList = colorList;
        invalidate();
    }

    public void setSelectedColor(int colorValue) {
        selectedColor = colorValue;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colorList == null || colorList.isEmpty()) {
            return;
        }
        // Each colour gets an equal cell; the dot fills 60% of it, the ring of the selected one 90%.
        float cell = (float) getWidth() / colorList.size();
        float radius = Math.min(cell, getHeight()) / 2;
        for (int i = 0; i < colorList.size(); i++) {
            int colorValue = colorList.get(i).getColorValue();
            float cx = cell * i + cell / 2;
            paint.setColor(colorValue);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, getHeight() / 2f, radius * 0.6f, paint);
            if (colorValue == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, getHeight() / 2f, radius * 0.9f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorList == null || colorList.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: x = 130 on width 300 with 5 colours gives 130 / 300 * 5 = 2.17, so index 2.
            int index = (int) (event.getX() / getWidth() * colorList.size());
            // ACTION_UP can land outside the view, so the index is clamped to the list's range.
            index = Math.max(0, Math.min(index, colorList.size() - 1));
            setSelectedColor(colorList.get(index).getColorValue());
            // performClick lets accessibility and click listeners see the tap.
            performClick();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the view receive the
        // later ACTION_UP.
        return true;
    }
}
