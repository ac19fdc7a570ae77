/*
 * Shows the about screen from a view-binding layout: the shared title bar gets the about title and
 * a back arrow that closes the activity, and the version text comes from Utils.getVersion.
 */
package com.fenravel.bbqpro.settings;

import android.os.Bundle;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityAboutBinding;
import com.fenravel.bbqpro.utils.Utils;

/**
 * About screen: the app and its version.
 */
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated and set as the content view before any of its views are
        // used.
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.include2.tvTitle.setText(R.string.setting_about);
        binding.include2.ivBack.setOnClickListener(v -> finish());
        binding.tvVersion.setText(Utils.getVersion(this));
    }
}
