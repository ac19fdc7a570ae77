/*
 * Gives each pairing screen a log tag from its class name and a handle to the host activity.
 */
package com.fenravel.bbqpro.pair;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenravel.bbqpro.BaseFragment;

public class BasePairFragment extends BaseFragment {
    protected String TAG = getClass().getSimpleName();
    protected PairActivity mPairActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a PairActivity.
        mPairActivity = (PairActivity) getActivity();
    }
}
