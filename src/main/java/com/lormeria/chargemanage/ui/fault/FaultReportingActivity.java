/*
 * Lets a user report a charging fault by picking a station, then a pile of that station, then a
 * fault type, typing a description capped at 50 characters and attaching images chosen through
 * PictureSelector. The token and the station list are fetched again on every resume. Chosen images
 * are uploaded to Qiniu right after picking, and each completion writes its download URL into the
 * files slot whose upload key it finds in fileKeys. Removing an item from the grid or from the
 * preview drops the matching slot from both lists, so indices stay aligned. On submit the required
 * fields are checked, finished URLs are joined with commas and posted through MangerAddFaultApi,
 * and the activity is finished when the server reports success.
 */
package com.lormeria.chargemanage.ui.fault;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.FullyGridLayoutManager;
import com.lormeria.chargemanage.adapter.GridImageAdapter;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerDeviceApi;
import com.lormeria.chargemanage.api.GetChargerLotListApi;
import com.lormeria.chargemanage.api.GetQiniuTokenApi;
import com.lormeria.chargemanage.api.MangerAddFaultApi;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.picure.GlideEngine;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.pop.ChargingPilePop;
import com.lormeria.chargemanage.pop.ChargingStationPop;
import com.lormeria.chargemanage.pop.ChargingStringStationPop;
import com.lormeria.chargemanage.ui.fault.records.ReportingRecordsActivity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.InjectResourceSource;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnInjectActivityPreviewListener;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 故障上报
 */
public class FaultReportingActivity extends AppActivity implements View.OnClickListener {

    /**
     * Log tag for the picker and selection-result messages; the upload callbacks log under their
     * own tag.
     */
    private static final String TAG = "PictureSelectorTag";
    /**
     * These three codes choose how forSelectResult and forSystemResult wait for the picker.
     * Because resultMode starts as LAUNCHER_RESULT, the default branch with launcherResult is
     * taken unless resultMode is changed.
     */
    private static final int ACTIVITY_RESULT = 1;
    private static final int CALLBACK_RESULT = 2;
    private static final int LAUNCHER_RESULT = 3;
    /**
     * Tag set on the permission explanation view so removePermissionDescription can find that one
     * child again inside a container it did not create.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";
    @BindView(R.id.tv_title)
    TitleBar tv_title;
    @BindView(R.id.tv_edit_num)
    TextView tv_edit_num;
    @BindView(R.id.edit_problem)
    EditText edit_problem;
    @BindView(R.id.linear_charging_station)
    LinearLayout linear_charging_station;
    @BindView(R.id.tv_lot_name)
    TextView tv_lot_name;
    @BindView(R.id.linear_charging_pile)
    LinearLayout linear_charging_pile;
    @BindView(R.id.tv_device_no)
    TextView tv_device_no;
    @BindView(R.id.linear_type)
    LinearLayout linear_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Stays null until a station is picked. It gates the pile request, which also needs it to be
     * above 0, and lets a new station pick tell whether an earlier choice must be cleared.
     */
    Integer lot_id; //充电站id
    String lot_name; //充电站名称
    /**
     * An empty string means no pile is chosen. Both the submit check and initBtnCommit treat ""
     * and null alike.
     */
    String deviceNo = "";//充电桩编号
    /**
     * Set only by the type popup, which matches the picked text against the three entries of
     * list3. Null means no type has been chosen.
     */
    Integer type; //故障类型1：设备故障，2：线路故障，3：其他

    /**
     * Enforced by the text watcher in initOnClik, which also drives the "n/50" counter in
     * tv_edit_num.
     */
    int maxTextCount = 50;// 输入最大文字个数
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * The grid adapter's limit is maxSelectNum + maxSelectVideoNum, which is 4. The picker itself
     * opens images only, with a maximum of 3.
     */
    private int maxSelectNum = 3;
    private int maxSelectVideoNum = 1;
    /**
     * The list handed to GridImageAdapter. onCreate refills it from saved state when that state
     * holds a selection.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private boolean needScaleBig = true;
    private boolean needScaleSmall = false;
    private int resultMode = LAUNCHER_RESULT;
    private GlideEngine imageEngine;
    /**
     * Millisecond timestamp of the latest upload batch. Each file's upload key is this value with
     * its index appended.
     */
    String key;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launcher is created in initOnClik and not when the picker opens.
     */
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Replaced on every successful token request in onResume. uploadFiles reads whatever value is
     * current, which is "" before the first success.
     */
    private String qiniuToken = "";
    /**
     * One slot per picked file, in picking order. A slot holds "" until its upload succeeds and
     * then holds the download URL. commit reads these slots.
     */
    private ArrayList<String> files = new ArrayList<>();
    /**
     * The upload key of each slot in files, in the same order, so a completion finds its own slot.
     */
    private ArrayList<String> fileKeys = new ArrayList<>();

