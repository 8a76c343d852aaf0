/*
 * Shows charging stations on an AMap map around the user's position or a searched place, and opens
 * a station popup from a marker tap. onCreate forwards lifecycle to the MapView and, once fine
 * location is granted, initMap makes this activity the map's location source, so AMap calls
 * activate, which starts an AMapLocationClient. The first successful fix in onLocationChanged
 * caches the position in AppApplication, centres the camera, stops the client through deactivate
 * and queries stations. Every finished camera move and every search result queries again.
 * getMapList sends WGS-84 coordinates, and addMarkToMap converts the results back to the map's
 * GCJ-02 and attaches each station bean to its marker for the click handler.
 */
package com.lormeria.chargemanage.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerMapListApi;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.base.BaseDialog;
import com.lormeria.chargemanage.constant.AppConstant;
import com.lormeria.chargemanage.dialog.MessageDialog;
import com.lormeria.chargemanage.ui.station.details.ChargeStationDetailsActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.util.AppUtils;
import com.lormeria.chargemanage.util.GcjAndWgsLatLonUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lormeria.chargemanage.other.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MapActivity extends AppActivity implements LocationSource, View.OnClickListener, AMapLocationListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.img_current_location)
    ImageView img_current_location;
    /**
     * Stays null until initMap runs, which happens only once location permission is granted, so
     * handlers that may fire earlier check it first.
     */
    AMap aMap;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_title)
    TitleBar tv_title;
    @BindView(R.id.linear_search_for)
    LinearLayout linear_search_for;
    @BindView(R.id.linear_ss)
    LinearLayout linear_ss;
    @BindView(R.id.tv_ss)
    TextView tv_ss;

    /**
     * Holds only the most recently shown station popup; PopupDismissClickListener dismisses
     * whatever this field refers to at click time.
     */
    PopupWindow mainPopupWindow;
    /**
     * Set in activate and cleared in deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;
    /**
     * Cleared by any touch on the map; the my-location change listener animates the camera only
     * while it is true.
     */
    private boolean followMove;
    /**
     * Last position from the my-location change listener; null until the first update, and the
     * current-location button does nothing until then.
     */
    private LatLng latLng;
    private UiSettings mUiSettings;
    /**
     * Centre of the latest station query in GCJ-02, seeded from the cached fix and later replaced
     * by a fix, a finished camera move or a search result.
     */
    private double lat = AppApplication.lat;
    private double lng = AppApplication.lng;
    /**
     * Kept across searches; onActivityResult moves the camera here whenever it is non-null.
     */
    private LatLng searchLatLng;

    /**
     * Fixed default that onLocationChanged overwrites with each successful fix before reading it.
     */
    private LatLng localLatLng = new LatLng(30.341641, 120.10819);
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initOnClik() {

    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_ss://搜索
                // Request code 1 is the one onActivityResult matches to read the chosen place.
                startActivityForResult(new Intent(getContext(), SearchPoiActivity.class), 1);
                break;
            case R.id.img_current_location://定位
                // No map without the location permission, and no position before the first update.
                if (aMap != null && latLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound view is used, because mMapView and the click targets below are
        // injected here.
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        linear_ss.setOnClickListener(this);
        img_current_location.setOnClickListener(this);
        // Only fine location is checked here; if the dialog is cancelled, initMap never runs and
        // the map keeps no location layer, listeners or markers.
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            initMap();
        } else {
            new MessageDialog.Builder(this)
                    .setTitle(getString(R.string.common_title))
                    .setMessage("请授权位置权限获取当前位置信息")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Requests the permissions; initMap follows only from the granted
                            // callback.
                            initPermissions();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }

    /**
     * 初始化AMap对象
     */
    public void initMap() {
        // Reuses an existing map on a second call, as when the permission callback runs after an
        // earlier attempt.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        if (aMap != null) {
            // Must precede the style setup, because it registers this activity as the location
            // source that drives activate.
            initSetting();
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // 设置定位蓝点的Style
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
            myLocationStyle.showMyLocation(true);
            setupLocationStyle(myLocationStyle);
        }
        // Registers the position and touch listeners that feed latLng and followMove.
        initNewOnClik();
    }

    public void initSetting() {
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);//通过setZoomControlsEnabled(boolean)来设置缩放按钮是否显示
        mUiSettings.setCompassEnabled(false);//通过setCompassEnabled(boolean)来设置指南针是否显示
        mUiSettings.setMyLocationButtonEnabled(false);//通过setMyLocationButtonEnabled(boolean)来设置定位按钮是否显示
        // From here AMap calls activate and deactivate on this activity to start and stop fixes.
        aMap.setLocationSource(this);//通过aMap.setLocationSource(LocationSource)方法，设置定位源
        aMap.setMyLocationEnabled(true);//通过aMap.setMyLocationEnabled()方法，设置true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。

    }

    public void initPermissions() {
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new PermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant is ignored, so the map stays uninitialised unless every
                        // requested permission was granted.
                        if (!all) {
                            return;
                        }
                        Log.e("why", "获取定位权限成功");
                        initMap();

                    }

                });
    }

    public void initNewOnClik() {
        // Fires on the map's own location updates, independent of mListener; it only records the
        // position and, when following, recentres.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                latLng = new LatLng(latitude, longitude);
                if (followMove)
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        });

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            /**
             * 触摸地图时 会回调这个方法
             */
            @Override
            public void onTouch(MotionEvent event) {
                // Any user touch stops camera following, so a pan is not undone by the next
                // location update.
                followMove = false;
            }
        });
    }

    /**
     * 对定位小蓝点 定义
     */
    private void setupLocationStyle(MyLocationStyle myLocationStyle) {
        // 自定义系统定位小蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(AppConstant.STROKE_COLOR);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(AppConstant.FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        //设置缩放级别
        double lat = 0;
        double lng = 0;
        // The camera only moves here when a previous fix is cached in AppApplication. The cached
        // pair is GCJ-02, the map's own coordinates, so the camera takes it as it is.
        if (AppApplication.lat != null && AppApplication.lng != null) {
            lat = AppApplication.lat;
            lng = AppApplication.lng;
            CameraPosition cp = new CameraPosition(new LatLng(lat, lng), AppConstant.ZOOM, 0, 0);
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(cp);
            aMap.moveCamera(mCameraUpdate);
        }


        // Each finished camera movement queries stations around the new centre, and addMarkToMap
        // then replaces the marker set.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.i("why", "onCameraChangeFinish " + " 移动结束");
                // The camera target is GCJ-02, and getMapList converts it before sending.
                LatLng target = cameraPosition.target;
                MapActivity.this.lat = target.latitude;
                MapActivity.this.lng = target.longitude;
                getMapList(MapActivity.this.lat, MapActivity.this.lng);
            }
        });
        // Resolves a tapped marker to its station through the id stored as the marker's period and
        // the bean stored as its object.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int period = marker.getPeriod();
                Log.i("why", "onMarkerClick：------period：" + period);
                // addMarkToMap gives each marker one icon, so the loop body normally runs once and
                // compares the period with the attached bean's id, which addMarkToMap made equal.
                for (int i = 0; i < marker.getIcons().size(); i++) {
                    ChargerManagerMapListApi.Bean site = (ChargerManagerMapListApi.Bean) marker.getObject();
                    Log.i("why", "chargePoint：" + site.getId());
                    if (period == site.getId()) {
                        showOrderLayoutDialogViewpager(site);
                        break;
                    }
                }
                // Returning true consumes the click, so the map's default marker handling is
                // skipped and only the popup appears.
                return true;
            }
        });
    }

    public void clearMap() {
        //清理地图上所有覆盖物
        if (aMap != null) {
            // The null check covers the case where permission was never granted and no map was
            // created.
            aMap.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMap != null) {
            aMap.clear();
        }
        // Non-null only if no successful fix arrived yet, since deactivate destroys and clears the
        // client after the first one.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        Log.i("why", "定位成功-----" + listener.toString());
        // Kept so onLocationChanged can hand each fix to the map for the blue dot.
        mListener = listener;
        // A client is built only when none exists; deactivate nulls it, so a later activate builds
        // a fresh one.
        if (mlocationClient == null) {
            try {
                // The constructor can throw; the exception is only printed, the client stays null
                // and no location is started.
                mlocationClient = new AMapLocationClient(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
            //设置定位监听
            if (mlocationClient != null) {
                mlocationClient.setLocationListener(this);
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // Stops and destroys the client, and the null assignment below lets activate create a
            // new one.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    public void showOrderLayoutDialogViewpager(ChargerManagerMapListApi.Bean site) {

        View view = View.inflate(this, R.layout.layout_charge_pile_pop, null);
        // Full-screen and focusable; relative_bg fills the background, so a tap on it closes the
        // popup.
        mainPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        RelativeLayout relative_weihu = view.findViewById(R.id.relative_weihu);
        RelativeLayout relative_xiaxian = view.findViewById(R.id.relative_xiaxian);

        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_dushu = view.findViewById(R.id.tv_dushu);
        TextView tv_kx_num = view.findViewById(R.id.tv_kx_num);
        TextView tv_cd_num = view.findViewById(R.id.tv_cd_num);
        TextView tv_gz_num = view.findViewById(R.id.tv_gz_num);
        TextView tv_distance = view.findViewById(R.id.tv_distance);
        ImageView img_navigation = view.findViewById(R.id.img_navigation);
        LinearLayout linear_item = view.findViewById(R.id.linear_item);

        RelativeLayout relative_bg = view.findViewById(R.id.relative_bg);
        // Status 1 hides both banners, 2 shows relative_weihu, 3 shows relative_xiaxian, and any
        // other value leaves the layout's default visibility.
        if (site.getStatus() == 1) {
            relative_xiaxian.setVisibility(View.GONE);
            relative_weihu.setVisibility(View.GONE);
        } else if (site.getStatus() == 2) {
            relative_xiaxian.setVisibility(View.GONE);
            relative_weihu.setVisibility(View.VISIBLE);
        } else if (site.getStatus() == 3) {
            relative_xiaxian.setVisibility(View.VISIBLE);
            relative_weihu.setVisibility(View.GONE);
        }
        relative_bg.setOnClickListener(new PopupDismissClickListener(this));
        linear_item.setOnClickListener(new StationDetailsClickListener(this, site));

        img_navigation.setOnClickListener(new StationNavigationClickListener(this, site));


        tv_name.setText(site.getName() + "");
        // Displays the sum of the electricity fee and the service fee, formatted by
        // AppUtils.fourDecimal.
        tv_dushu.setText(AppUtils.fourDecimal(AppUtils.add(site.getElectricFee(), site.getServiceFee())));
        tv_kx_num.setText(site.getFreeNum() + "");
        tv_cd_num.setText(site.getChargerNum() + "");
        tv_gz_num.setText(site.getFaultsNum() + "");
        tv_distance.setText(AppUtils.getDistanceStr(site.getDistance()));

        // An empty background drawable with outside touch enabled lets touches outside the content
        // dismiss the popup.
        mainPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mainPopupWindow.setOutsideTouchable(true);
        //设置弹窗弹出、消失动画
        mainPopupWindow.setAnimationStyle(R.style.dialogstyle);
        // Anchored to the bottom of the window that holds linear.
        mainPopupWindow.showAtLocation(linear, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {//定位回调监听
        if (mListener != null && amapLocation != null) {
            // An error code of 0 is AMap's success value; any other code is only logged and the
            // client keeps running.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                Log.i("why", amapLocation.getLatitude() + ".......定位........" + amapLocation.getLongitude());
                // Cached so the next setupLocationStyle can place the camera on this fix before a
                // new one arrives.
                AppApplication.lat = amapLocation.getLatitude();
                AppApplication.lng = amapLocation.getLongitude();
                this.lat = amapLocation.getLatitude();
                this.lng = amapLocation.getLongitude();
                this.localLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(localLatLng, AppConstant.ZOOM);
                aMap.moveCamera(mCameraUpdate);
                Log.i("why", "定位成功    " + amapLocation.getCity());
                // Stops fixes after the first success, making location a one-shot on this screen.
                deactivate();
                // Queries with the fix just stored in lat and lng.
                getMapList(lat, lng);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.i("why", errText);
            }
        }
    }

    public void getMapList(Double lat, Double lng) {
        // The helper returns [latitude, longitude]; addMarkToMap converts station coordinates back
        // from WGS-84, so the query uses the same datum as the stored stations.
        double[] wgs84LatLng = GcjAndWgsLatLonUtils.gcj02_To_Gps84(lat, lng);
        double lon = wgs84LatLng[1];
        // Reassigns the parameter, so the request below carries the converted latitude rather than
        // the map's.
        lat = wgs84LatLng[0];
        EasyHttp.post(this)
                .api(new ChargerManagerMapListApi()
                        .setDistance(100000)
                        .setLat(lat)
                        .setLng(lon)
                        .setName(""))
                .request(new HttpCallback<HttpData<ArrayList<ChargerManagerMapListApi.Bean>>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);

                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ArrayList<ChargerManagerMapListApi.Bean>> result) {
                        super.onSucceed(result);
                        // Each successful response replaces the markers; a failure leaves the
                        // previous ones on the map.
                        addMarkToMap(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }

                });
    }

    public void addMarkToMap(ArrayList<ChargerManagerMapListApi.Bean> listSites) {
        // All overlays but the my-location dot are removed before drawing, so each response
        // replaces the previous marker set instead of adding to it.
        aMap.clear(true);
        // One marker view is inflated per station and rendered into a bitmap icon.
        for (int i = 0; i < listSites.size(); i++) {
            View markerView = getLayoutInflater().inflate(R.layout.layout_marker_item_charge_point, null);
            LinearLayout linear_marker = markerView.findViewById(R.id.linear_marker);
            // This helper takes (lng, lat) and returns [lng, lat], so index 1 is the latitude and
            // index 0 the longitude below.
            double[] gcj02LngLat = GcjAndWgsLatLonUtils.wgs84togcj02(listSites.get(i).getLng(), listSites.get(i).getLat());
            LatLng latLngMarker = new LatLng(gcj02LngLat[1], gcj02LngLat[0]);
            ChargerManagerMapListApi.Bean site = listSites.get(i);
            Integer status = site.getStatus();
            Log.i("why", "status=" + status);
            // Status picks the marker background: 1, 2 and 3 each map to their own image, while
            // null or any other value keeps the layout's default.
            if (status != null && status == 1) {
                linear_marker.setBackgroundResource(R.mipmap.location_marker_x);
            } else if (status != null && status == 2) {
                linear_marker.setBackgroundResource(R.mipmap.location_marker_wh);
            } else if (status != null && status == 3) {
                linear_marker.setBackgroundResource(R.mipmap.location_marker_xx);
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latLngMarker.latitude, latLngMarker.longitude));
            markerOptions.zIndex(-1);
            // The period carries the station id so the marker click handler can match the marker
            // to its bean.
            markerOptions.period(site.getId());
            markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
            // The bean attached here is what the click handler casts back and passes to the popup.
            aMap.addMarker(markerOptions).setObject(site);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("why", "requestCode:" + requestCode + "----resultCode:" + resultCode);
        // Requires both the request code used by the search button and result code 1; other
        // results leave the map unchanged.
        if (requestCode == 1 && resultCode == 1) {
            if (data.hasExtra("search_enter")) {
                // The picked point is used as given for both the camera and the query, which
                // treats it as GCJ-02.
                LatLonPoint latLanParcelableExtra = data.getParcelableExtra("search_enter");
                lat=latLanParcelableExtra.getLatitude();
                lng=latLanParcelableExtra.getLongitude();
                searchLatLng = new LatLng(latLanParcelableExtra.getLatitude(), latLanParcelableExtra.getLongitude());
            }
            if (data.hasExtra("search_enter")) {
                String strSearch = data.getStringExtra("search_key");
                Log.i("why", "strSearch:" + strSearch);
                // Shows the chosen search text in black in the search bar.
                tv_ss.setText(strSearch);
                tv_ss.setTextColor(Color.parseColor("#000000"));
            }
            if (searchLatLng != null) {
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(searchLatLng, AppConstant.ZOOM);
                aMap.moveCamera(mCameraUpdate);
            }
            // Queries around the searched point, or around the previous centre if no point was
            // returned.
            getMapList(lat, lng);
        }
    }

    /**
     * 调起已安装的地图应用导航到 (lat, lng)：优先高德地图，其次百度地图，都没有时提示。坐标为 GCJ-02。
     * startAddress 与 endAddress 未用：调用方都传 ""，路线从当前位置出发，终点只带 name。
     */
    public void showGaodeBaiduMap(Context context, String startAddress, double lat, double lng, String name, String endAddress) {
        Intent intent;
        if (isInstalled(context, "com.autonavi.minimap")) {
            // The name is URI-encoded so spaces or non-ASCII characters cannot break the query
            // string.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + lat
                    + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
        } else if (isInstalled(context, "com.baidu.BaiduMap")) {
            // The coord_type parameter tells the app the coordinates are GCJ-02 rather than its
            // own datum.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                    + lat + "," + lng + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving"));
            intent.setPackage("com.baidu.BaiduMap");
        } else {
            toast("未安装地图应用");
            return;
        }
        // Starts the intent on the context passed in, which every caller supplies as this
        // activity.
        context.startActivity(intent);
    }

    private boolean isInstalled(Context context, String packageName) {
        try {
            // Any installed package with this name counts, whatever its version.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is the only failure treated as "not installed".
            return false;
        }
    }

    /**
     * 关闭充电站弹窗
     */
    static class PopupDismissClickListener implements View.OnClickListener {

        /**
         * Holds the activity so the static class can reach its popup field.
         */
        private final MapActivity mapActivity;

        PopupDismissClickListener(MapActivity mapActivity) {
            this.mapActivity = mapActivity;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Closes the popup currently stored on the activity, which is the one this listener
            // was created for unless another popup was shown since.
            mapActivity.mainPopupWindow.dismiss();
        }
    }

    /**
     * 进入充电站详情，维护中或已下线时只做提示
     */
    static class StationDetailsClickListener implements View.OnClickListener {

        private final MapActivity mapActivity;
        private final ChargerManagerMapListApi.Bean site;

        StationDetailsClickListener(MapActivity mapActivity, ChargerManagerMapListApi.Bean site) {
            this.mapActivity = mapActivity;
            this.site = site;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Only status 1 opens details, passing the station id and name under the keys
            // ChargeStationDetailsActivity reads.
            if (site.getStatus() == 1) {
                Intent intent = new Intent(mapActivity, ChargeStationDetailsActivity.class);
                intent.putExtra("LOTID", site.getId());
                intent.putExtra("LOTNAME", site.getName());
                mapActivity.startActivity(intent);
            } else {
                String status = "";
                // Status 2 reads as under maintenance; every other non-1 value, including 3, reads
                // as offline.
                if (site.getStatus() == 2) {
                    status = "维护中";
                } else {
                    status = "已下线";
                }
                mapActivity.toast("充电站" + status);
            }
        }
    }

    /**
     * 导航到充电站
     */
    static class StationNavigationClickListener implements View.OnClickListener {

        private final MapActivity mapActivity;
        private final ChargerManagerMapListApi.Bean site;

        StationNavigationClickListener(MapActivity mapActivity, ChargerManagerMapListApi.Bean site) {
            this.mapActivity = mapActivity;
            this.site = site;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Station coordinates come in WGS-84 and are converted to GCJ-02, the datum both
            // navigation intents are told to expect; the result is [lng, lat], so index 1 is the
            // latitude.
            double[] gcj02LngLat = GcjAndWgsLatLonUtils.wgs84togcj02(site.getLng(), site.getLat());
            double lat = gcj02LngLat[1];
            double lng = gcj02LngLat[0];
            mapActivity.showGaodeBaiduMap(mapActivity, "", lat, lng, site.getName(), "");
        }
    }
}
