/*
 * Divider for the preset list. getItemOffsets leaves a gap of dividerHeight under every row, and
 * onDraw paints a lightGrey bar into each gap, from the left padding to the right padding.
 */
package com.fenravel.bbqpro.channel.preset;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;

/**
 * Draws a thin line under each row of the preset list.
 */
public class PresetItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paintDivider = new Paint();
    private final int dividerHeight;

    public PresetItemDecoration(Context context) {
        paintDivider.setColor(context.getResources().getColor(R.color.lightGrey));
        // Half a dp, rounded, but never under 1 px. Density 3 gives round(1.5) = 2, density 2
        // gives 1, and density 0.75 gives round(0.375) = 0, raised to 1.
        dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Each bar starts at its child's bottom edge, inside the gap the offsets reserved.
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(parent.getPaddingLeft(), top, right, top + dividerHeight, paintDivider);
        }
    }
}
