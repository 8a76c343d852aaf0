/*
 * Opens MainActivity signed in and compares what it shows with the data held by `server`, then
 * exercises the double-back exit, sign-out, the version check and the single-tap guard. Expected
 * figures are recomputed from server.data() rather than written out. Tests that tap one control
 * twice call Taps.afterSingleClickWindow in between, or the second tap is dropped.
 */
package com.lormeria.chargemanage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.agreement.AgreementActivity;
import com.lormeria.chargemanage.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

/** Dashboard, sign out, version check. */
public class MainActivityTest extends AppTestCase {

    /**
     * signIn comes before the build so the dashboard's first requests go out signed in.
     */
    private MainActivity open() {
        signIn();
        // The intent LoginActivity starts after a sign-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Sums one BigDecimal field over today's orders (daysAgo 0), skipping nulls, and sets scale 2
     * to match the screen's two-decimal text; for example, 3.5 and 1.25 give "4.75", and no orders
     * give "0.00".
     */
    private BigDecimal today(Function<StandInServer.Order, BigDecimal> value) {
        return server.data().orders.stream().filter(o -> o.daysAgo == 0).map(value)
                .filter(v -> v != null).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2);
    }

    /**
     * Counts devices across all lots: type 0 means every device, otherwise only that type; 1 and 2
     * feed the two per-type counters asserted below.
     */
    private long devices(int type) {
        return server.data().lots.stream().flatMap(l -> l.devices.stream()).filter(d -> type == 0 || d.type == type).count();
    }

    @Test
    public void dashboardShowsUserDateVersionAndTodaysFigures() {
        MainActivity main = open();
        assertEquals("admin", text(main, R.id.tv_name));
        assertEquals("您好，admin", text(main, R.id.tv_draw_name));
        assertTrue(text(main, R.id.tv_time).startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"))));
        assertEquals("v1.0.0", text(main, R.id.tv_version));

        String todays = String.valueOf(server.data().orders.stream().filter(o -> o.daysAgo == 0).count());
        // The figures arrive asynchronously, so the test waits for the order count before reading
        // the other figures.
        waitFor(() -> text(main, R.id.tv_order_num).equals(todays));
        assertEquals(today(o -> o.receiveAmount).toPlainString(), text(main, R.id.tv_ss_money));
        // Only status-4 orders add their discount; the others map to null, and today skips them.
        assertEquals(today(o -> o.status == 4 ? o.discountFee : null).toPlainString(), text(main, R.id.tv_yh_money));
        assertEquals(today(o -> o.power).toPlainString(), text(main, R.id.tv_charge_electricity));
        assertEquals(String.valueOf(server.data().lots.size()), text(main, R.id.tv_stand_num));
        assertEquals(String.valueOf(devices(0)), text(main, R.id.tv_pile_num));
        assertEquals(String.valueOf(server.data().lots.stream().flatMap(l -> l.devices.stream())
                .mapToInt(d -> d.chargerPlugResults.size()).sum()), text(main, R.id.tv_device_num));
        assertEquals(String.valueOf(devices(1)), text(main, R.id.tv_man_num));
        assertEquals(String.valueOf(devices(2)), text(main, R.id.tv_kuai_num));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTheWindow() {
        MainActivity main = open();
        // The first idle places the first press clear of any earlier one. A press two seconds
        // later counts as a first press again, while one a second later falls inside the window
        // and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertEquals("再按一次退出应用", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed(); // too late: counts as a first press again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void signOutEndsTheTokenAndReturnsToSignIn() {
        MainActivity main = open();
        // Agreements is opened first so the test can check that signing out also finishes a screen
        // already on the stack.
        main.findViewById(R.id.img_tx).performClick(); // open the drawer
        main.findViewById(R.id.linear_xy).performClick();
        Activity agreements = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        main.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号吗？", ((TextView) confirm.findViewById(R.id.tv_message_message)).getText().toString());
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        waitFor(main::isFinishing);

        // "test-token" is gone from the server's tokens, so sign-out reached the server, not just
        // the screen.
        assertFalse(server.data().tokens.contains("test-token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreements.isFinishing());
    }

    @Test
    public void versionCheckOffersANewerVersionElseSaysLatest() {
        MainActivity main = open();
        main.findViewById(R.id.linear_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(server.data().version.get("android_version").getAsString(),
                ((TextView) update.findViewById(R.id.tv_update_name)).getText().toString());
        assertEquals(server.data().version.get("update_info").getAsString(),
                ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        update.dismiss();

        // With version_code 1 the server's version is no newer than the installed one, so the
        // second check must toast and open no second dialog.
        server.data().version.addProperty("version_code", 1); // the installed version
        Taps.afterSingleClickWindow();
        main.findViewById(R.id.linear_version).performClick();
        waitFor(() -> lastToast().equals("当前已是最新版本"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** @SingleClick, woven at build time: a second tap within the window starts no second screen. */
    @Test
    public void aSecondTapWithinTheWindowIsDropped() {
        MainActivity main = open();
        main.findViewById(R.id.card_device).performClick();
        main.findViewById(R.id.card_device).performClick();
        // Each getNextStartedActivity call consumes one started intent, so non-null then null
        // proves the double tap started exactly one screen.
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
        Taps.afterSingleClickWindow();
        main.findViewById(R.id.card_device).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }
}
