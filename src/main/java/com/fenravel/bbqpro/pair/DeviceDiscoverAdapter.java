/*
 * Shows discovered devices in a RecyclerView, one row per entry in a list it holds by reference,
 * and reports row taps to a single registered listener. Each row's view holder installs itself as
 * the row's click handler and forwards the tapped view and its current adapter position.
 */
package com.fenravel.bbqpro.pair;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Device;

import java.util.List;

public class DeviceDiscoverAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ChannelAdapter";
    /**
     * Held, not copied: the owner adds to this list and must call the notify methods for rows to
     * appear.
     */
    private List<Device> devices;
    private DeviceDiscoverAdapter.OnItemClickListener itemClickListener;

    public DeviceDiscoverAdapter(List<Device> devices) {
        this.devices = devices;
    }

    public List<Device> getData() {
        return devices;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_discover_item, parent, false);
        return new DeviceDiscoverAdapter.DeviceDiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: " + position);
        // The row label is a fixed prefix plus the device MAC in upper case.
        Device device = devices.get(position);
        ((DeviceDiscoverAdapter.DeviceDiscoverViewHolder) holder).tvName.setText("xBBQ " + device.getDeviceMac().toUpperCase());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setOnItemClickListener(
        DeviceDiscoverAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class DeviceDiscoverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvName;

        public DeviceDiscoverViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects inserts made after binding, so the listener gets the
            // row's position in the current list.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
