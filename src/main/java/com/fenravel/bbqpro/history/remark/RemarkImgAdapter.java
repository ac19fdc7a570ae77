/*
 * Lays out a remark's pictures as RecyclerView image cells loaded with Glide, followed by one
 * extra cell for adding a picture. Positions below the list size are images and the position equal
 * to the size is the add cell. Every tap goes to one listener with the position, so the receiver
 * tells the two kinds apart by comparing it with the list size.
 */
package com.fenravel.bbqpro.history.remark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.RemarkImgItemBinding;
import com.fenravel.bbqpro.entity.RemarkImg;

import java.io.File;
import java.util.List;

/**
 * The strip of a remark's pictures, read from the files under dir, followed by one "add picture"
 * cell at position = size.
 */
public class RemarkImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMG = 1;
    private static final int TYPE_ADD = 2;

    /**
     * Held by reference, not copied; edits the caller makes to this list show after a notify call.
     */
    private List<RemarkImg> remarkImgs;
    private String dir;
    private OnItemClickListener itemClickListener;

    public RemarkImgAdapter(List<RemarkImg> remarkImgs, String dir) {
        this.remarkImgs = remarkImgs;
        this.dir = dir;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = viewType == TYPE_IMG
                ? RemarkImgItemBinding.inflate(inflater, parent, false).getRoot()
                : inflater.inflate(R.layout.remark_img_add, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The listener field is read at tap time, so it must be set before any cell is tapped;
        // getAdapterPosition gives the cell's current position even after items move.
        view.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell binds nothing, its layout being fixed.
        if (position < remarkImgs.size()) {
            Glide.with(holder.itemView).load(new File(dir, remarkImgs.get(position).getImgName()))
                    .centerCrop().into(RemarkImgItemBinding.bind(holder.itemView).ivRemark);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one item: the add cell at position 0.
        return remarkImgs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < remarkImgs.size() ? TYPE_IMG : TYPE_ADD;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
