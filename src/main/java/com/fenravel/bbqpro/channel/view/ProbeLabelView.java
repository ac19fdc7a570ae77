/*
 * Probe badge: a text view on a rounded GradientDrawable. setColor fills the background, and
 * setNumber writes the label using the device type set earlier.
 */
package com.fenravel.bbqpro.channel.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenravel.bbqpro.R;

/**
 * A probe's label in its colour: "Probe n", or "Ambient" for probe 1 of a device of type 1, whose
 * other probes count from 1 again.
 */
public class ProbeLabelView extends AppCompatTextView {
    /**
     * Defaults to 0, which gives plain numbering. setNumber reads it, so call setDeviceType first.
     */
    private int deviceType;
    private final GradientDrawable background = new GradientDrawable();

    public ProbeLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners of 12 dp; the fill colour comes later from setColor.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        setBackground(background);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setNumber(int channelNo) {
        if (deviceType == 1) {
            // Example: device type 1, channel 3 passes 2 to probe_pre.
            setText(channelNo == 1 ? getContext().getString(R.string.probe_ambient)
                    : String.format(getContext().getString(R.string.probe_pre), channelNo - 1));
        } else {
            setText(String.format(getContext().getString(R.string.probe_pre), channelNo));
        }
    }

    public void setColor(int color) {
        background.setColor(color);
    }
}
