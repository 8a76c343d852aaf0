/*
 * Shows the chargers of one lot in a two-column grid and lets the user switch each charger's use
 * status. initView reads the lot id and name from the "LOTID" and "LOTNAME" intent extras and
 * attaches an adapter backed by an initially empty list. initData then loads the chargers with a
 * GET request. initOnClik registers the adapter's commit callback, which flips the status, asks
 * for confirmation and posts the update. A successful update with a true result reloads the whole
 * list. initOnClik uses the adapter built in initView, so it must run after initView.
 */
package com.lormeria.chargemanage.ui.station.details;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.ChargeStationDetailsAdapter;
import com.lormeria.chargemanage.api.ChargerManagerDeviceApi;
import com.lormeria.chargemanage.api.ChargerManagerDeviceUpdApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.dialog.MessageDialog;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.util.SpaceItemDecoration;
import com.lormeria.chargemanage.util.UnitConversion;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChargeStationDetailsActivity extends AppActivity {


    @BindView(R.id.recycle_charge_details)
    RecyclerView recycleChargeDetails;
    @BindView(R.id.tv_title)
    TitleBar tv_title;


    /**
     * Lot id sent to the list request; it stays null when the intent has no "LOTID" extra, because
     * the default of 0 is only reached after hasExtra has already passed.
     */
    private Integer id;
    /**
     * Lot name shown as the title bar's left text; it stays null when the intent has no "LOTNAME"
     * extra.
     */
    private String name;

    /**
     * Starts empty, so the adapter shows its empty view until the first load delivers data.
     */
    private ArrayList<ChargerManagerDeviceApi.Bean> list = new ArrayList<>();
    private ChargeStationDetailsAdapter chargeStationDetailsAdapter;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (getIntent() != null) {
            if (getIntent().hasExtra("LOTID")) {
                id = getIntent().getIntExtra("LOTID", 0);
                EasyLog.print("LOTID:" + id);
            }
            if (getIntent().hasExtra("LOTNAME")) {
                name = getIntent().getStringExtra("LOTNAME");
                EasyLog.print("LOTNAME:" + name);
            }
        }
        tv_title.setLeftTitle(name);

        chargeStationDetailsAdapter = new ChargeStationDetailsAdapter(getContext(), R.layout.charge_station_details_item, list);
        // Two columns, with a 15 dp gap converted to pixels for this screen's density.
        recycleChargeDetails.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(UnitConversion.dipToPx(this, 15), 1);
        recycleChargeDetails.addItemDecoration(spaceItemDecoration);
        // The empty layout tells the user there are no chargers whenever the adapter has no items,
        // including after a load that returns none.
        chargeStationDetailsAdapter.setEmptyView(getEmptyView(this, R.layout.recycleview_null_layout, "暂无充电桩"));
        recycleChargeDetails.setAdapter(chargeStationDetailsAdapter);
    }

    @Override
    protected void initOnClik() {
        chargeStationDetailsAdapter.setOnCommitClickListener(new ChargeStationDetailsAdapter.OnCommitClickListener() {
            @Override
            public void onCommitClick(Integer chargerManagerId, Integer useStatus) {
                // Status 1 becomes 2 with the stop label, and 2 becomes 1 with the start label.
                // Any other value is sent unchanged with the stop label. For example, a charger at
                // 2 sends 1 and asks "您确定要启用吗？". useStatus is unboxed for these comparisons, so it
                // must not be null.
                String action = "停用";
                if (useStatus == 1) {
                    useStatus = 2;
                } else if (useStatus == 2) {
                    useStatus = 1;
                    action = "启用";
                }
                String mes = "您确定要" + action + "吗？";
                // The anonymous listener below can only capture an effectively final variable, and
                // useStatus is reassigned above, so it is copied here.
                Integer finalUseStatus = useStatus;
                new MessageDialog.Builder(ChargeStationDetailsActivity.this)
                        .setTitle(getString(R.string.common_title))
                        .setMessage(mes)
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The update is only sent on confirm; cancelling does nothing and
                                // leaves the list as it is.
                                chargerManagerDeviceUpdate(chargerManagerId, finalUseStatus);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        initRecycleView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_station_details;
    }


    /**
     * Fetches the chargers for the lot in id and replaces the adapter's data on success. It is
     * called from initData and again after each successful status change. Failures get only the
     * base callback's handling, so the grid keeps its previous contents.
     */
    public void initRecycleView() {
        EasyHttp.get(this)
                .api(new ChargerManagerDeviceApi()
                        .setLotId(id)
                )
                .request(new HttpCallback<HttpData<List<ChargerManagerDeviceApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<List<ChargerManagerDeviceApi.Bean>> data) {
                        super.onSucceed(data);
                        chargeStationDetailsAdapter.setNewData(data.getData());
                        chargeStationDetailsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * The id parameter shadows the lot id field and carries the charger id from the adapter
     * callback. useStatus is the already flipped target status.
     */
    public void chargerManagerDeviceUpdate(Integer id, Integer useStatus) {
        EasyHttp.post(this)
                .api(new ChargerManagerDeviceUpdApi()
                        .setId(id)
                        .setUseStatus(useStatus)
                )
                .request(new HttpCallback<HttpData<ChargerManagerDeviceUpdApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ChargerManagerDeviceUpdApi.Bean> data) {
                        super.onSucceed(data);
                        // A true result reloads the list so the grid shows the status as the
                        // server now holds it. A false result shows no message and triggers no
                        // reload.
                        if (data.getData().isResult()) {
                            toast("修改充电桩状态成功");
                            initRecycleView();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


}
