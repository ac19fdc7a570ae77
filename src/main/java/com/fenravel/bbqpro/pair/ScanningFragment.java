/*
 * Screen shown while scanning: a spinning loading image and a control that cancels pairing, stops
 * the scan and closes the activity.
 */
package com.fenravel.bbqpro.pair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenravel.bbqpro.R;

public class ScanningFragment extends BasePairFragment {
    private Animation animation;
    ImageView ivLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scanning, container, false);
        // The animation is loaded and started each time the view is created, including when
        // scanDevice shows a new scanning screen.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotation);
        ivLoading = v.findViewById(R.id.ivLoading);
        ivLoading.startAnimation(animation);
        v.findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the found-device list as well, so nothing from this scan carries
                // over.
                mPairActivity.cancelPair();
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
