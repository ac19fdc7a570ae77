/*
 * Wraps the NumberPicker with id np in the given layout, which must also hold views with ids vOk
 * and vCancel. The setters pass bounds and labels straight to the picker and return this for
 * chaining. show() seeds the picker from getCurrentIndex() just before display, so each showing
 * opens on the subclass's current choice.
 */
package com.fenravel.bbqpro.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.fenravel.bbqpro.R;

/**
 * A wheel of choices with OK and Cancel. The subclass keeps the current index: the wheel reports
 * each move through OnValueChange, opens at getCurrentIndex() and OK calls OnOkClick.
 */
public abstract class NumberPickerDialog extends Dialog {
    private final NumberPicker np;

    public NumberPickerDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
        np = findViewById(R.id.np);
        // Blocks focus for the picker's inner text field, so no keyboard opens and values can only
        // be scrolled.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling stops at the first and last items instead of cycling
        // around.
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener((picker, oldVal, newVal) -> OnValueChange(oldVal, newVal));
        findViewById(R.id.vOk).setOnClickListener(v -> OnOkClick());
        findViewById(R.id.vCancel).setOnClickListener(v -> dismiss());
    }

    public abstract void OnValueChange(int oldVal, int newVal);

    public abstract int getCurrentIndex();

    public abstract void OnOkClick();

    public NumberPickerDialog setMinValue(int minValue) {
        np.setMinValue(minValue);
        return this;
    }

    public NumberPickerDialog setMaxValue(int maxValue) {
        np.setMaxValue(maxValue);
        return this;
    }

    public NumberPickerDialog setDisplayedValues(String[] displayedValues) {
        np.setDisplayedValues(displayedValues);
        return this;
    }

    @Override
    public void show() {
        // The value is set on each show, not once, because the subclass may have changed its index
        // since the last showing.
        np.setValue(getCurrentIndex());
        super.show();
    }
}