    /**
     * Replaced wholesale by getChargerLotList and shown by the station popup each time it is
     * opened.
     */
    ArrayList<GetChargerLotListApi.Bean> list1 = new ArrayList<>(); //充电站
    /**
     * Replaced by each pile response before the pile popup is shown.
     */
    ArrayList<ChargerManagerDeviceApi.Bean> list2 = new ArrayList<>(); //充电桩
    /**
     * Filled in initData. Its texts must match the strings compared in the type popup handler, or
     * no type code is set.
     */
    ArrayList<String> list3 = new ArrayList<>(); //故障类型

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_reporting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initRecycleView, which uses mRecyclerView.
        ButterKnife.bind(this);


        // Passing the saved state lets a selection saved under "selectorList" refill the grid.
        // files and fileKeys are not restored, so restored images have no upload slots.
        initRecycleView(savedInstanceState);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initOnClik() {
        //选择结果回调
        launcherResult = createActivityResultLauncher();
        edit_problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edit_problem.removeTextChangedListener(this);
                // Example: pasting 60 characters keeps the first 50, puts the cursor at position
                // 50 and shows "50/50". Typing to 12 characters shows "12/50".
                if (charSequence.length() > maxTextCount) {//超出最大字数时截断
                    edit_problem.setText(charSequence.toString().substring(0, maxTextCount));//只保留前 maxTextCount 个字符
                    edit_problem.setSelection(maxTextCount);//设置光标的位置，当str字符串改变后光标默认在字符串开始的位置
                    tv_edit_num.setText(maxTextCount + "/" + maxTextCount);
                } else {
                    tv_edit_num.setText(charSequence.length() + "/" + maxTextCount);
                }
                edit_problem.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        tv_title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes the form without saving anything.
                finish();
            }

            /**
             * 标题栏右项的点击
             */
            @Override
            public void onRightClick(View v) {
                // The right title-bar button opens the list of earlier reports on top of this
                // form.
                startActivity(new Intent(FaultReportingActivity.this, ReportingRecordsActivity.class));
            }

