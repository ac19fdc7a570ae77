/*
 * Binds saved cooking memories to list rows and passes row and delete clicks to one listener. The
 * list given to the constructor is kept by reference, so the owner's edits show once it notifies
 * the adapter. Each bind fills the description, preset summary, elapsed and cooking times, and
 * loads the row image from the app's files directory.
 */
package com.fenravel.bbqpro.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MemoriesAdapter extends RecyclerView.Adapter {

    private static final String TAG = "MemoriesAdapter";
    private Context mContext;
    /**
     * Same list object as the caller's; changes made by the caller need a notify call before they
     * show.
     */
    private List<Memories> memoriesList;
    /**
     * Set through setOnItemClickListener; it must be set before any click, because onClick calls
     * it unchecked.
     */
    private OnItemClickListener itemClickListener;

    public MemoriesAdapter(Context context, List<Memories> memoriesList) {
        Log.i(TAG, "MemoriesAdapter: ");
        this.mContext = context;
        this.memoriesList = memoriesList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_memories_item, parent, false);
        return new MemoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MemoriesViewHolder memoriesHolder = (MemoriesViewHolder) holder;
        Memories memories = memoriesList.get(position);
        memoriesHolder.tvComments.setText(memories.getMemoriesDesc());
        // Temp type 0 means no preset; otherwise the preset name and cook type are formatted, and
        // the value range string is appended.
        if (memories.getTempType() == 0) {
            memoriesHolder.tvPresetTemp.setText(mContext.getResources().getString(R.string.no_preset));
        } else {
            //设置预设温度、烹饪方式
            memoriesHolder.tvPresetTemp.setText(String.format(mContext.getResources().getString(R.string.preset_name_with_point),
                    Utils.presetNameTrans(mContext, memories.getPresetName()),
                    Utils.cookTypeToString(mContext, memories.getPresetCookType()))
                + Utils.getPresetValueStr(memories.getTempType(), memories.getPresetHighest(), memories.getPresetLowest()));
        }
        // Time since the memory started, in whole seconds, cast to int for time2HMFloor.
        memoriesHolder.tvStartTime.setText(Utils.time2HMFloor((int) ((System.currentTimeMillis() - memories.getStartTime()) / 1000)));
        Log.i(TAG, "onBindViewHolder: startTime: " + memories.getStartTime());
        Log.i(TAG, "onBindViewHolder: endTime: " + memories.getEndTime());
        //烹饪时间
        memoriesHolder.tvTime.setText(Utils.time2CountdownTime((memories.getEndTime() - memories.getStartTime()) / 1000));
        String path = mContext.getFilesDir().getPath();
        String imgName = memories.getImgName();
        // The image sits under imgName in the app's files directory and is read back through a
        // file URI.
        File file = new File(path, imgName);
        Uri uri = Uri.parse("file://" + file.getPath());
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            // The image is decoded on every bind, and the stream closed. A null result, from
            // undecodable data, leaves the view as it is.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                memoriesHolder.vSessionImg.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            // no saved image: keep the default one
        }
    }

    @Override
    public int getItemCount() {
        return memoriesList.size();
    }

    /**
     * Finds its views once per holder; the root and the delete view both use this holder as click
     * listener, and the listener tells them apart by view ID.
     */
    class MemoriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvComments;
        ImageView vSessionImg;
        TextView tvPresetTemp;
        TextView tvTime;
        TextView tvStartTime;


        public MemoriesViewHolder(View itemView) {
            super(itemView);
            tvComments = itemView.findViewById(R.id.tvComments);
            vSessionImg = itemView.findViewById(R.id.vSessionImg);
            tvPresetTemp = itemView.findViewById(R.id.tvPresetTemp);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            itemView.findViewById(R.id.vRoot).setOnClickListener(this);
            itemView.findViewById(R.id.tvDelete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position, which follows rows shifted by earlier
            // removals.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
