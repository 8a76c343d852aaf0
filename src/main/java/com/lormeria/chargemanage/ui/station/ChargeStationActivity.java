/*
 * Shows a paged list of charge stations loaded from the server, lets the user change a station's
 * status through a dialog, and opens a details screen when a row is tapped. Each resume resets
 * PAGE to 1 and requests a page, and the load-more listener requests the next one. A successful
 * response is posted through myHandler to updateDataPer, which replaces the rows on page 1,
 * appends them otherwise, and advances PAGE only after a full page arrives. A confirmed status
 * change is posted to the server and, on success, reloads from page 1.
 */
package com.lormeria.chargemanage.ui.station;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.ChargeStationAdapter;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerApi;
import com.lormeria.chargemanage.api.ChargerManagerUpdApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.dialog.ChargeStationDialog;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.ui.station.details.ChargeStationDetailsActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChargeStationActivity extends AppActivity {


    @BindView(R.id.recycle_charge)
    RecyclerView recycleCharge;

    ChargeStationAdapter chargeStationAdapter;
    /**
     * Backing list handed to the adapter when it is built; later pages reach the adapter through
     * setNewData and addData, not through this field.
     */
    private ArrayList<ChargerManagerApi.Bean.ListDTO> list = new ArrayList<>();

    /**
     * One-based page number sent with the next list request; reset to 1 on resume and after a
     * status change, and incremented only in updateDataPer after a full page.
     */
    private Integer PAGE = 1;
    /**
     * Page size sent with each request, and also the count updateDataPer compares against to
     * decide whether another page may exist.
     */
    private Integer SIZE = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_station;
    }

    @Override
    protected void initView() {
        // Binding must run before recycleCharge is touched below, or the field is still null.
        ButterKnife.bind(this);
        chargeStationAdapter = new ChargeStationAdapter(getContext(),R.layout.charge_station_item,list);
        recycleCharge.setLayoutManager(new LinearLayoutManager(getContext()));
        chargeStationAdapter.setEmptyView(getEmptyView(ChargeStationActivity.this, R.layout.recycleview_null_layout, "暂无充电站"));
        recycleCharge.setAdapter(chargeStationAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClik() {
        // Fires when the last row comes into view and requests whatever PAGE updateDataPer has
        // already advanced to.
        chargeStationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initRecycleView();
            }
        },recycleCharge);

        chargeStationAdapter.setOnStateClickListener(new ChargeStationAdapter.OnStateClickListener() {
            @SingleClick
            @Override
            public void onStateClick( Integer id, Integer status) {

                // The dialog's states are zero-based while the server status is one-based: status
                // 2 selects index 1, and a chosen index 2 is sent back as status 3.
                new ChargeStationDialog.Builder(ChargeStationActivity.this)
                        // 设置当前的状态
                        .setState(status - 1)
                        .setListener(new ChargeStationDialog.OnListener() {
                            @SingleClick
                            @Override
                            public void onConfirm(BaseDialog dialog, Integer selectId) {
                                    //调用修改状态接口
                                    chargerManagerUpd(id,selectId + 1);
                            }
                        }).show();

            }
        });

        chargeStationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ChargeStationActivity.this, ChargeStationDetailsActivity.class);
                // The tapped station's id and name go to the details screen as the LOTID and
                // LOTNAME extras.
                intent.putExtra("LOTID",chargeStationAdapter.getItem(position).getId());
                intent.putExtra("LOTNAME",chargeStationAdapter.getItem(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting again at page 1 makes updateDataPer replace the rows instead of appending to a
        // stale list each time the screen returns.
        PAGE = 1;
        initRecycleView();
    }

    public void chargerManagerUpd(Integer id, Integer stateId){
        EasyHttp.post(this).api(new ChargerManagerUpdApi()
                .setId(id)
                .setStatus(stateId)
        ).request(new HttpCallback<HttpData<ChargerManagerUpdApi.Bean>>(this) {

            @Override
            public void onStart(Call call) {
                super.onStart(call);

            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);

            }

            @Override
            public void onSucceed(HttpData<ChargerManagerUpdApi.Bean> result) {
                super.onSucceed(result);
                // The list reloads only when the server reports a true result; otherwise nothing
                // changes on screen.
                if(result.getData().isResult()){
                    toast("修改充电站状态成功");
                    PAGE = 1;
                    SIZE = 20;
                    // Reloading from page 1 lets the changed status replace the whole list.
                    initRecycleView();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }
        });
    }


    public void initRecycleView() {
        EasyHttp.post(this).api(new ChargerManagerApi()
                .setPageNumber(PAGE)
                .setPageSize(SIZE)
        ).request(new HttpCallback<HttpData<ChargerManagerApi.Bean>>(this) {

            @Override
            public void onStart(Call call) {
                super.onStart(call);

            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);

            }

            @Override
            public void onSucceed(HttpData<ChargerManagerApi.Bean> result) {
                super.onSucceed(result);

                // This local list shadows the field of the same name.
                List<ChargerManagerApi.Bean.ListDTO> list = result.getData().getList();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = list;
                // what 1 is the only code handleMessage acts on, so updateDataPer runs on the
                // handler's thread.
                myHandler.sendMessage(msg);

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Lets the next showing of the last row ask for the page again.
                chargeStationAdapter.loadMoreComplete();
            }
        });

    }


    /**
     * The no-argument Handler is created during activity construction and uses that thread's
     * Looper.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                ArrayList<ChargerManagerApi.Bean.ListDTO> list = (ArrayList<ChargerManagerApi.Bean.ListDTO>) msg.obj;
                updateDataPer(list);
            }
        }
    };
    private void updateDataPer(ArrayList<ChargerManagerApi.Bean.ListDTO> list) {
        // A null list leaves the rows and PAGE unchanged.
        if(list!=null) {
            EasyLog.print(PAGE + "    adapter item size   " + list.size());
            // The page test runs before PAGE is advanced, so it refers to the page that was just
            // received.
            if (PAGE == 1) {
                chargeStationAdapter.setNewData(list);
            } else {
                chargeStationAdapter.addData(list);
            }
            // With SIZE 20, a page of 20 rows moves PAGE from 1 to 2 and keeps load-more active,
            // while a page of 7 rows ends loading so no further page is requested.
            if (list.size() == SIZE) {
                chargeStationAdapter.loadMoreComplete();//完成本次加载，但是下载有数据
                PAGE++;
            } else {
                chargeStationAdapter.loadMoreComplete();//完成本次加载，但是下载没有数据了
                chargeStationAdapter.loadMoreEnd();
            }
            chargeStationAdapter.notifyDataSetChanged();
        }
    }



}
