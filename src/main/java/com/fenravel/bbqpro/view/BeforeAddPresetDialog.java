/*
 * Builds the dialog from view binding. Tapping either row selects its type through setTempType,
 * which keeps the two radio buttons exclusive. OK dismisses the dialog and starts
 * PresetAddActivity with the chosen type, while Cancel only dismisses. tempType is the state
 * shared between the row clicks and OK, and each new dialog starts at 2.
 */
package com.fenravel.bbqpro.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.preset.PresetAddActivity;
import com.fenravel.bbqpro.databinding.PresetAddPopupBinding;

/**
 * Asks which kind of preset to create: highest only (temp type 2) or a range (3); OK opens the
 * create screen for it.
 */
public class BeforeAddPresetDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final PresetAddPopupBinding binding;
    private int tempType;

    public BeforeAddPresetDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        binding = PresetAddPopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.vPeak.setOnClickListener(this);
        binding.vRange.setOnClickListener(this);
        binding.vOk.setOnClickListener(this);
        binding.vCancel.setOnClickListener(this);
        // Without this call no radio button would be checked, and tempType would still be 0, which
        // OK would pass on.
        setTempType(2);
    }

    /**
     * The field and both radio buttons are set together, so the checked button always matches what
     * OK sends. Any value other than 2 or 3 would leave both unchecked.
     */
    private void setTempType(int tempType) {
        this.tempType = tempType;
        binding.rbPeak.setChecked(tempType == 2);
        binding.rbRange.setChecked(tempType == 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vPeak:
                setTempType(2);
                break;
            case R.id.vRange:
                setTempType(3);
                break;
            case R.id.vOk:
                dismiss();
                PresetAddActivity.start(activity, tempType);
                break;
            case R.id.vCancel:
                dismiss();
                break;
        }
    }
}
