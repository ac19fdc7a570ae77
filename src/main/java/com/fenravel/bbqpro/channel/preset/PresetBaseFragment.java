package com.fenravel.bbqpro.channel.preset;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenravel.bbqpro.MyApp;

/**
 * Base for fragments hosted by PresetActivity.
 */
public class PresetBaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected MyApp myApp;
    protected PresetActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = MyApp.getInstance();
        mActivity = (PresetActivity) getActivity();
    }

    /**
     * Dims (or restores) the hosting screen while a picker is up.
     */
    public void setAlpha(float alpha) {
        mActivity.setAlpha(alpha);
    }
}
