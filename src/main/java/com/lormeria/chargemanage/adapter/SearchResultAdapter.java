/*
 * Feeds AMap search tips to a ListView, one row per tip, with the search keyword highlighted in
 * the tip name and the address shown only when it is present. In "history" mode each row shows a
 * remove control, and tapping it posts the row position on the default EventBus. The adapter
 * leaves its own list unchanged, so whichever subscriber receives the event is the one that
 * changes the list and refreshes.
 */
package com.lormeria.chargemanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.event.MessageEvent;
import com.lormeria.chargemanage.util.KeywordUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mListTips;
    private LayoutInflater layoutInflater;
    private String keyword="";
    /**
     * Holds the keyword that is highlighted in tip names; the constructor sets it to the same
     * value as keyword.
     */
    private String strs;
    /**
     * The constructor always overwrites this default with its types argument. That argument must
     * be non-null, because getView calls equals on it.
     */
    private String type="search";
    public SearchResultAdapter(Context context, List<Tip> list,String keyword,String types) {
        this.mContext = context;
        this.mListTips = list;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.keyword=keyword;
        this.type=types;
        strs=keyword;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        if (mListTips != null) {
            return mListTips.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if (mListTips != null) {
            return mListTips.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the item id.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;

        // Inflates a row only when no recycled view is offered. The ViewHolder stored as the tag
        // then saves repeated findViewById calls on reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates with a null parent (hence the lint suppression), so the item layout's root
            // layout_ attributes are not applied.
            convertView = layoutInflater.inflate(R.layout.search_result_item,
                    null);
            viewHolder.mName = convertView.findViewById(R.id.name);
            viewHolder.mAddress = convertView.findViewById(R.id.adress);
            viewHolder.img_remove=convertView.findViewById(R.id.img_remove);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mListTips == null) {
            return convertView;
        }
        String temp = mListTips.get(i).getName();
        // The name goes through KeywordUtil.matcherSearchTitle with strs and the app theme colour.
        // AppApplication.theme must be a string that Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        viewHolder.mName.setText(KeywordUtil.matcherSearchTitle(Color.parseColor(AppApplication.theme),temp,strs));

        // --- 显示地址 ---
        String address = mListTips.get(i).getAddress();
        // A null or empty address hides the address line, and a present one makes it visible
        // again, because recycled rows may have hidden it.
        if (TextUtils.isEmpty(address)) {
            viewHolder.mAddress.setVisibility(View.GONE);

        } else {
            viewHolder.mAddress.setVisibility(View.VISIBLE);
            viewHolder.mAddress.setText(address);
        }
        if(type.equals("history")){
            viewHolder.img_remove.setVisibility(View.VISIBLE);
        }else{
            viewHolder.img_remove.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row reports its current position i
        // rather than the position it had before.
        viewHolder.img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("why","移除.."+i);
                // The position is sent as a decimal string, for example row 2 posts "2".
                EventBus.getDefault().post(new MessageEvent(i+""));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mAddress;
        LinearLayout img_remove;
    }

}
