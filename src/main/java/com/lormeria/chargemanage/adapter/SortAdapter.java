/*
 * Backs a RecyclerView of contacts, each row showing the contact name, site name and phone, and
 * forwards taps to a listener registered through setOnItemClickListener. It also maps between list
 * positions and the first letter of each bean's letters value. That mapping lets a letter index
 * jump to the first contact under a letter, which only lands on that letter's whole group when the
 * data is already grouped by letter. updateList swaps in a new list and redraws everything.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.ContactsListApi;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Must be non-null, because getItemCount and every lookup read it directly. updateList
     * replaces this reference.
     */
    private List<ContactsListApi.Bean> mData;

    private Context mContext;

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }

    //声明接口
    private OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context mContext, List<ContactsListApi.Bean> data){
        //得到一个LayoutInflater
        mInflater = LayoutInflater.from(mContext);
        this.mData = data;
        this.mContext=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化viewHolder
        View view = mInflater.inflate(R.layout.uphold_sort_item , parent , false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Views are looked up once per holder here, so onBindViewHolder only sets their text.
        viewHolder.tv_cdz_name = view.findViewById(R.id.tv_cdz_name);
        viewHolder.tv_name = view.findViewById(R.id.tv_name);
        viewHolder.tv_phone = view.findViewById(R.id.tv_phone);
        viewHolder.linear_item = view.findViewById(R.id.linear_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //设置数据
        holder.tv_name.setText(mData.get(position).getContacts());
        holder.tv_cdz_name.setText(mData.get(position).getSiteName());
        holder.tv_phone.setText(mData.get(position).getPhone());
        // linear_item has its own listener, which consumes taps inside it, so it hands them on to
        // the item callback as the itemView listener below does.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 定义监听器
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 定义ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cdz_name,tv_name,tv_phone;
        LinearLayout linear_item;
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 获取class索引在ListView中的位置，也就是letter对应的ListView中的位置。
     * 如果没有对应的Section，则返回-1。
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据position 获取分类的首字母的Char
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first character without upper-casing it, so "bob" gives 98 while
        // getPositionForSection only matches upper-case codes.
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * 提供给Activity刷新数据
     */
    public void updateList(List<ContactsListApi.Bean> list){
        // Replaces the list reference rather than copying into it, then redraws every row.
        this.mData = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Plain lookup by position that callers use directly; it throws IndexOutOfBoundsException
        // past the list end.
        return mData.get(position);
    }
}
