package com.lormeria.chargemanage.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyConfig;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ChargOrderActivityTest extends AppTestCase {

    private ActivityController<ChargOrderActivity> screen;

    private ChargOrderActivity open() {
        signIn();
        screen = Robolectric.buildActivity(ChargOrderActivity.class).setup();
        ChargOrderActivity activity = screen.get();
        waitFor(() -> activity.orderAdapter.getItemCount() == 20);
        return activity;
    }

    /** The server's orders of a status (null: all) and lot name, newest first, as the list shows them. */
    private List<Integer> serverIds(Integer status, String lotName) {
        return server.data().orders.stream()
                .filter(o -> (status == null || o.status == status) && o.lotName.contains(lotName))
                .sorted(Comparator.comparing((StandInServer.Order o) -> o.start).reversed())
                .map(o -> o.id).collect(Collectors.toList());
    }

    static List<Integer> shownIds(ChargOrderActivity activity) {
        return IntStream.range(0, activity.orderAdapter.getItemCount())
                .mapToObj(i -> activity.orderAdapter.getItem(i).getId()).collect(Collectors.toList());
    }

    /** The text of a view in a list row, the row scrolled into sight first. */
    static String rowText(ChargOrderActivity activity, int position, int id) {
        activity.recycle_records.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.recycle_records.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the intent it started (null: none). */
    static Intent tapRow(ChargOrderActivity activity, int position) {
        rowText(activity, position, R.id.tv_lot_name);
        // Drawn first, as a device does before a tap: the debounce key holds the row's toString,
        // which shows its "dirty" flag, and Robolectric draws no frames itself.
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        activity.recycle_records.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listRefreshSearchAndDebouncedRowTap() {
        ChargOrderActivity activity = open();
        int newestId = serverIds(null, "").get(0);
        StandInServer.Order newest = server.data().orders.stream().filter(o -> o.id == newestId).findFirst().get();
        assertEquals(newest.lotName, rowText(activity, 0, R.id.tv_lot_name));
        assertEquals("充电中", rowText(activity, 0, R.id.tv_status));

        // Pull to refresh: the order gone from the server is gone from the list.
        server.data().orders.remove(newest);
        activity.sl_refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shownIds(activity).equals(serverIds(null, "").subList(0, 20)));

        activity.tv_ss.setText("西单");
        activity.findViewById(R.id.linear_search_for).performClick();
        List<Integer> xidan = serverIds(null, "西单");
        waitFor(() -> shownIds(activity).equals(xidan));
        assertEquals("西单充电站", rowText(activity, xidan.size() - 1, R.id.tv_lot_name));

        // A row tap opens its details; the same tap again at once is dropped; another row goes through.
        Intent first = tapRow(activity, 0);
        assertEquals(OrderDetailsActivity.class.getName(), first.getComponent().getClassName());
        assertEquals((int) xidan.get(0), first.getIntExtra("ID", -1));
        assertNull(tapRow(activity, 0));
        assertEquals((int) xidan.get(1), tapRow(activity, 1).getIntExtra("ID", -1));
    }

    @Test
    public void tabsFilterByStatusOnTheServer() {
        ChargOrderActivity activity = open();
        int[] tabs = {R.id.linear_charging, R.id.linear_end_charging, R.id.linear_all};
        Integer[] statuses = {3, 4, null};
        String[] shownStatus = {"充电中", "充电结束", "充电中"};
        for (int t = 0; t < tabs.length; t++) {
            activity.findViewById(tabs[t]).performClick();
            List<Integer> expected = serverIds(statuses[t], "");
            waitFor(() -> shownIds(activity).equals(expected.subList(0, Math.min(20, expected.size()))));
            assertEquals(shownStatus[t], rowText(activity, 0, R.id.tv_status));
        }
    }

    @Test
    public void aTabTappedWhileTheListIsComingShowsOnlyThatTab() throws InterruptedException {
        ChargOrderActivity activity = open();
        activity.findViewById(R.id.linear_search_for).performClick();
        // The search's first page of every order has come back but is not shown yet when the tab is tapped.
        long end = System.currentTimeMillis() + 10000;
        while (EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Taps.afterSingleClickWindow();
        activity.findViewById(R.id.linear_charging).performClick();
        waitFor(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serverIds(3, ""), shownIds(activity));
    }

    @Test
    public void fullPageAsksForTheNextAndShortPageEnds() {
        ChargOrderActivity activity = open();
        // Showing the last row of the full first page loads page 2 (the short rest) and appends it.
        activity.recycle_records.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> shownIds(activity).equals(serverIds(null, "")));
        // After the short page nothing more is asked for (a reply would come within a few ms).
        activity.recycle_records.scrollToPosition(27);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(28, activity.orderAdapter.getItemCount());
        // Coming back reloads from page 1, each order once.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> shownIds(activity).equals(serverIds(null, "").subList(0, 20)));
    }
}
