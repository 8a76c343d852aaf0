/*
 * Shows the server's charging coupons as a paged list with pull-to-refresh and load-more, and lets
 * each row open its detail, be voided after a confirmation dialog, or show a QR dialog whose image
 * can be saved to Pictures. A list request starts in initCoupon and runs on refresh, resume,
 * load-more and after a successful void. Its result is posted as a Message to myHandler, and
 * updateDataPer then replaces or appends adapter data. PAGE and SIZE are shared paging state
 * across these paths. newBitmap carries the QR image across a storage-permission request until
 * onRequestPermissionsResult can save it.
 */
package com.lormeria.chargemanage.ui.coupon;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.CouponAdapter;
import com.lormeria.chargemanage.api.ChargerCouponCancelApi;
import com.lormeria.chargemanage.api.ChargerCouponListApi;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.dialog.CancelDialog;
import com.lormeria.chargemanage.dialog.QRCodeDialog;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.ui.coupon.detail.CouponDetailActivity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnRefreshListener so that a pull on sl_refresh calls onRefresh on this activity.
 */
public class CouponActivity extends AppActivity implements OnRefreshListener {

    @BindView(R.id.sl_refresh)
    SmartRefreshLayout sl_refresh;
    @BindView(R.id.tv_title)
    TitleBar tvTitle;
    @BindView(R.id.recycle_coupon)
    RecyclerView recycle_coupon;

    private CouponAdapter couponAdapter;

    /**
     * The initial backing list handed to the adapter, so the adapter starts out empty; later pages
     * arrive through setNewData or addData.
     */
    private ArrayList<ChargerCouponListApi.Bean.ListDTO> list = new ArrayList<>();


    /**
     * Both storage permissions must be granted before a QR image is saved.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final int OPEN_SET_REQUEST_CODE = 101;
    /**
     * Holds the QR image from the dialog while the permission prompt is open, because the save
     * then happens later in onRequestPermissionsResult.
     */
    Bitmap newBitmap;

