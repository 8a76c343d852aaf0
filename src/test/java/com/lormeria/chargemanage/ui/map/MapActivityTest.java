package com.lormeria.chargemanage.ui.map;

import static com.lormeria.chargemanage.ui.station.ChargeStationActivityTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.hjq.http.EasyConfig;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.api.ChargerManagerMapListApi;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.MainActivity;
import com.lormeria.chargemanage.ui.Taps;
import com.lormeria.chargemanage.ui.station.details.ChargeStationDetailsActivity;
import com.lormeria.chargemanage.util.GcjAndWgsLatLonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

public class MapActivityTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetTheFix() {
        AppApplication.lat = 39.909175;
        AppApplication.lng = 116.397446;
    }

    /** The map as the drawer's map row opens it, before the location permission is granted. */
    private MapActivity open() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_charging_map).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void locatesShowsNearbyStationsAndOpensThemFromTheirPopup() {
        MapActivity map = open();
        // The permission dialog, then the system's request, answered with a grant.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        assertTrue(List.of(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(map).clearNextStartedActivities();

        // No fix yet: the camera's first centre (central 北京) gives the five 北京 stations.
        waitFor(() -> lotIds(map).size() == 5);

        // A fix near the 武林广场 station: the device's is WGS-84, AMap reports it in GCJ-02 as the map draws.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2770);
        fix.setLongitude(120.1620);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> lotIds(map).equals(List.of(6)));
        double[] station = GcjAndWgsLatLonUtils.wgs84togcj02(120.159500, 30.274300);
        LatLng pin = field(markers(map).get(0), "position");
        assertArrayEquals(new double[]{station[1], station[0]}, new double[]{pin.latitude, pin.longitude}, 1e-9);

        tap(map, 6);
        View popup = map.mainPopupWindow.getContentView();
        // Name, price (0.7 + 0.5 per kWh), free, charging and faulty plugs.
        assertEquals(List.of("武林广场充电站", "1.2000", "2", "0", "0"), texts(popup,
                R.id.tv_name, R.id.tv_dushu, R.id.tv_kx_num, R.id.tv_cd_num, R.id.tv_gz_num));
        // The server's distance from the device's fix (a few metres off: the app's inverse is approximate).
        long shown = Long.parseLong(text(popup, R.id.tv_distance).replace(" m", ""));
        assertEquals(StandInServer.haversine(30.2770, 120.1620, 30.274300, 120.159500), shown, 5);
        popup.findViewById(R.id.linear_item).performClick();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(ChargeStationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(6, details.getIntExtra("LOTID", 0));

        // Both requests of the fix answered, panning to 北京 reloads its stations; 西单 is under maintenance: a toast, no details.
        waitFor(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        map.aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9133, 116.3745)));
        waitFor(() -> lotIds(map).size() == 5);
        tap(map, 3);
        popup = map.mainPopupWindow.getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.relative_weihu).getVisibility());
        popup.findViewById(R.id.linear_item).performClick();
        assertEquals("充电站维护中", lastToast());
        assertNull(shadowOf(map).getNextStartedActivity());

        // The current-location button brings the camera, and the stations, back to the fix.
        map.findViewById(R.id.img_current_location).performClick();
        waitFor(() -> lotIds(map).equals(List.of(6)));
        CameraPosition camera = field(map.aMap, "cameraPosition");
        assertEquals(GcjAndWgsLatLonUtils.wgs84togcj02(120.1620, 30.2770)[1], camera.target.latitude, 1e-9);
    }

    @Test
    public void navigationNeedsAnInstalledMapApp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity map = open();
        waitFor(() -> lotIds(map).size() == 5);
        tap(map, 2);
        View navigate = map.mainPopupWindow.getContentView().findViewById(R.id.img_navigation);

        navigate.performClick();
        assertEquals("未安装地图应用", lastToast());
        assertNull(shadowOf(map).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        Taps.afterSingleClickWindow();
        navigate.performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        double[] gcj = GcjAndWgsLatLonUtils.wgs84togcj02(116.410820, 39.914510);
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(
                "amapuri://route/plan/?dlat=" + gcj[1] + "&dlon=" + gcj[0] + "&dname=" + "%E7%8E%8B"));
    }

    @Test
    public void cancellingThePermissionDialogLeavesTheMapEmpty() {
        MapActivity map = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(map).getLastRequestedPermission());
        assertNull(map.aMap);
        map.findViewById(R.id.img_current_location).performClick(); // no map to move: nothing happens
        assertNull(map.aMap);
    }

    /** WGS-84 <-> GCJ-02: a known offset, the round trip, and no change outside China. */
    @Test
    public void coordinateConversions() {
        // 北京 (116.404, 39.915) is shown about 600 m east and 150 m north on the GCJ-02 map.
        double[] gcj = GcjAndWgsLatLonUtils.wgs84togcj02(116.404, 39.915);
        assertArrayEquals(new double[]{116.41024449916938, 39.91640428150164}, gcj, 1e-9);
        double[] back = GcjAndWgsLatLonUtils.gcj02_To_Gps84(gcj[1], gcj[0]);
        assertArrayEquals(new double[]{39.915, 116.404}, back, 2e-5);
        // London and Tokyo are passed through both ways.
        assertArrayEquals(new double[]{-0.1276, 51.5072}, GcjAndWgsLatLonUtils.wgs84togcj02(-0.1276, 51.5072), 0);
        assertArrayEquals(new double[]{35.6762, 139.6503}, GcjAndWgsLatLonUtils.gcj02_To_Gps84(35.6762, 139.6503), 0);
    }

    // ------------------------------------------------------------------ reading the AMap stand-in

    static List<Marker> markers(MapActivity map) {
        return map.aMap == null ? List.of() : field(map.aMap, "markers");
    }

    /** The stations the map's markers stand for. */
    static List<Integer> lotIds(MapActivity map) {
        return markers(map).stream().map(m -> ((ChargerManagerMapListApi.Bean) m.getObject()).getId())
                .collect(Collectors.toList());
    }

    /** Taps the marker of that station, as the map hands a tap to its marker listener. */
    private static void tap(MapActivity map, int lotId) {
        AMap.OnMarkerClickListener listener = field(map.aMap, "onMarkerClickListener");
        listener.onMarkerClick(markers(map).get(lotIds(map).indexOf(lotId)));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
