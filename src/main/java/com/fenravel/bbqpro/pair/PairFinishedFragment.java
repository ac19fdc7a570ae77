package com.fenravel.bbqpro.pair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenravel.bbqpro.R;

/**
 * Shown once the device and its probes are stored; its button returns to the main screen.
 */
public class PairFinishedFragment extends BasePairFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pair_finished, container, false);
        v.findViewById(R.id.vFinished).setOnClickListener(view -> mPairActivity.finishedPair());
        return v;
    }
}
