/*
 * Lists presets under a header row. Each row shows the preset's image and name, the cook type and
 * temperature of its current detail, a selected mark and an arrow when the preset has more than
 * one detail. Adapter position p shows presetList.get(p - 1), and a click reports p - 1, so
 * listeners can index presetList directly. The owner changes the selection through
 * setSelectedPresetDetail and must then call a notify method to redraw.
 */
package com.fenravel.bbqpro.channel.preset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.utils.Utils;

import java.util.List;

public class PresetSelectAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PresetSelectAdapter";
    /**
     * View types: TYPE_HEADER is used only for position 0, and TYPE_ITEM for every later position.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_HEADER = 0;
    private Context context;
    private List<Preset> presetList;
    private PresetDetail selectedPresetDetail;
    private OnItemClickListener itemClickListener;

    /**
     * This only stores the value; rows keep their old mark until the adapter is notified.
     */
    public void setSelectedPresetDetail(PresetDetail selectedPresetDetail) {
        this.selectedPresetDetail = selectedPresetDetail;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PresetSelectAdapter(Context context, List<Preset> presetList, PresetDetail selectedPresetDetail
    ) {
        this.context = context;
        this.presetList = presetList;
        this.selectedPresetDetail = selectedPresetDetail;
        // A null selection falls back to the first detail of the first preset, so presetList and
        // that preset's detail list must not be empty.
        if (selectedPresetDetail == null) {
            this.selectedPresetDetail = presetList.get(0).getPresetDetailList().get(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preset_select_header, parent, false));
            case TYPE_ITEM:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.preset_select_item, parent, false));
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Position 0 is the header, so presets start at position 1
            Preset preset = presetList.get(position - 1);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.ivPresetImg.setImageResource(Utils.getDrawableResIDByPresetName(preset.getPresetName()));
            itemViewHolder.tvPresetName.setText(Utils.presetNameTrans(context, preset.getPresetName()));
            // Only the detail whose ID equals the preset's current detail ID sets tvCookTemp; if
            // none matches, this bind leaves the text unchanged.
            for (PresetDetail presetDetail : preset.getPresetDetailList()) {
                if (preset.getCurrentPresetDetailID() == presetDetail.getPresetDetailID()) {
                    itemViewHolder.tvCookTemp.setText(String.format(context.getResources().getString(R.string.preset_cook_temp), Utils.cookTypeToString(context, presetDetail.getCookType()), Utils.getPresetValueStr(presetDetail.getTempType(), presetDetail.getHighestTemp(), presetDetail.getLowestTemp())));
                }
            }
            // The mark compares preset IDs, so any detail of the selected preset marks its row.
            itemViewHolder.ivSelectStatus.setImageResource((preset.getPresetID().equals(selectedPresetDetail.getPresetID()) ? R.drawable.ic_selected : R.drawable.ic_unselected));
            itemViewHolder.vArrow.setVisibility(preset.getPresetDetailList().size()>1?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the header, so an empty list still reports a count of 1.
        return presetList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvPresetName;
        TextView tvCookTemp;
        ImageView ivSelectStatus;
        ImageView ivPresetImg;
        View vArrow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPresetName = itemView.findViewById(R.id.tvPresetName);
            tvCookTemp = itemView.findViewById(R.id.tvCookTemp);
            ivSelectStatus = itemView.findViewById(R.id.ivSelectStatus);
            ivPresetImg = itemView.findViewById(R.id.ivPresetImg);
            vArrow = itemView.findViewById(R.id.vArrow);
            // Both areas share one handler; the listener tells them apart by view ID.
            itemView.findViewById(R.id.vCook).setOnClickListener(this);
            itemView.findViewById(R.id.vItem).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Subtracts the header position. itemClickListener must be set before any row is
            // clicked.
            itemClickListener.onItemClickListener(view, getAdapterPosition() - 1);
        }
    }
}