    /**
     * The next page number to request: reset to 1 on resume, refresh and after a void, and
     * incremented only after a full page arrives.
     */
    private Integer PAGE = 1;
    /**
     * Page size sent to the server, also compared with the returned count to decide whether more
     * pages exist.
     */
    private Integer SIZE = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        couponAdapter = new CouponAdapter(getContext(),R.layout.coupon_item,list);
        recycle_coupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view shows "no coupons yet" while the adapter has no rows.
        View emptyView = getEmptyView(this,R.layout.recycleview_null_layout,"暂无优惠券");
        couponAdapter.setEmptyView(emptyView);
        recycle_coupon.setAdapter(couponAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClik() {
        sl_refresh.setRefreshHeader(new MaterialHeader(this));
        sl_refresh.setOnRefreshListener(this);

        tvTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivity(new Intent(CouponActivity.this,CreateCouponActivity.class));
            }
        });

        // When the last row comes into view the adapter asks for more, and after a 300 ms delay
        // the request uses whatever PAGE updateDataPer last left.
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycle_coupon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initCoupon();
                    }
                }, 300);
            }
        });

        couponAdapter.setOnXqClickListener(new CouponAdapter.OnXqClickListener() {
            @Override
            @SingleClick
            public void onXqClick(Integer id) {
                Intent intent = new Intent(CouponActivity.this, CouponDetailActivity.class);
                intent.putExtra("DETAILID",id);
                startActivity(intent);
            }
        });

        couponAdapter.setOnZfClickListener(new CouponAdapter.OnZfClickListener() {
            @Override
            @SingleClick
            public void onZfClick(Integer id,Integer status) {
                // Only coupons whose status is 1 can be voided; taps on other rows do nothing and
                // no dialog opens.
                if (status != 1) {
                    return;
                }
                new CancelDialog.Builder(CouponActivity.this)
                        .setListener(new CancelDialog.OnListener() {
                            @SingleClick
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The void request only starts once the dialog's confirm button is
                                // pressed.
                                chargerCouponCancel(id);
                            }
                        }).show();
            }
        });

        couponAdapter.setOnEwmClickListener(new CouponAdapter.OnEwmClickListener() {
            @Override
            @SingleClick
            public void onEwmClick(ChargerCouponListApi.Bean.ListDTO bean) {
                // The QR dialog opens only for coupons with status 1, the same rule used for
                // voiding.
                if (bean.getStatus() != 1) {
                    return;
                }

                // The QR content is a fixed address with the coupon's ticket number appended as
                // the code query parameter.
                String qrStr = "https://coupon.example/receiveChargeCoupon?code=" + bean.getTicketNo();
                new QRCodeDialog.Builder(CouponActivity.this)
                        .setUrl(qrStr)
                        .setName(bean)
                        .setListener(new QRCodeDialog.OnListener() {
                            @Override
                            @SingleClick
                            public void onConfirm(BaseDialog dialog, Bitmap bitmap) {
                                newBitmap = bitmap;
                                // If either permission is missing, the system prompt is shown and
                                // saving waits for its result; otherwise the image is saved at
                                // once.
                                if (lacksPermission(permissions)) {
                                    // 请求权限
                                    ActivityCompat.requestPermissions(
                                            CouponActivity.this,
                                            permissions,
                                            OPEN_SET_REQUEST_CODE);
                                } else {
                                    preserve(bitmap);
                                }
                            }
                        }).show();
            }
        });
    }


    public void preserve(Bitmap bitmap) {
        saveBitmap(this,bitmap);
    }

    /**
     * Returns true at the first permission not granted; an empty array returns false.
     */
    public boolean lacksPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The PNG is written through MediaStore into Pictures. The name is the current time in
     * milliseconds followed by "code.png", so repeated saves get different names. Any exception is
     * printed and shown as a failed save.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        try {
            ContentValues values = new ContentValues();
            String fileName = System.currentTimeMillis() + "code.png";
            String mimeType = "image/png";
            String path = Environment.DIRECTORY_PICTURES;
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
            ContentResolver contentResolver = getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert may return null when no media row could be created, so nothing is written and
            // the failure toast is shown.
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                Toast.makeText(CouponActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                return;
            }

            OutputStream outputStream = contentResolver.openOutputStream(uri);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Closing flushes the stream so the image is fully written to the media entry.
            outputStream.close();
            if (compress) {
                Toast.makeText(CouponActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CouponActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CouponActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the save request are handled here; other request codes fall through.
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            if (grantResults.length > 0) {
                // Every requested permission must be granted: for example, write granted but read
                // denied gives a toast and nothing is saved.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        toast("未拥有读写权限");
                        return;
                    }
                }
                // Saves the bitmap kept in newBitmap by the QR dialog's confirm handler.
                preserve(newBitmap);
            } else {
                // An empty result array, as when the prompt is interrupted, is treated as a
                // refusal.
                toast("未拥有读写权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen comes back to the front, for example after
        // returning from CreateCouponActivity, from page 1.
        PAGE = 1;
        initCoupon();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restores the default page size along with the first page, so the next reply replaces the
        // list.
        PAGE = 1;
        SIZE = 20;
        initCoupon();
    }

    public void initCoupon() {
        EasyHttp.post(this)
                .api(new ChargerCouponListApi()
                        .setPageNumber(PAGE)
                        .setPageSize(SIZE))
                .request(new HttpCallback<HttpData<ChargerCouponListApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ChargerCouponListApi.Bean> result) {
                        super.onSucceed(result);
                        // Ends the pull-to-refresh animation whether the request came from a
                        // refresh or a load-more.
                        sl_refresh.finishRefresh();
                        List<ChargerCouponListApi.Bean.ListDTO> list = result.getData().getList();
                        // The page is passed to myHandler as a what=1 message, and the list update
                        // happens when the handler processes it.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = list;
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        sl_refresh.finishRefresh();
                        // Lets the next showing of the last row ask for the page again.
                        couponAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled on
     * that thread's looper.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The cast assumes the parsed list is an ArrayList; updateDataPer takes that type.
                ArrayList<ChargerCouponListApi.Bean.ListDTO> myAdapterList = (ArrayList<ChargerCouponListApi.Bean.ListDTO>)msg.obj;
                updateDataPer(myAdapterList);
            }
        }
    };

    private void updateDataPer(ArrayList<ChargerCouponListApi.Bean.ListDTO> myAdapterList) {
        // A null list leaves the adapter, PAGE and the load-more state unchanged.
        if (myAdapterList != null) {
            EasyLog.print(PAGE + "" + "    adapter item size   " + myAdapterList.size());

            // Page 1 replaces all rows, which drops stale data after a refresh or a void; later
            // pages are appended.
            if (PAGE == 1) {
                couponAdapter.setNewData(myAdapterList);
            } else {
                couponAdapter.addData(myAdapterList);
            }

            // With SIZE 20, a reply of 20 rows moves PAGE from 1 to 2 and keeps load-more open; a
            // reply of 7 calls loadMoreEnd so no further page is requested. An exact multiple of
            // 20 needs one more empty reply before the end is reached.
            if (myAdapterList.size() == SIZE) { //当前姐面显示总数刚好每页条目
                couponAdapter.loadMoreComplete();
                PAGE++;
            } else {
                couponAdapter.loadMoreComplete();
                couponAdapter.loadMoreEnd();
            }

            // Redraws all rows after the data change.
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite the parameter name, callers pass the coupon id from the row's void click, and it is
     * sent as the request's id.
     */
    public void chargerCouponCancel(Integer ticketNo) {
        EasyHttp.get(this)
                .api(new ChargerCouponCancelApi()
                        .setId(ticketNo))
                .request(new HttpCallback<HttpData<ChargerCouponCancelApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ChargerCouponCancelApi.Bean> result) {
                        super.onSucceed(result);
                        // Only a true result reloads the list from page 1 with the default size; a
                        // false result produces no message or reload.
                        if (result.getData().isResult()) {
                            toast("作废成功！");
                            PAGE = 1;
                            SIZE = 20;
                            initCoupon();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed void leaves the list unchanged; any failure notice comes from
                        // the base callback.
                        super.onFail(e);
                    }
                });
    }
}
