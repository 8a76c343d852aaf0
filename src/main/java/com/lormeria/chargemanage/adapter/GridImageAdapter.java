/*
 * Shows picked media as a grid. The item count is the list size, plus one trailing add cell while
 * the size is below selectMax. A position below the list size binds a picture with its delete
 * button, and the position equal to the size binds the add cell. Every tap goes to the single
 * listener, which must be set before any cell is tapped. A delete edits the shared list, rebinds
 * the grid, then reports the old index to the listener.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormeria.chargemanage.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障上报的图片网格：显示已选图片，数量少于 selectMax 时最后多一个“添加”格。
 * 直接使用调用方传入的 list，不复制。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final ArrayList<LocalMedia> mData;
    /**
     * Starts at 0. With 0 the add cell never appears, because size < 0 is never true, so
     * setSelectMax must be called to offer one.
     */
    private int selectMax;

    public interface OnItemClickListener {
        /** 点了“添加”格 */
        void openPicture();

        /** 点了第 position 张图片 */
        void onItemClick(View v, int position);

        /** 第 position 张图片已被删除按钮移除 */
        void remove(int position);
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Throws ClassCastException if the caller passes a List that is not an ArrayList. Later
     * changes made by either side are seen by both, since the same list is kept.
     */
    public GridImageAdapter(Context context, List<LocalMedia> data) {
        mContext = context;
        // 调用方传入的是 ArrayList，预览页要求 ArrayList
        mData = (ArrayList<LocalMedia>) data;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return mData;
    }

    /**
     * 只从数据里移除，刷新由调用方负责
     */
    public void remove(int position) {
        mData.remove(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9 and 3 items this gives 4 rows, three pictures and the add
        // cell. With 9 items it gives 9 rows, and the add cell is gone.
        return mData.size() < selectMax ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the data is the add cell. When the list is full no such row
        // exists, so every row is a picture.
        return position == mData.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one layout. onBindViewHolder then sets the image, the delete
        // button's visibility and the click handlers for each type.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.mDel.setVisibility(View.GONE);
            // Calls through mItemClickListener at tap time, so a listener set after binding is
            // still used.
            holder.itemView.setOnClickListener(v -> mItemClickListener.openPicture());
            return;
        }
        // Loads the LocalMedia's available path through Glide and centre-crops it to fill the
        // cell.
        Glide.with(mContext).load(mData.get(position).getAvailablePath()).centerCrop().into(holder.mImg);
        holder.mDel.setVisibility(View.VISIBLE);
        // The position is read at tap time, because earlier removals shift the rows.
        holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition()));
        holder.mDel.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            remove(index);
            // The add cell may reappear, so the whole grid is rebound.
            notifyDataSetChanged();
            // The listener gets the index the item had before removal, read from the holder before
            // the list changed.
            mItemClickListener.remove(index);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;

        ViewHolder(View view) {
            super(view);
            // fiv is the picture view and iv_del the delete button inside gv_filter_image.
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }
}
