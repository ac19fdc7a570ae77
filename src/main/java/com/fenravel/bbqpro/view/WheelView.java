/*
 * Builds one centred TextView per string inside a vertical LinearLayout, which is the scroll
 * view's only child. selectedIndex is shared by setItems, setSeletion and the click handlers.
 * setItems rebuilds the rows and re-marks the stored index. A tap marks its row and then reports
 * the index and text, while setSeletion on its own only marks. Marking gives the chosen row the
 * accent colour in bold and gives every other row dark gray normal text.
 */
package com.fenravel.bbqpro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling vertical list of items; a tap selects an item, marks it and reports it to the
 * listener.
 */
public class WheelView extends ScrollView {

    private final LinearLayout container;
    /**
     * setItems replaces this list rather than copying it. The click handlers read the field, so
     * they report from the list most recently set.
     */
    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> items) {
        this.items = items;
        container.removeAllViews();
        int padding = (int) Utils.dp2px(12);
        for (int i = 0; i < items.size(); i++) {
            // The loop index is copied into a final local so that each click lambda captures its
            // own row position.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setTextSize(18);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(v -> {
                setSeletion(index);
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, this.items.get(index));
                }
            });
            container.addView(item);
        }
        // The previous index carries over to the new list. If the new list is shorter than that
        // index, no row is marked.
        setSeletion(selectedIndex);
    }

    /**
     * Marks the item at position as selected, without reporting it.
     */
    public void setSeletion(int position) {
        selectedIndex = position;
        // Only the existing rows are visited. A position outside 0 to childCount - 1 is still
        // stored, but it leaves every row unmarked.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView item = (TextView) container.getChildAt(i);
            item.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.colorAccent : R.color.textGrayDark));
            item.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
