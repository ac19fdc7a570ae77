package com.fenravel.bbqpro.history.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.utils.Utils;

/**
 * Lets the user pick how much of the log the line chart shows: the whole log or the last few
 * minutes or hours of the thumbnail's window. The activity behind is dimmed through
 * ActivityBackgroundAlphaChange while the dialog is shown.
 */
public class HistoryIntervalChooseDialog extends Dialog {

    /** Interval choices in minutes; 0 means the whole log. */
    public static final int[] INTERVALS = {0, 30, 60, 120, 360, 720};

    public HistoryIntervalChooseDialog(Context context, int current, OnIntervalChooseListener chooseListener,
                                       ActivityBackgroundAlphaChange alphaChange) {
        super(context);
        setTitle(R.string.history_interval_title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) Utils.dp2px(14);
        for (int interval : INTERVALS) {
            TextView item = new TextView(context);
            item.setText(label(context, interval));
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(context.getResources().getColor(interval == current ? R.color.colorAccent : R.color.tempNormal));
            item.setOnClickListener(v -> {
                chooseListener.onIntervalChoose(interval);
                dismiss();
            });
            layout.addView(item);
        }
        setContentView(layout);
        // The activity's own window is dimmed instead of the dialog's dim layer.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (alphaChange != null) {
            setOnShowListener(dialog -> alphaChange.onAlpha(0.5f));
            setOnDismissListener(dialog -> alphaChange.onAlpha(1f));
        }
    }

    public static String label(Context context, int interval) {
        if (interval == 0) {
            return context.getString(R.string.history_interval_all);
        } else if (interval < 60) {
            return String.format(context.getString(R.string.history_interval_minutes), interval);
        }
        return String.format(context.getString(R.string.history_interval_hours), interval / 60);
    }

    public interface OnIntervalChooseListener {
        void onIntervalChoose(int interval);
    }

    public interface ActivityBackgroundAlphaChange {
        void onAlpha(float alp);
    }
}
