package com.lormeria.chargemanage.ui.order;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.OrderAdapter;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.OrderListApi;
import com.lormeria.chargemanage.api.bean.Order;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Order list screen with three status tabs, a lot-name search box and paged loading. The tab in
 * use is kept in type, and PAGE and SIZE say which page to fetch next.
 */
public class ChargOrderActivity extends AppActivity implements View.OnClickListener  ,  OnRefreshListener {
    @BindView(R.id.tv_title)
    TitleBar tv_title;
    @BindView(R.id.view_all)
    View view_all;
    @BindView(R.id.linear_all)
    LinearLayout linear_all;
    @BindView(R.id.view_charging)
    View view_charging;
    @BindView(R.id.linear_charging)
    LinearLayout linear_charging;
    @BindView(R.id.view_end_charging)
    View view_end_charging;
    @BindView(R.id.linear_end_charging)
    LinearLayout linear_end_charging;
    @BindView(R.id.tv_ss)
    EditText tv_ss;
    @BindView(R.id.linear_search_for)
    LinearLayout linear_search_for;
    @BindView(R.id.linear_ss)
    LinearLayout linear_ss;
    @BindView(R.id.recycle_records)
    RecyclerView recycle_records;
    @BindView(R.id.sl_refresh)
    SmartRefreshLayout sl_refresh;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_charging)
    TextView tv_charging;
    @BindView(R.id.tv_end_charging)
    TextView tv_end_charging;
    OrderAdapter orderAdapter;
    /**
     * PAGE moves forward only after a full page has been shown. Every tab switch, search, edit,
     * pull-to-refresh and return to the screen sets it back to 1.
     */
    private Integer PAGE = 1;
    private Integer SIZE = 20;
    /**
     * 1 is the "all" tab and sends no status. 3 and 4 are sent as the status filter for the
     * charging and finished tabs.
     */
    private Integer type = 1;
    private ArrayList<Order> list = new ArrayList<>();
    private OrderListApi orderListApi;
    /**
     * 添加一个hander，主要用于请求成功去更新UI
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 carries an order list. Other messages are ignored.
            if (msg.what == 1) {
                ArrayList<Order> orderList = (ArrayList<Order>) msg.obj;
                updateDataPer(orderList);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charg_order;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initOnClik() {
        sl_refresh.setRefreshHeader(new MaterialHeader(this));
        sl_refresh.setOnRefreshListener(this);
        linear_all.setOnClickListener(this);
        linear_charging.setOnClickListener(this);
        linear_end_charging.setOnClickListener(this);
        linear_search_for.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderAdapter = new OrderAdapter(getContext(), R.layout.order_item, list);
        recycle_records.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = getEmptyView(this, R.layout.recycleview_null_layout, "暂无订单");
        orderAdapter.setEmptyView(emptyView);
        recycle_records.setAdapter(orderAdapter);

        // Waits 300 ms, then fetches the page PAGE currently points at, which updateDataPer has
        // already moved past the last full page.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycle_records.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initOrder(type);
                    }
                }, 300);
            }
        });

        tv_ss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search from page 1 with the trimmed text, so results
                // from a stale page number are never appended.
                PAGE = 1;
                SIZE = 20;
                initOrder(type);
            }
        });
        orderAdapter.setOnItemClickListener(new ChargOrderActivity$3(this));

    }

    /**
     * 单击事件
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // Each tab resets paging, clears all tab highlights, then marks its own before loading.
        switch (view.getId()) {
            case R.id.linear_all:
                type = 1;
                PAGE = 1;
                SIZE = 20;
                inintTitle();

                view_all.setVisibility(View.VISIBLE);
                tv_all.setTextColor(Color.parseColor("#231815"));
                initOrder(type);
                break;
            case R.id.linear_charging:
                type = 3;
                PAGE = 1;
                SIZE = 20;
                inintTitle();
                view_charging.setVisibility(View.VISIBLE);
                tv_charging.setTextColor(Color.parseColor("#231815"));
                initOrder(type);
                break;
            case R.id.linear_end_charging:
                type = 4;
                PAGE = 1;
                SIZE = 20;
                inintTitle();
                view_end_charging.setVisibility(View.VISIBLE);
                tv_end_charging.setTextColor(Color.parseColor("#231815"));
                initOrder(type);

                break;

            case R.id.linear_search_for:
                PAGE = 1;
                SIZE = 20;
                initOrder(type);

                break;
            default:

                break;

        }

    }

    /**
     * Puts all three tabs in the unselected state (indicator gone, grey text). The caller then
     * highlights one tab.
     */
    public void inintTitle() {

        view_all.setVisibility(View.GONE);
        view_charging.setVisibility(View.GONE);
        view_end_charging.setVisibility(View.GONE);

        tv_all.setTextColor(Color.parseColor("#999999"));
        tv_charging.setTextColor(Color.parseColor("#999999"));
        tv_end_charging.setTextColor(Color.parseColor("#999999"));


    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        PAGE = 1;
        SIZE = 20;
        initOrder(type);

    }

    private void updateDataPer(ArrayList<Order> list) {

        // A null list leaves the adapter and PAGE unchanged.
        if (list != null) {
            EasyLog.print(PAGE + "    adapter item size   " + list.size());
            // Page 1 replaces the rows and later pages append to them.
            if (PAGE == 1) {
                orderAdapter.setNewData(list);
            } else {
                orderAdapter.addData(list);
            }
            // A full page means more may follow, so PAGE advances. For example, 20 rows with SIZE
            // 20 gives PAGE 2. Returning 7 rows ends load-more, and PAGE stays where it is.
            if (list.size() == SIZE) {
                orderAdapter.loadMoreComplete();
                PAGE += 1;
            } else {
                orderAdapter.loadMoreComplete();
                orderAdapter.loadMoreEnd();
            }
            //刷新界面
            orderAdapter.notifyDataSetChanged();
        }
    }

    public void initOrder(int type) {
        // The "all" tab leaves status unset so that orders of every status come back.
        if (type == 1) {
            orderListApi = new OrderListApi()
                    .setLotName(tv_ss.getText().toString().trim())
                    .setPageNumber(PAGE)
                    .setPageSize(SIZE);

        } else {
            orderListApi = new OrderListApi()
                    .setLotName(tv_ss.getText().toString().trim())
                    .setPageNumber(PAGE)
                    .setPageSize(SIZE)
                    .setStatus(type);
        }

        EasyHttp.post(this)
                .api(orderListApi)
                .request(new HttpCallback<HttpData<OrderListApi.Bean>>(this) {
                    /** The request this reply answers; a later tab, search, refresh or page replaces it. */
                    private final OrderListApi sent = orderListApi;

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);

                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<OrderListApi.Bean> result) {
                        super.onSucceed(result);
                        // The refresh spinner is stopped on both success and failure.
                        sl_refresh.finishRefresh();
                        // A reply to a replaced request is dropped, so it cannot mix into the list.
                        if (sent != orderListApi) {
                            return;
                        }
                        // The list goes through myHandler rather than straight to the adapter, so
                        // updateDataPer runs on the Handler's thread.
                        ArrayList<Order> orderList = result.getData().getList();
                        Message message = new Message();
                        //设置message的标记
                        message.what = 1;
                        //message可以传递任意类型的数据(当然也可以传字符串...)
                        message.obj = orderList;
                        //myHandler发送message到线程的消息队列中
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        sl_refresh.finishRefresh();
                        // Lets the next showing of the last row ask for the page again.
                        orderAdapter.loadMoreComplete();

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen with the current tab, from page 1.
        PAGE = 1;
        initOrder(type);
    }
}
