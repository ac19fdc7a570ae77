/*
 * Screen shown once a device is first found, with two controls: one opens the manual discover
 * list, the other cancels pairing and closes the activity.
 */
package com.fenravel.bbqpro.pair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenravel.bbqpro.R;

public class PairingFragment extends BasePairFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pairing, container, false);
        v.findViewById(R.id.tvRight).setOnClickListener(this::onViewClicked);
        v.findViewById(R.id.tvDiscover).setOnClickListener(this::onViewClicked);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void onViewClicked(View view) {
        // Both controls share this handler and are told apart by view id; taps on any other view
        // do nothing.
        switch (view.getId()) {
            case R.id.tvDiscover:
                mPairActivity.addDeviceUsingDiscover();
                break;
            case R.id.tvRight:
                mPairActivity.cancelPair();
                break;
        }
    }
}
