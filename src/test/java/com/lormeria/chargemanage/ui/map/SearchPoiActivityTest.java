/*
 * Drives the map's search screen end to end and checks what a pick does to the map and to the kept
 * history. openSearch builds MapActivity once per test and waits for its first five lots, then
 * taps the search bar and builds SearchPoiActivity from the intent the map started for result.
 * Typed text is answered asynchronously, so the tests poll rows with waitFor. pick taps a row,
 * waits for the screen to finish and passes its result back to the map through receiveResult. The
 * map, the pending request and the current search controller are fields shared by these helpers,
 * so every openSearch tears down the previous search screen before opening another.
 */
package com.lormeria.chargemanage.ui.map;

import static com.lormeria.chargemanage.ui.map.MapActivityTest.field;
import static com.lormeria.chargemanage.ui.map.MapActivityTest.lotIds;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.ui.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiActivityTest extends AppTestCase {

    /**
     * Built on the first openSearch and reused afterwards, so the result of each pick lands on the
     * same map.
     */
    private MapActivity map;
    /**
     * Start-for-result request from the latest search-bar tap; pick gives its intent back to
     * receiveResult together with the search screen's reply.
     */
    private ShadowActivity.IntentForResult request;
    /**
     * Kept so the next openSearch can pause, stop and destroy this screen before it builds a new
     * one.
     */
    private ActivityController<SearchPoiActivity> searchScreen;

    /**
     * The map (location granted, no fix) and the search screen as its search bar opens it; the
     * previous search screen is gone by then, as it is in the app.
     */
    private SearchPoiActivity openSearch() {
        // The old screen is destroyed first, so any history the new screen shows must come from
        // what was saved, not from the old instance.
        if (searchScreen != null) {
            searchScreen.pause().stop().destroy();
        }
        // The map exists only after sign-in and both location grants; waiting for five lot ids
        // lets its first station load finish before any search changes the list.
        if (map == null) {
            signIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            map = Robolectric.buildActivity(MapActivity.class).setup().get();
            waitFor(() -> lotIds(map).size() == 5);
        }
        // Waits out the single-click window so that this tap, which may come right after the
        // previous one, is not dropped.
        Taps.afterSingleClickWindow();
        map.findViewById(R.id.linear_ss).performClick();
        // The assertion fixes the request code at 1; the same intent then builds the search
        // screen, so it gets whatever extras the map sent.
        request = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        searchScreen = Robolectric.buildActivity(SearchPoiActivity.class, request.intent).setup();
        return searchScreen.get();
    }

    private static ListView list(SearchPoiActivity search) {
        return search.findViewById(R.id.resultList);
    }

    /** The names in the list's rows, top first. */
    private static List<String> rows(SearchPoiActivity search) {
        ListView list = list(search);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // If there is no adapter or the list is not visible, the loop reads nothing and returns an
        // empty list; otherwise each row is inflated fresh through getView rather than taken from
        // laid-out children.
        for (int i = 0; adapter != null && list.getVisibility() == View.VISIBLE && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Taps a row; the POI lookup answers and the screen hands its result back to the map. */
    private void pick(SearchPoiActivity search, int row) {
        ListView list = list(search);
        // The row's view, with the row index as both position and id, goes to the list's
        // item-click listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The POI lookup is asynchronous, so the result code and intent are read only once the
        // screen is finishing.
        waitFor(search::isFinishing);
        shadowOf(map).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private void searchAndPick(String keyword) {
        SearchPoiActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_input)).setText(keyword);
        // Requiring the top row to contain the keyword skips stale rows from earlier text or from
        // the history list.
        waitFor(() -> !rows(search).isEmpty() && rows(search).get(0).contains(keyword));
        pick(search, 0);
    }

    @Test
    public void typingGivesTipsAndPickingMovesTheMapThereWithItsStations() {
        SearchPoiActivity search = openSearch();
        // With nothing typed, the empty placeholder is what shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rea_null).getVisibility());

        EditText input = search.findViewById(R.id.search_input);
        // A keyword with no match fills tv_msg with the no-results message instead of rows.
        input.setText("没有这个地方");
        waitFor(() -> search.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertEquals("抱歉，没有搜索到结果，请换个关键词试试", ((TextView) search.findViewById(R.id.tv_msg)).getText().toString());
        input.setText("杭州东站");
        waitFor(() -> rows(search).size() == 2);
        assertEquals(List.of("杭州东站", "杭州东站停车场充电站"), rows(search));
        input.setText("武林");
        waitFor(() -> rows(search).equals(List.of("武林广场")));
        pick(search, 0);

        // The picked name fills the map's search bar, and the camera centres on its coordinates;
        // the lots then reload around that point, leaving only lot 6.
        assertEquals("武林广场", ((TextView) map.findViewById(R.id.tv_ss)).getText().toString());
        CameraPosition camera = field(map.aMap, "cameraPosition");
        assertEquals(30.272143, camera.target.latitude, 1e-9);
        assertEquals(120.164231, camera.target.longitude, 1e-9);
        waitFor(() -> lotIds(map).equals(List.of(6)));

        // The pick is kept: the next search opens on it, with its remove button.
        SearchPoiActivity again = openSearch();
        assertEquals(List.of("武林广场"), rows(again));
        View row = list(again).getAdapter().getView(0, null, list(again));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_remove).getVisibility());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndRowsCanBeRemovedOrCleared() {
        searchAndPick("杭州东站");
        searchAndPick("武林");
        searchAndPick("黄龙");
        SearchPoiActivity search = openSearch();
        // Newest first: the last pick heads the list.
        assertEquals(List.of("黄龙体育中心", "武林广场", "杭州东站"), rows(search));
        // Picking an older entry moves it to the top instead of adding it again.
        pick(search, 2);
        search = openSearch();
        assertEquals(List.of("杭州东站", "黄龙体育中心", "武林广场"), rows(search));

        // The second row's remove button (an EventBus MessageEvent) drops just that entry, for good.
        ListView list = list(search);
        // The remove button on row 1 updates the rows at once, with no reopen; reopening next
        // confirms the removal was saved.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_remove).performClick();
        assertEquals(List.of("杭州东站", "武林广场"), rows(search));
        search = openSearch();
        assertEquals(List.of("杭州东站", "武林广场"), rows(search));

        // Clearing empties the list and brings back the placeholder; the final openSearch proves
        // the clear was saved too.
        search.findViewById(R.id.tv_all_clear).performClick();
        assertEquals(List.of(), rows(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rea_null).getVisibility());
        assertEquals(List.of(), rows(openSearch()));
    }
}
