/*
 * Shows the static activity_history_empty layout under the history title; no data is loaded, and
 * the back button just finishes the activity.
 */
package com.fenravel.bbqpro.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;

public class HistoryEmptyActivity extends BaseActivity {
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_empty);
        tvTitle=findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.history);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
