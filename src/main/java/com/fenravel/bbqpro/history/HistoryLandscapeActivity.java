/*
 * Carries chart settings between activities as three typed arrays and draws them over the history
 * list that myApp holds. start packs temp type and start index into the int array, the two preset
 * limits and two temperature extremes into the float array, and the lowest and highest times into
 * the long array. onCreate unpacks them by index, so the slot order in start and onCreate must
 * stay matched.
 */
package com.fenravel.bbqpro.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.databinding.ActivityHistoryLandscapeBinding;
import com.fenravel.bbqpro.entity.History;

import java.util.List;

/**
 * Landscape chart of the history list held by myApp, drawn with the temp type, start index, preset
 * limits and extremes passed in by start().
 */
public class HistoryLandscapeActivity extends BaseActivity {

    /**
     * Extra keys for the three arrays that start writes and onCreate reads.
     */
    private static final String INT_PARAM = "IntArray";
    private static final String FLOAT_PARAM = "FloatArray";
    private static final String LONG_PARAM = "LongArray";

    public static void start(Context context,
                             int tempType, int startIndex,
                             float presetHighest, float presetLowest,
                             float highestTemp, float lowestTemp,
                             long lowestTime, long highestTime
    ) {
        Intent starter = new Intent(context, HistoryLandscapeActivity.class);
        starter.putExtra(INT_PARAM, new int[]{tempType, startIndex});
        starter.putExtra(FLOAT_PARAM, new float[]{presetHighest, presetLowest, highestTemp, lowestTemp});
        starter.putExtra(LONG_PARAM, new long[]{lowestTime, highestTime});
        context.startActivity(starter);
    }

    private ActivityHistoryLandscapeBinding binding;
    private List<History> histories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryLandscapeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.i(TAG, "onCreate: ");

        int[] intArray = getIntent().getIntArrayExtra(INT_PARAM);
        float[] floatArray = getIntent().getFloatArrayExtra(FLOAT_PARAM);
        long[] longArray = getIntent().getLongArrayExtra(LONG_PARAM);
        // If any array is missing, the method returns before the title, the chart data and the
        // back button are set, leaving a blank screen without a back handler.
        if (null == intArray || null == floatArray || null == longArray) {
            return;
        }
        // Uses myApp's list in the order myApp holds it, unlike the reversed copy shown by the
        // form screen.
        histories = myApp.getHistoryList();

        binding.include4.tvTitle.setText("Temperature Trend");

        // Arguments go in a different order than in start(): floats, then ints, then highestTime
        // with highestTemp, then lowestTime with lowestTemp.
        binding.lineChat.setData(histories,
                floatArray[0], floatArray[1],
                intArray[0], intArray[1],
                longArray[1], floatArray[2],
                longArray[0], floatArray[3]
        );

        binding.include4.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
    }
}
