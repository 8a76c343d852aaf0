/*
 * Binds fault report beans to rows that show the lot name, upload time, a fault type label and a
 * processing state label. Numeric type and status codes are mapped to fixed Chinese labels, and
 * the processing label also gets a colour.
 */
package com.lormeria.chargemanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.FaultLogApi;

import java.util.List;

public class ReportingRecordsAdapter extends BaseQuickAdapter<FaultLogApi.Bean, BaseViewHolder> {

    private Context context;
    public ReportingRecordsAdapter(Context context, int layoutResId, List<FaultLogApi.Bean> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, FaultLogApi.Bean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_processing_status = helper.getView(R.id.tv_processing_status);
        tv_name.setText(item.getLotName());
        tv_time.setText(item.getUploadTime());
        // Only type codes 1, 2 and 3 write a label (device fault, line fault, other). Any other
        // value leaves tv_status as this call found it.
        if(item.getType()==1){
            tv_status.setText("设备故障");
        }else if(item.getType()==2){
            tv_status.setText("线路故障");
        }else if(item.getType()==3){
            tv_status.setText("其他");
        }
        // Status 1 shows as pending in orange-red and 2 as handled in green. Other codes change
        // neither the text nor the colour.
        if(item.getStatus()==1){
            tv_processing_status.setTextColor(Color.parseColor("#F86239"));
            tv_processing_status.setText("待处理");
        }else if(item.getStatus()==2){
            tv_processing_status.setTextColor(Color.parseColor("#13C330"));
            tv_processing_status.setText("已处理");

        }
    }
}
