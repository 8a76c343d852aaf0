/*
 * Shows the list of reported fault records with pull-to-refresh, and opens a record's detail
 * screen when it is tapped. initView binds the views and attaches the adapter, and initOnClik
 * wires the refresh header and item clicks. The data comes from initFaultLog, which posts
 * FaultLogApi and replaces the adapter's contents. The list is fetched on every onResume and on
 * each pull-down, so returning from the detail screen reloads it.
 */
package com.lormeria.chargemanage.ui.fault.records;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.ReportingRecordsAdapter;
import com.lormeria.chargemanage.api.FaultLogApi;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.ui.fault.records.detail.ReportingRecordsDetailActivity;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportingRecordsActivity extends AppActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TitleBar tv_title;
    @BindView(R.id.recycle_records)
    RecyclerView recycle_records;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout sl_refresh;

    /**
     * Only the starting data for the adapter; once a request succeeds, the adapter holds the
     * returned list instead.
     */
    private ArrayList<FaultLogApi.Bean> list = new ArrayList();

    ReportingRecordsAdapter reportingRecordsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reporting_records;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // initView must run before initOnClik, because initOnClik dereferences this adapter.
        reportingRecordsAdapter = new ReportingRecordsAdapter(getContext(), R.layout.reporting_records_item, list);
        recycle_records.setLayoutManager(new LinearLayoutManager(getContext())); //设置listview方式LinearLayoutManager
        // The adapter shows this view whenever its data is empty, including after a successful
        // request that returns no records.
        reportingRecordsAdapter.setEmptyView(getEmptyView(this, R.layout.recycleview_null_layout, "暂无上报记录"));//设置空列表提示布局
        recycle_records.setAdapter(reportingRecordsAdapter);
    }

    @Override
    protected void initOnClik() {
        sl_refresh.setRefreshHeader(new MaterialHeader(this));
        // A pull-down calls onRefresh, which repeats the same request that onResume makes.
        sl_refresh.setOnRefreshListener(this);

        reportingRecordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(ReportingRecordsActivity.this, ReportingRecordsDetailActivity.class);
                // Takes the record at the tapped position from the adapter's current data and
                // passes its id under the key "ID".
                intent.putExtra("ID", reportingRecordsAdapter.getItem(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the list each time the screen comes back
        // to the foreground.
        initFaultLog();
    }

    /**
     * 故障日志
     */
    public void initFaultLog() {
        EasyHttp.post(this)
                .api(new FaultLogApi())
                .request(new HttpCallback<HttpData<List<FaultLogApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<List<FaultLogApi.Bean>> data) {
                        super.onSucceed(data);
                        // Stops the pull-down animation once the result has arrived.
                        sl_refresh.finishRefresh();
                        // Replaces the whole list with the server result rather than appending to
                        // it, so repeated refreshes do not duplicate records.
                        reportingRecordsAdapter.setNewData(data.getData());
                        reportingRecordsAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Without this, a failed request would leave the refresh header spinning.
                        sl_refresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initFaultLog();
    }
}
