/*
 * Lets the user search for a place in the configured city and hands the chosen point back to the
 * calling screen. Typing starts an asynchronous input-tip query, and the tips that have a point
 * replace the list. Tapping a row, or the search button, which takes the first row, records the
 * tip in a JSON history cache and starts a POI-ID lookup. A successful lookup sets the result
 * intent and finishes the screen. The history is stored oldest first under one cache key and shown
 * newest first. mCurrentTipList, array and resultAdapter are shared by the history view, the
 * search view and the sticky-event deletion handler.
 */
package com.lormeria.chargemanage.ui.map;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.SearchResultAdapter;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.event.MessageEvent;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.lormeria.chargemanage.util.ACacheUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索地址
 */
public class SearchPoiActivity extends AppActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        TextWatcher,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    private ACacheUtils mCache; //缓存

    private ImageView back;
    private TextView tvMsg;
    private TextView title_search; //搜索
    private TextView tv_all_clear; //清空历史搜索
    /**
     * Holds whichever list is on screen: the history, newest first, or the latest filtered tips.
     * Row clicks, the search button and deletions all read it.
     */
    private List<Tip> mCurrentTipList;

    private AutoCompleteTextView mKeywordText;
    /**
     * In-memory copy of the stored history array, oldest entry first. putCache appends to it and
     * writes the whole array back.
     */
    private JSONArray array = new JSONArray();
    /**
     * Scratch object, replaced with a new instance for every history entry written.
     */
    JSONObject obj = new JSONObject();
    private SearchResultAdapter resultAdapter;
    private ListView resultList; //显示输入提示的列表
    private ProgressBar loadingBar; //输入提示的loading提示框
    private Poi selectedPoi; //选中的地址
    /**
     * Used as the city for both the input-tip query and the POI query.
     */
    private String city = "杭州市"; //搜索城市
    private LinearLayout tv_linear;   //历史搜索
    private RelativeLayout rea_null;  //没有历史搜索或搜索结果
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_poi;
    }

    @Override
    protected void initView() {
        //设置状态栏颜色
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(false).init();
        // Views must be found before listeners are attached and before getCache toggles their
        // visibility.
        findViews();
        resultList.setOnItemClickListener(SearchPoiActivity.this);
        mKeywordText.addTextChangedListener(this);
        // getCache reads through mCache, so the cache has to be obtained before the history is
        // loaded.
        mCache = ACacheUtils.get(this);
        array = new JSONArray();
        getCache();
        // This is registered here, once the history is loaded, and unregistered in onDestroy. The
        // subscriber is sticky, so a pending MessageEvent can be delivered during this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClik() {

    }

    private void findViews() {

        mKeywordText = findViewById(R.id.search_input);
        tvMsg = findViewById(R.id.tv_msg);
        resultList = findViewById(R.id.resultList);
        loadingBar = findViewById(R.id.search_loading);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title_search = findViewById(R.id.title_search);
        title_search.setOnClickListener(this);
        tv_all_clear = findViewById(R.id.tv_all_clear);
        tv_all_clear.setOnClickListener(this);
        tv_linear = findViewById(R.id.tv_linear);
        rea_null = findViewById(R.id.rea_null);
    }

    /**
     * Rebuilds mCurrentTipList from the cached array and shows it as the history list. An entry
     * missing one of the five keys throws JSONException and is skipped, and the rest still load.
     * For example, a stored [A, B, C] is displayed as C, B, A.
     */
    public void getCache() {
        array = new JSONArray();
        array = mCache.getAsJSONArray("poiArray");
        Log.i("why", "arrray......" + array);
        mCurrentTipList = new ArrayList<>();
        // A null result from the cache is handled in the else branch by starting a fresh array.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                //解析json对象
                try {
                    JSONObject json = array.optJSONObject(i);
                    //解析Json数据
                    Tip tip = new Tip();
                    tip.setID(json.get("poiId").toString());
                    tip.setName(json.get("poiName").toString());
                    tip.setAddress(json.get("poiAdd").toString());
                    Double lat = Double.valueOf(json.get("poiPointLat").toString());
                    Double lon = Double.valueOf(json.get("poiPointLng").toString());
                    tip.setPostion(new LatLonPoint(lat, lon));
                    mCurrentTipList.add(tip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Keeps array non-null so a later putCache can append to it.
            array = new JSONArray();
        }

        // With no history the empty placeholder replaces the list, and no adapter is created.
        if (mCurrentTipList.size() == 0) {
            rea_null.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            rea_null.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // Reversed because entries are appended oldest first, while the list should show the
            // newest first.
            Collections.reverse(mCurrentTipList);
            // The "history" mode and the current input text are passed through to the adapter.
            resultAdapter = new SearchResultAdapter(getApplicationContext(), mCurrentTipList, mKeywordText.getText().toString(), "history");
            resultList.setAdapter(resultAdapter);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                // 返回箭头
                ActivityManager.getInstance().finishActivity(SearchPoiActivity.class);
                break;
            case R.id.tv_all_clear:
                // Clears the cache store, then getCache rebuilds the view from whatever the store
                // now holds.
                mCache.clear();
                mCache = ACacheUtils.get(this);
                array = new JSONArray();
                getCache();
                break;
            case R.id.title_search:
                // Uses row 0: the newest history entry in history mode, or the top tip after a
                // search.
                if (mCurrentTipList != null && mCurrentTipList.size() > 0) {
                    Tip tip = mCurrentTipList.get(0);
                    selectedPoi = new Poi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());
                    // Only a tip with a POI ID starts a lookup. Without one, the tip is still
                    // saved to history but the screen stays open.
                    if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                        PoiSearch.Query query = new PoiSearch.Query(selectedPoi.getName(), "", city);
                        query.setDistanceSort(false);
                        query.requireSubPois(true);
                        PoiSearch poiSearch = null;
                        try {
                            poiSearch = new PoiSearch(getApplicationContext(), query);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                        poiSearch.setOnPoiSearchListener(this);
                        // The answer arrives asynchronously in onPoiItemSearched, which closes the
                        // screen on success.
                        poiSearch.searchPOIIdAsyn(selectedPoi.getPoiId());
                    }


                    Log.i("why", "adapter....item......" + tip);

                    // History is written immediately, before the asynchronous lookup has answered.
                    putCache(tip);
                }

            // The search case falls through into default, which only breaks.
            default:
                break;
        }


    }

    //列表项的点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
        if (mCurrentTipList != null) {
            // Reads the tip from the adapter, so the click works the same whether history or
            // search results are shown.
            Tip tip = (Tip) adapterView.getItemAtPosition(position);
            selectedPoi = new Poi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());
            if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                PoiSearch.Query query = new PoiSearch.Query(selectedPoi.getName(), "", city);
                query.setDistanceSort(false);
                query.requireSubPois(true);
                PoiSearch poiSearch = null;
                try {
                    poiSearch = new PoiSearch(getApplicationContext(), query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIIdAsyn(selectedPoi.getPoiId());
            }
            Log.i("why", "adapter....item......" + tip);
            Log.i("why", "adapter....item......" + tip.getName());
            putCache(tip);
        }

    }


    /**
     * Moves the tip to the newest end of the stored history. Entries with the same POI ID are
     * removed, then the tip is appended and the whole array is written back. For example, [A, B,
     * C] with A selected becomes [B, C, A], which getCache shows as A, C, B.
     */
    public void putCache(Tip tip) {
        if (array != null) {
            //解析json对象
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                try {
                    String poiId = json.get("poiId").toString();
                    // Matching is by POI ID only, so entries with equal names but different IDs
                    // are both kept.
                    if (poiId.equals(tip.getPoiID())) {
                        array.remove(i);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            obj = new JSONObject();

            obj.put("poiId", tip.getPoiID().toString());
            obj.put("poiName", tip.getName().toString());
            obj.put("poiAdd", tip.getAddress().toString());
            // Coordinates are stored as numbers; getCache reads them back through toString and
            // Double.valueOf.
            obj.put("poiPointLat", tip.getPoint().getLatitude());
            obj.put("poiPointLng", tip.getPoint().getLongitude());
            array.put(obj);
            // The complete array replaces the value under "poiArray" on every call.
            mCache.put("poiArray", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("why", "array......." + array.toString());
    }

    /**
     * 文字改变事件
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Every text change fires a new asynchronous tip query, and each answer lands in
        // onGetInputtips. Errors here are only printed.
        try {
            String newText = s.toString().trim();
            // Whitespace-only or empty input starts no query and just hides the list; the loader
            // is left as it was.
            if (!TextUtils.isEmpty(newText)) {
                setLoadingVisible(true);
                InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                Inputtips inputTips = new Inputtips(
                        getApplicationContext(), inputquery);
                inputTips.setInputtipsListener(this);
                inputTips.requestInputtipsAsyn();
            } else
                resultList.setVisibility(View.GONE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //设置loading的显示与隐藏
    private void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Callback for keyword searches. This screen only issues ID searches, so it just logs and
     * keeps the code.
     */
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        Log.i("why", "position......" + i + "   " + result.toString());
        position = i;
    }


    //根据Id检索后回调的函数
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        //将检索到的位置返回给上一页
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiItem != null) {

                LatLonPoint entrancePoi = poiItem.getLatLonPoint();
                Log.i("why", "exitP********" + entrancePoi);
                Intent intent = new Intent();
                // The caller receives the point under "search_enter", the marker "fromSearch"
                // under "search" and the item's text under "search_key", with result code 1.
                intent.putExtra("search_enter", entrancePoi);
                intent.putExtra("search", "fromSearch");
                intent.putExtra("search_key", poiItem.toString());
                setResult(1, intent);

                ActivityManager.getInstance().finishActivity(SearchPoiActivity.class);
            }
        }
    }


    //查询输入提示的回调   tiplist：为输入提示的查询结果     rCode
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The tip list is logged before rCode is checked.
        Log.i("why", "tiplist........" + tipList.toString());
        // The loader is hidden whatever the outcome.
        setLoadingVisible(false);
        try {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {//正确返回
                mCurrentTipList = new ArrayList<Tip>();
                for (Tip t : tipList) {
                    // Tips without a point are dropped because selecting a row builds a LatLng
                    // from getPoint.
                    if (t.getPoint() == null) {
                        continue;
                    }
                    mCurrentTipList.add(t);
                }
                // An empty list after filtering shows the no-results message instead of the list.
                if (mCurrentTipList == null || mCurrentTipList.isEmpty()) {
                    //当没有查询到搜索结果时  提示搜索不到结果
                    tv_linear.setVisibility(View.VISIBLE);
                    tvMsg.setText("抱歉，没有搜索到结果，请换个关键词试试");
                    tvMsg.setVisibility(View.VISIBLE);
                    tv_all_clear.setVisibility(View.GONE);


                    resultList.setVisibility(View.GONE);

                } else {
                    //查询到结果时显示列表
                    tvMsg.setVisibility(View.GONE);
                    tv_all_clear.setVisibility(View.GONE);
                    tv_linear.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                    // A new adapter in "search" mode replaces whatever list was shown, history
                    // included.
                    resultAdapter = new SearchResultAdapter(getApplicationContext(), mCurrentTipList,
                            mKeywordText.getText().toString(), "search");
                    resultList.setAdapter(resultAdapter);
                    resultAdapter.notifyDataSetChanged();
                }
            } else {
                //搜索出错时显示提示信息
                tv_linear.setVisibility(View.VISIBLE);
                tvMsg.setText("出错了，请稍后重试");
                tv_all_clear.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            tv_linear.setVisibility(View.VISIBLE);
            tvMsg.setText("出错了，请稍后重试");
            tv_all_clear.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticky and on the main thread: an event posted before registration is delivered when
     * initView registers. Its message is a row index as text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEvent messageEvent) {
        Log.e("event MainThread", "消息： " + messageEvent.getMessage() + " thread: " + Thread.currentThread().getName());
        // Handled once: a sticky event is not delivered again to the next screen.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        //删除消息中位置对应的历史记录
        for (int i = 0; i < mCurrentTipList.size(); i++) {
            // Compares each index as a string, so a message of "1" on [C, B, A] removes B and
            // putRemove stores [A, C].
            if (String.valueOf(i).equals(messageEvent.getMessage())) {
                mCurrentTipList.remove(i);
                putRemove();
                resultAdapter.notifyDataSetChanged();
            }
        }
        // Shows the placeholder once the last history row has been deleted.
        if (mCurrentTipList.size() == 0) {
            rea_null.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            rea_null.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
    }

    //更新缓存
    public void putRemove() {
        // Rebuilds the stored history from mCurrentTipList and replaces the old array entirely.
        // mCurrentTipList is shown newest first, so it is written from the end: oldest first, the
        // order putCache appends to and getCache reverses.
        mCache.remove("poiArray");
        array = new JSONArray();
        // For example, a displayed [C, A] is written as A then C, matching the order getCache
        // expects.
        for (int i = mCurrentTipList.size() - 1; i >= 0; i--) {
            Tip tip = mCurrentTipList.get(i);
            try {
                obj = new JSONObject();
                obj.put("poiId", tip.getPoiID().toString());
                obj.put("poiName", tip.getName().toString());
                obj.put("poiAdd", tip.getAddress().toString());
                obj.put("poiPointLat", tip.getPoint().getLatitude());
                obj.put("poiPointLng", tip.getPoint().getLongitude());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Writing the full rebuilt array keeps the cache equal to the list now on screen.
        mCache.put("poiArray", array);
        Log.i("why", "array......." + array.toString());
    }

}
