/*
 * Shows one reported fault record and lets the user mark it handled. initView reads the record id
 * from the intent extra "ID" and sets up a three-column picture grid. initData wires the commit
 * button and calls initDetail, which fetches the record and passes it to initDetailText to fill
 * the views. Pressing commit posts status "2" for the same id, and a positive result runs
 * initDetail again, so the screen redraws in its handled state. The id field and the mData list
 * are shared by these steps, and mData is the same list the adapter displays.
 */
package com.lormeria.chargemanage.ui.fault.records.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.FullyGridLayoutManager;
import com.lormeria.chargemanage.adapter.PicImageAdapter;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.FaultDetailApi;
import com.lormeria.chargemanage.api.UpdateFaultStatusApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.dialog.DialogImgScaleTip;
import com.lormeria.chargemanage.model.HttpData;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 上报记录详情
 */
public class ReportingRecordsDetailActivity extends AppActivity implements  View.OnClickListener{
    /**
     * Each view field is filled by ButterKnife.bind in initView, so none may be touched before
     * that call.
     */
    @BindView(R.id.tv_title)        TitleBar tvTitle;
    @BindView(R.id.recycle_pic)            RecyclerView recyclePic;//上传的照片
    @BindView(R.id.tv_commit)            TextView tv_commit;
    @BindView(R.id.tv_lot_name)            TextView tv_lot_name;
    @BindView(R.id.tv_lot_device_no)            TextView tv_lot_device_no;
    @BindView(R.id.tv_type)            TextView tv_type;
    @BindView(R.id.tv_describe)            TextView tv_describe;
    @BindView(R.id.tv_time)            TextView tv_time;
    @BindView(R.id.tv_status)            TextView tv_status;
    @BindView(R.id.tv_opt_name)            TextView tv_opt_name;
    @BindView(R.id.tv_picture_name)            TextView tv_picture_name;
    @BindView(R.id.linear_handle)   LinearLayout linear_handle;
    @BindView(R.id.tv_handle_opt_name)            TextView tv_handle_opt_name;
    @BindView(R.id.tv_handle_time)            TextView tv_handle_time;



    /**
     * Shows the image URLs held in mData; tapping one opens it in DialogImgScaleTip.
     */
    private PicImageAdapter mAdapter;//展示图片
    /**
     * Backing list handed to the adapter at construction and refilled in place by initDetailText.
     */
    private final List<String> mData = new ArrayList<>();
    /**
     * Record id from the intent; it stays null when the extra "ID" is absent and is sent as-is by
     * both requests.
     */
    private Integer id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reporting_records_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The default of 0 is never used, because hasExtra is checked first.
        if (getIntent() != null && getIntent().hasExtra("ID")) {
            id = getIntent().getIntExtra("ID",0);
            EasyLog.print("ID:" + id);
        }

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclePic.setLayoutManager(manager);
        // Turning off change animations stops items cross-fading when the list is redrawn after a
        // reload; the cast relies on the default animator being a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = recyclePic.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The spacing decoration uses the same three columns as the manager, and 8dp is converted
        // to pixels for the screen density.
        recyclePic.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8), false));
        mAdapter = new PicImageAdapter(getContext(), R.layout.pic_item, mData);
        recyclePic.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new DialogImgScaleTip(ReportingRecordsDetailActivity.this).showDialog(mAdapter.getItem(position));
            }
        });


    }

    @Override
    protected void initData() {
        // The request starts only after the views and the adapter are ready, since initDetailText
        // writes into both.
        tv_commit.setOnClickListener(this);
        initDetail();
    }

    @Override
    protected void initOnClik() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                commit();
                break;
            default:
                break;
        }
    }


    /**
     * Loads the record for id and renders it on success; failures are left to the base callback,
     * so the views keep their layout defaults.
     */
    public void initDetail(){
        EasyHttp.get(this)
                .api(new FaultDetailApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<FaultDetailApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<FaultDetailApi.Bean> result) {
                        super.onSucceed(result);
                        initDetailText(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Type codes 1, 2 and 3 read device fault, line fault and other; any other code leaves the
     * type text unchanged. Status 1 (pending, orange) shows the commit button and hides the
     * handling section, status 2 (handled, green) does the reverse, and other values leave
     * visibility as it was.
     */
    public void initDetailText(FaultDetailApi.Bean data){
        tv_lot_name.setText(""+data.getLotName());
        tv_lot_device_no.setText(""+data.getDeviceNo());
        if(data.getType() == 1){
            tv_type.setText("设备故障");
        }else if(data.getType() == 2){
            tv_type.setText("线路故障");
        } else if(data.getType() == 3){
            tv_type.setText("其他");
        }
        // A null or empty description shows "暂无" (none yet).
        if(data.getDescription()!= null && !data.getDescription().equals("")){
            tv_describe.setText(""+data.getDescription());
        }else{
            tv_describe.setText("暂无");
        }
        tv_time.setText(""+data.getCreateTime());
        if(data.getStatus() == 1){
            tv_status.setText("待处理");
            tv_status.setTextColor(Color.parseColor("#F86239"));
            tv_commit.setVisibility(View.VISIBLE);
            linear_handle.setVisibility(View.GONE);
        }else if(data.getStatus() == 2){
            tv_status.setText("已处理");
            tv_status.setTextColor(Color.GREEN);
            tv_commit.setVisibility(View.GONE);
            linear_handle.setVisibility(View.VISIBLE);
        }
        tv_opt_name.setText(""+data.getUploadOptName());
        // Handler name and time are set even when pending, but their section is only visible for
        // status 2.
        tv_handle_time.setText(""+data.getHandleTime());
        tv_handle_opt_name.setText(""+data.getHandleOptName());
        // The url field holds comma-separated image URLs; for example "a.jpg,b.jpg" splits into
        // two grid items. With no URLs the grid is hidden and "未上传" (not uploaded) is shown
        // instead.
        if(data.getUrl()!= null && !data.getUrl().equals("")){
            tv_picture_name.setVisibility(View.GONE);
            recyclePic.setVisibility(View.VISIBLE);
            String[] urlNames = data.getUrl().split(",");
            // Clearing first keeps a reload after commit from appending the same images a second
            // time.
            mData.clear();
            for(String name:urlNames){
                mData.add(name);
            }
            // mData is the adapter's own list, so it is refilled in place before the adapter is
            // told to redraw.
            mAdapter.setNewData(mData);
            mAdapter.notifyDataSetChanged();
        }else{
            tv_picture_name.setVisibility(View.VISIBLE);
            recyclePic.setVisibility(View.GONE);
            tv_picture_name.setText("未上传");
        }
    }

    /**
     * Posts status "2" for id to mark the record handled. Only when the response flag isResult is
     * true does it reload, and the reloaded status 2 hides the commit button and shows the
     * handling section.
     */
    public void commit(){
        EasyHttp.post(this)
                .api(new UpdateFaultStatusApi()
                        .setId(id+"")
                        .setStatus("2"))
                .request(new HttpCallback<HttpData<UpdateFaultStatusApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                    super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                    super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<UpdateFaultStatusApi.Bean> result) {
                    super.onSucceed(result);
                    if (result.getData().isResult()){
                        initDetail();
                    }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


}
