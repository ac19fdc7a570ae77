/*
 * Base fragment that keeps its host as HistoryRemarkActivity from onCreate; any other host fails
 * the cast.
 */
package com.fenravel.bbqpro.history.remark;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class RemarkBaseFragment extends Fragment {
    protected HistoryRemarkActivity mActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (HistoryRemarkActivity) getActivity();
    }
}
