/*
 * Shows one channel's presets and lets the user choose which preset detail is selected, or open
 * edit, add, remove and select actions. It takes the preset list and the current selection from
 * the hosting activity. It keeps its own selectedPresetDetail in step with both the activity and
 * the adapter, then redraws. A preset with several details opens CookieTypePickerDialog, which
 * reports back through onPresetDetailChange. The notify methods let the activity refresh rows by
 * presetList index.
 */
package com.fenravel.bbqpro.channel.preset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.view.BeforeAddPresetDialog;
import com.fenravel.bbqpro.view.CookieTypePickerDialog;

import java.util.List;

public class PresetSelectFragment extends PresetBaseFragment implements View.OnClickListener,
        PresetActivity.PresetDetailChangeListener {


    private PresetSelectAdapter mAdapter;
    private PresetDetail selectedPresetDetail;
    private List<Preset> presetList;
    RelativeLayout root;
    RecyclerView rvPreset;
    TextView tvSubTitle;
    TextView tvTitle;

    /**
     * Converts a presetList index to an adapter position by skipping the header, so index 0
     * refreshes position 1.
     */
    public void notifyItemChange(int changePosition) {
        mAdapter.notifyItemChanged(changePosition + 1);
    }

    public void notifyItemAdd(int changePosition) {
        mAdapter.notifyItemInserted(changePosition + 1);
    }

    public void notifyItemRemove(int changePosition) {
        mAdapter.notifyItemRemoved(changePosition + 1);
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preset_select, container, false);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        rvPreset = view.findViewById(R.id.rvPreset);
        root = view.findViewById(R.id.root);
        View vRight1 = view.findViewById(R.id.vRight1);
        View vRight2 = view.findViewById(R.id.vRight2);
        View vRemovePreset = view.findViewById(R.id.vRemovePreset);
        View vSelectPreset = view.findViewById(R.id.vSelectPreset);
        View ivBack = view.findViewById(R.id.ivBack);

        vRight1.setOnClickListener(this);
        vRight2.setOnClickListener(this);
        vRemovePreset.setOnClickListener(this);
        vSelectPreset.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvTitle.setText(R.string.preset);
        // Set only by newInstance; a fragment created another way has no arguments to read here.
        int channelNo = getArguments().getInt("EXTRA_NAME_CHANNEL_NO");
        // On device type 1, channel 1 is the ambient probe
        if (myApp.getDeviceType() == 1) {
            if (channelNo == 1) {
                tvSubTitle.setText(R.string.probe_ambient);
            } else {
                // Other channels on device type 1 are numbered one lower, so channel 2 shows as
                // probe 1.
                tvSubTitle.setText(String.format(getString(R.string.probe_pre), channelNo - 1));
            }
        } else {
            // Other device types show the channel number unchanged.
            tvSubTitle.setText(String.format(getString(R.string.probe_pre), channelNo));
        }
        presetList = mActivity.getPresetList();
        selectedPresetDetail = mActivity.getSelectedPresetDetail();
        // Same fallback as the adapter, which needs a non-empty first preset.
        if (selectedPresetDetail == null) {
            selectedPresetDetail = presetList.get(0).getPresetDetailList().get(0);
        }

        // The adapter shares this presetList instance, so changes the activity makes show up after
        // a notify call.
        mAdapter = new PresetSelectAdapter(getContext(), presetList, selectedPresetDetail);
        mAdapter.setItemClickListener(new PresetSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.vCook:
                        // A preset with several details opens the cook type dialog; otherwise its
                        // current detail is selected directly.
                        if (presetList.get(position).getPresetDetailList().size() > 1) {
                            selectCookType(position);
                        } else {
                            // If no detail matches the current detail ID, selectedPresetDetail
                            // keeps its previous value.
                            for (PresetDetail presetDetail : presetList.get(position).getPresetDetailList()) {
                                if (presetList.get(position).getCurrentPresetDetailID() == presetDetail.getPresetDetailID()) {
                                    selectedPresetDetail = presetDetail;
                                    break;
                                }
                            }
                            // The activity, the adapter and the whole list are updated together,
                            // because both the old and new selected rows change.
                            mActivity.setSelectedPresetDetail(selectedPresetDetail);
                            mAdapter.setSelectedPresetDetail(selectedPresetDetail);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.vItem:
                        // Tapping the row body selects the current detail without the dialog, even
                        // when the preset has several details.
                        for (PresetDetail presetDetail : presetList.get(position).getPresetDetailList()) {
                            if (presetList.get(position).getCurrentPresetDetailID() == presetDetail.getPresetDetailID()) {
                                selectedPresetDetail = presetDetail;
                                break;
                            }
                        }
                        mActivity.setSelectedPresetDetail(selectedPresetDetail);
                        mAdapter.setSelectedPresetDetail(selectedPresetDetail);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        rvPreset.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) rvPreset.getItemAnimator()).setSupportsChangeAnimations(false);
        rvPreset.addItemDecoration(new PresetItemDecoration(getContext()));
        rvPreset.setAdapter(mAdapter);
        return view;
    }

    private void addPreset() {
        // requireActivity throws if the fragment is not attached.
        BeforeAddPresetDialog dialog = new BeforeAddPresetDialog(requireActivity());
        dialog.show();
    }

    private void selectCookType(int index) {
        // The dialog offers the details of the preset at this index and reports the choice to
        // onPresetDetailChange.
        CookieTypePickerDialog dialog = new CookieTypePickerDialog(requireContext(), presetList.get(index));
        dialog.setPresetDetailChangeListener(this);
        dialog.show();
    }

    private void editPreset() {
        // Edits the currently selected detail. The result goes to the hosting activity with
        // request code PresetEditActivity.REQUEST_CODE.
        PresetEditActivity.start(requireActivity(), selectedPresetDetail);
    }


    /**
     * The only place the channel-number argument that onCreateView reads is set.
     */
    public static PresetSelectFragment newInstance(int channelNo) {
        PresetSelectFragment fragment = new PresetSelectFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_NAME_CHANNEL_NO", channelNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                mActivity.onBackPressed();
                break;
            case R.id.vRight1:
                editPreset();
                break;
            case R.id.vRight2:
                addPreset();
                break;
            case R.id.vRemovePreset:
                // Removing and confirming a preset are handled by the activity, which owns
                // presetList.
                mActivity.removePreset();
                break;
            case R.id.vSelectPreset:
                mActivity.selectPreset();
                break;
        }
    }


    @Override
    public void onPresetDetailChange(PresetDetail presetDetail) {
        selectedPresetDetail = presetDetail;
        mActivity.setSelectedPresetDetail(selectedPresetDetail);
        mAdapter.setSelectedPresetDetail(selectedPresetDetail);
        notifyDataSetChanged();
    }
}