            /**
             * 标题栏标题的点击
             */
            @Override
            public void onTitleClick(View v) {

            }
        });
        // The two pickers, the type picker and the submit button are all handled by this
        // activity's onClick, switched on view id.
        linear_charging_station.setOnClickListener(this);
        linear_charging_pile.setOnClickListener(this);
        linear_type.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Clearing first stops a repeated initData from adding the three types twice. Their order
        // decides the popup order.
        list3.clear();
        list3.add("设备故障");
        list3.add("线路故障");
        list3.add("其他");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from another screen refreshes the token
        // and the station list.
        getQiniuToken();
        getChargerLotList();
    }

    /**
     * 获取七牛云token
     */
    public void getQiniuToken() {
        // On success only the token string is stored. On failure the previous token is kept,
        // possibly "".
        EasyHttp.get(this)
                .api(new GetQiniuTokenApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        qiniuToken = data.getData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 获取充电站
     */
    public void getChargerLotList() {
        // The list is cleared and refilled in place on success. The station popup is built from
        // list1 at click time, so it always shows the latest response.
        EasyHttp.get(this)
                .api(new GetChargerLotListApi())
                .request(new HttpCallback<HttpData<List<GetChargerLotListApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<List<GetChargerLotListApi.Bean>> data) {
                        super.onSucceed(data);
                        list1.clear();
                        list1.addAll(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_charging_station:
                // A new popup is built on every tap. Its item listener is attached after showing,
                // through the popup's stringAdapter.
                ChargingStationPop pop = new ChargingStationPop(this);
                pop.showChargingStationPop(list1, linear_charging_station);
                pop.stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Piles belong to a station, so moving from one chosen station to a
                        // different id clears the pile and resets its label to the grey
                        // placeholder. The first pick has nothing to clear.
                        if (lot_id != null && lot_id != pop.stringAdapter.getItem(position).getId()) {
                            //清空充电桩数据
                            deviceNo = "";
                            tv_device_no.setTextColor(Color.parseColor("#ACACAC"));
                            tv_device_no.setText("请选择充电桩");
                        }
                        lot_id = pop.stringAdapter.getItem(position).getId();
                        lot_name = pop.stringAdapter.getItem(position).getName();
                        tv_lot_name.setText(lot_name);
                        tv_lot_name.setTextColor(Color.parseColor("#222222"));
                        pop.popWindow.dismiss();

                        // Every selection change recomputes the submit button's look from the four
                        // required values.
                        initBtnCommit();
                    }
                });
                break;
            case R.id.linear_charging_pile:
                // The pile request needs a station id. Without one, only a toast is shown and no
                // request is sent.
                if (lot_id != null && lot_id > 0) {
                    getChargerManagerDevice();
                } else {
                    toast("请先选择充电站");
                }
                break;
            case R.id.linear_type:
                ChargingStringStationPop stringPop = new ChargingStringStationPop(this);
                stringPop.showChargingStationPop(list3, linear_type);
                stringPop.stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Maps the picked text to the server code: "设备故障" gives 1, "线路故障" gives 2
                        // and "其他" gives 3. A text outside these leaves type unchanged.
                        if (stringPop.stringAdapter.getItem(position).equals("设备故障")) {
                            type = 1;
                        } else if (stringPop.stringAdapter.getItem(position).equals("线路故障")) {
                            type = 2;
                        } else if (stringPop.stringAdapter.getItem(position).equals("其他")) {
                            type = 3;
                        }
                        tv_type.setText(stringPop.stringAdapter.getItem(position));
                        tv_type.setTextColor(Color.parseColor("#222222"));
                        stringPop.popWindow.dismiss();


                        initBtnCommit();
                    }
                });
                break;
            case R.id.tv_commit:
                // The station check fails only when both lot_id is null and lot_name is empty. The
                // pile and type checks follow in order, and the first one that fails shows its
                // toast and stops.
                if (lot_id == null && (lot_name == null || lot_name.equals(""))) {
                    toast("请选择充电站");
                    return;
                }
                if (deviceNo == null || deviceNo.equals("")) {
                    toast("请选择充电桩");
                    return;
                }
                if (type == null) {
                    toast("请选择问题类型");
                    return;
                }
                commit();
                break;
        }
    }


    //提交
    private String spacePics = "";

    public void commit() {
        // spacePics is built anew for each submit, so it is "" when files is empty.
        spacePics = "";
        // Example: files ["u1", "", "u3"] gives "u1,u3". A slot still uploading or failed holds ""
        // and is skipped, so the report can go out with fewer images than the grid shows.
        if (files.size() != 0) {
            if (files.size() > 1) {
                for (int i = 0; i < files.size(); i++) {
                    if (!files.get(i).equals("")) {
                        if (spacePics.equals("")) {
                            spacePics = files.get(i);
                        } else {
                            spacePics = spacePics + "," + files.get(i);
                        }
                    }
                }
            } else if (files.size() == 1) {
                if (!files.get(0).equals("") || files.get(0) != null) {
                    spacePics = files.get(0);
                }
            }
        }
        // The request sends the pile number and station name, not the station id. The description
        // is trimmed, and spacePics may be "".
        EasyHttp.post(this)
                .api(new MangerAddFaultApi()
                        .setDeviceNo(deviceNo)
                        .setLotName(lot_name)
                        .setType(type)
                        .setUrl(spacePics)
                        .setDescription(edit_problem.getText().toString().trim()))
                .request(new HttpCallback<HttpData<MangerAddFaultApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<MangerAddFaultApi.Bean> data) {
                        super.onSucceed(data);
                        // Only a true result flag shows the success toast and closes this screen
                        // through ActivityManager. A false result leaves the form open and
                        // unchanged.
                        if (data.getData().isResult()) {
                            toast("上报成功！");
                            ActivityManager.getInstance().finishActivity(FaultReportingActivity.class);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    //按钮状态
    public void initBtnCommit() {
        // Only the button background changes. onClick still validates on submit, so a tap on the
        // grey button still reaches the checks.
        if (lot_id == null || lot_name == null || lot_name.equals("") || deviceNo == null || deviceNo.equals("") || type == null) {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_cecdd8_bg);
        } else {
            tv_commit.setBackgroundResource(R.drawable.btn_solid_462efb_bg);
        }
    }


    /**
     * 获取充电站充电桩
     */
    public void getChargerManagerDevice() {
        // Fetches the piles of the current lot_id and opens the pile popup only when the list is
        // not empty.
        EasyHttp.get(this)
                .api(new ChargerManagerDeviceApi().setLotId(lot_id))
                .request(new HttpCallback<HttpData<ArrayList<ChargerManagerDeviceApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ArrayList<ChargerManagerDeviceApi.Bean>> data) {
                        super.onSucceed(data);
                        if (data.getData().size() > 0) {
                            // list2 is replaced by the response list itself rather than refilled.
                            list2 = data.getData();
                            ChargingPilePop charging_pile = new ChargingPilePop(FaultReportingActivity.this);
                            charging_pile.showChargingStationPop(list2, linear_charging_pile);
                            charging_pile.stringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The chosen pile's number becomes deviceNo and is also shown
                                    // as the label text.
                                    deviceNo = charging_pile.stringAdapter.getItem(position).getDeviceNo();
                                    tv_device_no.setText(charging_pile.stringAdapter.getItem(position).getDeviceNo());
                                    tv_device_no.setTextColor(Color.parseColor("#222222"));
                                    charging_pile.popWindow.dismiss();
                                    initBtnCommit();
                                }
                            });

                        } else {
                            // An empty pile list for the station shows only this toast, and no
                            // popup opens.
                            toast("该充电站下暂无充电站数据");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 初始化选择控件
     */
    public void initRecycleView(Bundle savedInstanceState) {
        // Three-column grid with 8dp gaps.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Change animations are turned off on the default SimpleItemAnimator, so item updates
        // redraw in place. The cast assumes the animator is a SimpleItemAnimator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getContext(), mData);
        // The limit is 3 images plus 1 video, which is 4.
        mAdapter.setSelectMax(maxSelectNum + maxSelectVideoNum);
        mRecyclerView.setAdapter(mAdapter);
        if (savedInstanceState != null) {
            // Restores only the grid data, and only when the key holds a list.
            ArrayList<LocalMedia> list = savedInstanceState.getParcelableArrayList("selectorList");
            if (list != null) {
                mData.clear();
                mData.addAll(list);
            }
        }

        // A single Glide engine instance serves both the picker and the preview.
        imageEngine = GlideEngine.createGlideEngine();
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // The picker opens images only, in multiple mode with a maximum of 3. The current
                // grid data is passed as the preselection, so the returned result is the whole new
                // selection and not just additions.
                PictureSelectionModel selectionModel = PictureSelector.create(getContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(SelectorProviders.getInstance().getSelectorConfig().selectorStyle)
                        .setImageEngine(imageEngine)
                        .setVideoPlayerEngine(SelectorProviders.getInstance().getSelectorConfig().videoPlayerEngine)
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                        .setPermissionDescriptionListener(getPermissionDescriptionListener())
                        .isPageSyncAlbumCount(true)
                        .setQueryFilterListener(new OnQueryFilterListener() {
                            @Override
                            public boolean onFilter(LocalMedia media) {
                                return false;
                            }
                        })
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setLanguage(LanguageConfig.SYSTEM_LANGUAGE)
                        .isPreviewZoomEffect(true)
                        .isPreviewImage(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(maxSelectVideoNum)
                        .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                        .isGif(false)
                        .setSelectedData(mAdapter.getData());
                // Starts the picker in the mode chosen by resultMode.
                forSelectResult(selectionModel);
            }

            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen preview at the tapped position over the grid's data. The
                // delete and long-press events go to MyExternalPreviewEventListener.
                PictureSelector.create(FaultReportingActivity.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setVideoPlayerEngine(SelectorProviders.getInstance().getSelectorConfig().videoPlayerEngine)
                        .setSelectorUIStyle(SelectorProviders.getInstance().getSelectorConfig().selectorStyle)
                        .setLanguage(LanguageConfig.TRADITIONAL_CHINESE)
                        .isAutoVideoPlay(false)
                        .isLoopAutoVideoPlay(false)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(false)
                        .setCustomLoadingListener(null)
                        .isPreviewZoomEffect(SelectMimeType.ofImage() != SelectMimeType.ofAudio(), mRecyclerView)
                        .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                            @Override
                            public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
                            }

                            @Override
                            public void onDestroy(Fragment fragment) {
                            }
                        })
                        .setInjectLayoutResourceListener(new OnInjectLayoutResourceListener() {
                            @Override
                            public int getLayoutResourceId(Context context, int resourceSource) {
                                // 预览页使用自定义布局，其余使用默认布局
                                return resourceSource == InjectResourceSource.PREVIEW_LAYOUT_RESOURCE ?
                                        R.layout.ps_custom_fragment_preview : 0;
                            }
                        })
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .setInjectActivityPreviewFragment(new OnInjectActivityPreviewListener() {
                            @Override
                            public PictureSelectorPreviewFragment onInjectPreviewFragment() {
                                return null;
                            }
                        })
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            // Example: removing item 1 from [a, b, c] drops files[1] and fileKeys[1]. The upload
            // for c then sits at slot 1, and its completion still finds slot 1 through its key.
            @Override
            public void remove(int position) {
                // This removes the upload slot at the same index as the removed grid item. It
                // relies on files and the adapter data staying in the same order. A grid restored
                // from saved state has no slots.
                if (position < files.size()) {
                    files.remove(position);
                    fileKeys.remove(position);
                }
            }
        });
    }

    private void forSelectResult(PictureSelectionModel selectionModel) {
        // ACTIVITY_RESULT delivers through onActivityResult with the library's CHOOSE_REQUEST
        // code, and CALLBACK_RESULT delivers through MeOnResultCallbackListener. Any other value
        // uses launcherResult.
        switch (resultMode) {
            case ACTIVITY_RESULT:
                // 进入相册等待结果回调、示例：onActivityResult回调方式
                selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case CALLBACK_RESULT:
                // 进入相册等待结果回调、示例：传统回调方式
                selectionModel.forResult(new MeOnResultCallbackListener());
                break;
            default:
                // 进入相册等待结果回调、示例：registerForActivityResult回调方式
                selectionModel.forResult(launcherResult);
                break;
        }
    }

    /**
     * 自定义权限描述说明实现
     */
    private OnPermissionDescriptionListener getPermissionDescriptionListener() {
        // A new listener is returned for each picker launch. It adds and removes the explanation
        // text while the picker asks for permissions.
        return new MeOnPermissionDescriptionListener();
    }

    /**
     * 参数解释：
     * boolean isCameraPermission：是否由相机页面发起，决定文案和布局参数的类型
     * ViewGroup container：加入说明的容器
     * String[] permissionArray：权限数组，根据第一个权限选择说明文案
     */
    private static void addPermissionDescription(boolean isCameraPermission,
                                                 ViewGroup container,
                                                 String[] permissionArray) {
        // Spacing in px: 10dp at the sides and 15dp above and below the explanation text.
        final int px10 = DensityUtil.dip2px(container.getContext(), 10);
        final int px15 = DensityUtil.dip2px(container.getContext(), 15);

        TextView explain = new MediumBoldTextView(container.getContext());


        // 自定义权限文案, 是否是相机权限使用相机开启
        // 例如使用的是相机开启, 包含了相机与录音权限, 这个参数是true则是包含相机的权限的文案, false就是录音的
        boolean isCamera = isCameraPermission;

        explain.setTag(TAG_EXPLAIN_VIEW);
        explain.setTextSize(14f);
        explain.setTextColor(Color.parseColor("#333333"));
        explain.setPadding(px10, px15, px10, px15);
        // The text is chosen by the first permission only. It is the camera text when that
        // permission equals PermissionConfig.CAMERA[0]. For RECORD_AUDIO it is the microphone text
        // when started from the camera page and the recording text otherwise. Any other permission
        // gets the storage text.
        String permissionStr = "";
        String descStr = "";
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            permissionStr = "相机权限使用说明";
            descStr = permissionStr + "\n用户app用于拍照/录视频";
        } else {
            if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                if (isCamera) {
                    permissionStr = "麦克风权限使用说明";
                    descStr = permissionStr + "\n用户app用于录视频时采集声音";
                } else {
                    permissionStr = "录音权限使用说明";
                    descStr = permissionStr + "\n用户app用于采集声音";
                }
            } else {
                permissionStr = "存储权限使用说明";
                descStr = permissionStr + "\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
            }
        }
        // The text is the heading, a newline and then the description. The spans below cover only
        // the heading's characters, which is indexes 0 to permissionStr.length().
        SpannableStringBuilder explainSsb = new SpannableStringBuilder(descStr);
        // AbsoluteSizeSpan takes pixels here, so the heading is 16dp. The rest of the text keeps
        // the 14sp set on the view.
        explainSsb.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(container.getContext(), 16)), 0, permissionStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explainSsb.setSpan(new ForegroundColorSpan(0xFF333333), 0, permissionStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explain.setText(explainSsb);
        explain.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.ps_demo_permission_desc_bg));
        // 注意使用不同的父容器，它的宽高测量规则是不同的
        if (isCameraPermission) {
            // On the camera page the container gets RelativeLayout params. The top margin equal to
            // the status bar height keeps the text below it.
            RelativeLayout.LayoutParams explainParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            explainParams.topMargin = DensityUtil.getStatusBarHeight(container.getContext());
            explainParams.leftMargin = px10;
            explainParams.rightMargin = px10;
            container.addView(explain, explainParams);
        } else {
            // 注意这个是常用 ConstraintLayout
            ConstraintLayout.LayoutParams explainParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The picker page is laid out as a ConstraintLayout, so the text is pinned below the
            // view with id title_bar and to the parent's left edge.
            explainParams.topToBottom = R.id.title_bar;
            explainParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            explainParams.leftMargin = px10;
            explainParams.rightMargin = px10;
            container.addView(explain, explainParams);
        }
    }

    private static void removePermissionDescription(ViewGroup container) {
        // Finds the view by the tag set in addPermissionDescription and removes it from the
        // container.
        View explainView = container.findViewWithTag(TAG_EXPLAIN_VIEW);
        container.removeView(explainView);
    }

    /**
     * 自定义图片选择显示的内容实现，
     * 注意这里是结合权限描述实现的
     */
    private static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            // requireView throws if the fragment has no view yet. The text is added only when the
            // root is a ViewGroup.
            View container = fragment.requireView();
            if (container instanceof ViewGroup) {
                addPermissionDescription(false, (ViewGroup) container, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            View container = fragment.requireView();
            removePermissionDescription((ViewGroup) container);
        }
    }

    /**
     * 相机页面的权限描述实现，参考{@link MeOnPermissionDescriptionListener#onPermissionDescription(Fragment, String[])}
     */
    private static class MeOnSimpleXPermissionDescriptionListener implements OnSimpleXPermissionDescriptionListener {

        @Override
        public void onPermissionDescription(Context context, ViewGroup container, String permission) {
            // The camera page reports one permission at a time, so it is wrapped in an array, with
            // isCameraPermission true to pick the camera-page layout and wording.
            addPermissionDescription(true, container, new String[]{permission});
        }

        @Override
        public void onDismiss(ViewGroup container) {
            removePermissionDescription(container);
        }
    }

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // RESULT_OK passes the selection on for display and upload. A cancel only logs,
                // and the grid and slots stay as they were.
                int resultCode = result.getResultCode();
                if (resultCode == RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    analyticalSelectResults(selectList);
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult PictureSelector Cancel");
                }
            }
        });
    }

    /**
     * 跳转到系统相册页面
     */
    private void forSystemResult(PictureSelectionSystemModel systemGalleryModel) {
        // Same three delivery modes as forSelectResult, applied to the system gallery model.
        switch (resultMode) {
            case ACTIVITY_RESULT:
                // 进入相册等待结果回调、示例：onActivityResult回调方式
                systemGalleryModel.forSystemResultActivity(909);
                break;
            case CALLBACK_RESULT:
                // 进入相册等待结果回调、示例：传统回调方式
                systemGalleryModel.forSystemResultActivity(new MeOnResultCallbackListener());
                break;
            default:
                // 进入相册等待结果回调、示例：registerForActivityResult回调方式
                systemGalleryModel.forSystemResultActivity(launcherResult);
                break;
        }
    }

    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Used in CALLBACK_RESULT mode and passes the selection to the same handler as the
            // launcher.
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }


    /**
     * 处理选择结果
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // For each picked item, missing sizes are filled in and a File is built from its real path
        // for upload. A multipart part is built too, with the "files" field and an image/png type.
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        ArrayList<File> arrfiles = new ArrayList<>();
        parts.clear();
        for (LocalMedia media : result) {
            // A width or height of 0 means the picker gave no size, so the size is read from the
            // file as an image or a video, depending on its MIME type.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            //将文件名，路径，参数转为一个对象
            File file = new File(media.getRealPath());
            MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("files", media.getFileName(), RequestBody.create(MediaType.parse("image/png"), file));
            parts.add(bodyPart);
            arrfiles.add(file);
            Log.i(TAG, "文件名: " + media.getFileName());
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "初始路径:" + media.getPath());
            Log.i(TAG, "绝对路径:" + media.getRealPath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪路径:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.i(TAG, "水印路径:" + media.getWatermarkPath());
            Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i(TAG, "文件时长: " + media.getDuration());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result replaces the grid in full. When its size equals the select max, one
                // more row than the old data size is reported removed. Example: max 4, old size 3
                // and 4 results gives 4 rows removed and then 4 inserted.
                boolean isAddSameImp = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddSameImp ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });

        // This runs after the grid update is posted, and it uploads every selected file again,
        // including ones uploaded before.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadFiles(arrfiles);
            }
        });
    }

    /**
     * 七牛多图片上传
     */
    public void uploadFiles(ArrayList<File> list) {
        // Every call starts a new batch: both slot lists are reset and all files are uploaded
        // again. Example: a time of 1700 gives the keys "17000" and "17001" for two files.
        String imgKey = "";
        long time = System.currentTimeMillis();
        key = imgKey + time;
        files.clear();
        fileKeys.clear();
        for (File file : list) {
            // Every slot is created as "" before any upload starts, so a completion can set its
            // slot no matter which upload finishes first.
            files.add("");
        }
        int i = 0;
        for (File file : list) {
            // The completion runs later, after grid removals may have shifted the slots, so it
            // finds its slot by this key; a removed slot's key is gone with it.
            fileKeys.add(key + i);
            // Each put call runs asynchronously with the token current at this moment, and the
            // completion handler is called later.
            AppApplication.uploadManager.put(file, key + i, qiniuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                Log.i("why qiniu", "Upload Success");
                                // The system property chargemanage.qiniu.host points the photo's address at
                                // another download host (e.g. the stand-in server); else the bucket's own.
                                String imgSrc = System.getProperty("chargemanage.qiniu.host", "http://qiniu.example/") + key;
                                // indexOf gives -1 when the slot was removed from the grid or a
                                // newer batch has reset fileKeys, so a late completion changes
                                // nothing.
                                int slot = fileKeys.indexOf(key);
                                if (slot >= 0) {
                                    FaultReportingActivity.this.files.set(slot, imgSrc);
                                }
                                Log.i("why qiniu", "" + imgSrc);
                            } else {
                                Log.i("why qiniu", "Upload Fail");
                                // A failed upload leaves its slot at "", so commit leaves that
                                // image out.
                                toast("图片上传失败");
                            }
                            Log.i("why qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);
            i++;
        }

    }


    /**
     * 将选择的文件复制到沙盒目录
     */
    private static class MeSandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                // Copies the source into the app sandbox and reports the pair of source path and
                // sandbox path to the picker.
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }

    /**
     * 描述：每项功能选择最少数量的限制提示处理，
     * 没有实现{@link OnSelectLimitTipsListener}则有默认提示
     * <p>
     * 这里演示的是自定义toast
     */
    private static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {

        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, SelectorConfig config, int limitTipsMode) {
            // A toast is shown for the minimum-count limits on images, videos and audio, and true
            // is returned for those. Every other limit mode returns false.
            if (limitTipsMode == SelectLimitType.SELECT_MIN_SELECT_LIMIT) {
                ToastUtils.showToast(context, "图片最少不能低于" + config.minSelectNum + "张");
                return true;
            } else if (limitTipsMode == SelectLimitType.SELECT_MIN_VIDEO_SELECT_LIMIT) {
                ToastUtils.showToast(context, "视频最少不能低于" + config.minVideoSelectNum + "个");
                return true;
            } else if (limitTipsMode == SelectLimitType.SELECT_MIN_AUDIO_SELECT_LIMIT) {
                ToastUtils.showToast(context, "音频最少不能低于" + config.minAudioSelectNum + "个");
                return true;
            }
            return false;
        }
    }

    /**
     * 预览回调
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // Keeps the grid and the upload slots in step when an item is deleted from the preview.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            if (position < files.size()) {
                files.remove(position);
                fileKeys.remove(position);
            }
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Returns false for a long press, so no custom download handling is done here.
            return false;
        }
    }
}
