/*
 * Shows a paged, searchable list of charging orders with three tabs, pull-to-refresh and
 * load-more. Every trigger goes through initOrder: a tab click, the search button, a text edit, a
 * pull, load-more and onResume. initOrder builds an OrderListApi from the search text, PAGE, SIZE
 * and the tab's type, then posts it with EasyHttp. A successful reply that still matches the
 * latest request goes through myHandler to updateDataPer. updateDataPer replaces the rows on page
 * 1, appends them otherwise, and moves PAGE on only after a full page. Row clicks pass
 * OrderItemClickListener's repeat-click check before OrderDetailsActivity opens.
 */
package com.lormeria.chargemanage.ui.order;

import android.content.Intent;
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
import com.lormeria.chargemanage.aop.SingleClickAspect;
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

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * The activity is its own click and refresh listener, so onClick and onRefresh here receive the
 * tab, search and pull events wired in initOnClik.
 */
public class ChargOrderActivity extends AppActivity implements View.OnClickListener  ,  OnRefreshListener {
    /**
     * These fields are package-private so ChargOrderActivity_ViewBinding, in the same package, can
     * assign them; they stay null until ButterKnife.bind runs in initView.
     */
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
    /**
     * OrderItemClickListener reads this through the activity to map a clicked position to its
     * Order.
     */
    OrderAdapter orderAdapter;
    /**
     * PAGE moves forward only after a full page has been shown. Every tab switch, search, edit,
     * pull-to-refresh and return to the screen sets it back to 1.
     */
    private Integer PAGE = 1;
    /**
     * This is sent as the page size and compared with the reply length in updateDataPer; each
     * reset writes 20 here again literally.
     */
    private Integer SIZE = 20;
    /**
     * A value of 1 lists all orders with no status sent; any other value (3 from the charging tab,
     * 4 from the end-charging tab) is sent as the status.
     */
    private Integer type = 1;
    /**
     * This is the adapter's starting data; updateDataPer's parameter of the same name shadows it.
     */
    private ArrayList<Order> list = new ArrayList<>();
    /**
     * This holds the latest request built by initOrder; each reply compares the request it
     * captured with this field to detect that it was replaced.
     */
    private OrderListApi orderListApi;
    /**
     * 添加一个hander，主要用于请求成功去更新UI
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
        // This fills the @BindView fields, which every other method here dereferences.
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
        // The adapter shows this view whenever it holds no rows.
        View emptyView = getEmptyView(this, R.layout.recycleview_null_layout, "暂无订单");
        orderAdapter.setEmptyView(emptyView);
        recycle_records.setAdapter(orderAdapter);

        // The adapter calls this when the last row comes into view while load-more is still
        // enabled; initOrder then asks for whatever PAGE holds, which updateDataPer advanced after
        // the last full page.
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

            // This runs after every change to the search box, including each typed or deleted
            // character, and reloads from page 1 filtered by the new text.
            @Override
            public void afterTextChanged(Editable s) {
                PAGE = 1;
                SIZE = 20;
                initOrder(type);
            }
        });
        orderAdapter.setOnItemClickListener(new OrderItemClickListener(this));

    }

    /**
     * 单击事件
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // Each tab sets its type, restarts paging, clears every highlight with inintTitle, marks
        // its own underline and text, then loads. The search button keeps the current tab and only
        // restarts paging.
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
     * This puts all three tabs in the unselected look, and callers re-highlight the chosen one
     * afterwards, so it must come first.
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

    /**
     * A null list is ignored, leaving the rows and PAGE unchanged. With SIZE 20, a first page of
     * 20 rows replaces the data and sets PAGE to 2; a next page of 7 rows is appended and ends
     * load-more, leaving PAGE at 2.
     */
    private void updateDataPer(ArrayList<Order> list) {

        if (list != null) {
            EasyLog.print(PAGE + "    adapter item size   " + list.size());
            if (PAGE == 1) {
                orderAdapter.setNewData(list);
            } else {
                orderAdapter.addData(list);
            }
            // A full page means more may follow, while a short or empty page ends load-more. When
            // the last page has exactly SIZE rows, one more request is needed, and it comes back
            // empty.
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

    /**
     * The argument picks the filter, but PAGE and SIZE are read from the fields at call time, so
     * callers reset them first. Assigning orderListApi here is what marks any reply still in
     * flight as replaced.
     */
    public void initOrder(int type) {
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
                        // finishRefresh comes before the replaced-request check, so the pull
                        // spinner stops even when the reply is dropped.
                        super.onSucceed(result);
                        sl_refresh.finishRefresh();
                        // A reply to a replaced request is dropped, so it cannot mix into the list.
                        if (sent != orderListApi) {
                            return;
                        }
                        ArrayList<Order> orderList = result.getData().getList();
                        // updateDataPer runs in a later handler message, not inside this callback.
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
        // onResume also runs right after the screen is created, and initData sends no request
        // itself, so this call gives the first load.
        initOrder(type);
    }

    /**
     * onItemClick sends each click through SingleClickAspect's timing check, and only a click that
     * passes reaches onItemClick_aroundBody0.
     */
    static class OrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        /**
         * This holds onItemClick's SingleClick annotation, found by reflection on the first click
         * and cached for later ones.
         */
        private static Annotation ajc$anno$0;
        /**
         * ajc$preClinit builds this once from the static initializer; every click's JoinPoint is
         * made from it.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        /**
         * Builds a key from the declaring type, method name and argument strings, such as
         * "...OrderItemClickListener.onItemClick(adapter, view, 2)". A click is skipped only when
         * the time since the aspect's last recorded click is under singleClick.value() ms and the
         * key equals the last key. A different row or view gives a new key and passes.
         */
        private static final void onItemClick_aroundBody1$advice(OrderItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect aspect,ProceedingJoinPoint joinPoint1,SingleClick singleClick){
            CodeSignature codeSignature = (CodeSignature) joinPoint1.getSignature();
            String str = codeSignature.getDeclaringType().getName();
            str = str +"."+codeSignature.getName();
            StringBuilder builder = new StringBuilder(str);
            builder.append('(');
            Object[] args = joinPoint1.getArgs();
            int length = args.length;

            Object arg;
            // Arguments are joined with ", " and no leading separator.
            for(int index = 0; index < length; ++index) {
                arg = args[index];
                if (index == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }

            String key = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTag(aspect))) {

                // Timber.tag applies to the next log call only, so it must stay right before
                // Timber.i; this branch only logs and runs no body.
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s",singleClick.value(),key);


            } else {
                // The time and key are stored before the body runs, so the next click is measured
                // from this one.
                SingleClickAspect.ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(aspect,currentTimeMillis);
                SingleClickAspect.ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTag(aspect,key);
                onItemClick_aroundBody0(listener,adapter, view, position,joinPoint1);
            }
        }

        /**
         * This is kept so the static helpers can reach startActivity and the adapter.
         */
        final  ChargOrderActivity activity;

       OrderItemClickListener(ChargOrderActivity activity) {
            this.activity = activity;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("ChargOrderActivity.java", OrderItemClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lormeria.chargemanage.ui.order.ChargOrderActivity$OrderItemClickListener", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 153);
        }

        @Override
        @SingleClick
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                // Position is boxed with Conversions.intObject because JoinPoint arguments are
                // Objects.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Annotation annotation = ajc$anno$0;
                if (annotation == null) {
                    annotation = OrderItemClickListener.class
                            .getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                            .getAnnotation(SingleClick.class);
                    ajc$anno$0 = annotation;
                }
                onItemClick_aroundBody1$advice(this,adapter, view, position, joinPoint, aspect,(ProceedingJoinPoint) joinPoint,(SingleClick) annotation);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        // Opens the order details once the click passes the debounce check
        private static final void onItemClick_aroundBody0(OrderItemClickListener listener, BaseQuickAdapter adapter, View view, int position,JoinPoint joinPoint) {
            Intent intent = new Intent(listener.activity, OrderDetailsActivity.class);
            // The order is looked up by position in the adapter's current data, and its id is
            // passed under the key "ID".
            intent.putExtra("ID", ((Order)listener.activity.orderAdapter.getItem(position)).getId());
            listener.activity.startActivity(intent);
        }

        /**
         * T is inferred as RuntimeException at the call, so any Throwable, checked or not, is
         * rethrown unchanged without a throws clause; the method never returns.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
