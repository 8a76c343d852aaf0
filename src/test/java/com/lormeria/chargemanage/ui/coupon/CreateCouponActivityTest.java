/*
 * Tests the coupon creation form reached from the coupon list's title-bar button. Submitting an
 * incomplete form must name the first missing field, in a fixed order. A server refusal must keep
 * the form open, and an accepted coupon must be stored with every field as entered. Each time
 * window must refuse a start at or after its end, whichever end is picked first, and a refused
 * pick must leave the earlier value in force.
 */
package com.lormeria.chargemanage.ui.coupon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CreateCouponActivityTest extends AppTestCase {

    /**
     * The toast shown when a start time is not before its end time.
     */
    private static final String REFUSED = "开始时间不能大于或等于结束时间";

    /** Opens the form as the coupon list's title bar "新建" does, once the station list is in. */
    private CreateCouponActivity open() {
        signIn();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        coupons.tvTitle.findViewsWithText(found, "新建", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Intent intent = shadowOf(coupons).getNextStartedActivity();
        CreateCouponActivity form = Robolectric.buildActivity(CreateCouponActivity.class, intent).setup().get();
        // Stations load asynchronously; picking before the list matches the server's lot count
        // would find no rows.
        waitFor(() -> form.list.size() == server.data().lots.size());
        return form;
    }

    /** Opens a picker row's popup and taps its row at position. */
    private void pick(View pickerRow, int position) {
        pickerRow.performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = content.findViewById(R.id.rcy_site);
        // The popup's rows exist only after the looper runs, so the holder lookup follows the
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Opens a time row's picker, sets its wheels (found by tag) to "yyyy-MM-dd HH:mm:ss" and confirms.
     * Days stay at most 28: set this way, the day wheel keeps the current month's length.
     */
    private void pickTime(View timeRow, String time) {
        timeRow.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] tags = {"year", "month", "day", "hour", "min", "second"};
        String[] parts = time.split("[- :]");
        for (int i = 0; i < tags.length; i++) {
            // Wheel items count from each wheel's first value: 1900 for the year, 1 for month and
            // day, and 0 for the rest. So "2027-01-28 20:00:00" selects items 127, 0, 27, 20, 0,
            // 0.
            int first = i == 0 ? 1900 : i < 3 ? 1 : 0;
            ((WheelView) picker.findViewWithTag(tags[i])).setCurrentItem(Integer.parseInt(parts[i]) - first);
        }
        // Clearing toasts first makes a caller's lastToast or shownToastCount reflect this pick
        // alone.
        ShadowToast.reset();
        picker.findViewWithTag("submit").performClick();
    }

    private String submit(CreateCouponActivity form) {
        ShadowToast.reset();
        // The button was tapped moments before, so the single-click window is moved past, or this
        // tap would be dropped and no toast would show.
        Taps.afterSingleClickWindow();
        form.tv_commit.performClick();
        return lastToast();
    }

    @Test
    public void submitChecksInOrderThenTheServerHoldsTheCoupon() {
        CreateCouponActivity form = open();
        assertEquals("请输入券名称", submit(form));
        form.edit_name.setText("王府井新人券");
        assertEquals("请选择充电站", submit(form));
        // Row 1 of the station popup is the lot whose name is asserted next; the stored coupon
        // later records it as lotId 2.
        pick(form.linear_charging_station, 1);
        assertEquals("王府井充电站", form.tv_lot_name.getText().toString());
        assertEquals("请输折现金额", submit(form));
        form.edit_discount.setText("0");
        assertEquals("请选择领取开始时间", submit(form));
        pickTime(form.linear_lq_start_time, "2027-01-01 08:00:00");
        assertEquals("请选择领取结束时间", submit(form));
        pickTime(form.linear_lq_end_time, "2027-01-28 20:00:00");
        assertEquals("请选择生效时间", submit(form));
        pickTime(form.linear_ss_start_time, "2027-01-01 00:00:00");
        assertEquals("请选择失效时间", submit(form));
        pickTime(form.linear_ss_end_time, "2027-02-28 23:59:59");
        pick(form.linear_state, 0);
        assertEquals("开启", form.tv_per_user_limit_num.getText().toString());
        form.edit_limit.setText("12345678901"); // past an int: the field keeps nine digits
        assertEquals("123456789", form.edit_limit.getText().toString());
        form.edit_limit.setText("100");
        form.edit_problem.setText("首单立减");

        // The server refuses a zero discount: its message shows and the form stays.
        Taps.afterSingleClickWindow();
        form.tv_commit.performClick();
        waitFor(() -> "折现金额须大于0".equals(lastToast()));
        // Five is the seeded coupon count, so an unchanged size means the refused request created
        // nothing.
        assertEquals(5, server.data().coupons.size());
        assertFalse(form.isFinishing());

        form.edit_discount.setText("6.5");
        Taps.afterSingleClickWindow();
        form.tv_commit.performClick();
        waitFor(form::isFinishing);
        assertEquals("创建成功！", lastToast());
        // The new coupon follows the five seeded ones at index 5; the state picked at popup row 0
        // is stored as status 1.
        StandInServer.Coupon made = server.data().coupons.get(5);
        assertEquals(List.of("王府井新人券", 2, "6.5", "2027-01-01 08:00:00", "2027-01-28 20:00:00",
                        "2027-01-01 00:00:00", "2027-02-28 23:59:59", 100, 1, "首单立减", 1),
                List.of(made.name, made.lotId, made.discount.toPlainString(), made.receiveStartTime, made.receiveEndTime,
                        made.startTime, made.endTime, made.limitNum, made.perUserLimitNum, made.remark, made.status));
    }

    @Test
    public void startMustComeBeforeEndInBothWindows() {
        CreateCouponActivity form = open();
        // Receive window, end picked first: an equal start is refused, a second earlier is taken.
        pickTime(form.linear_lq_end_time, "2027-01-10 00:00:00");
        pickTime(form.linear_lq_start_time, "2027-01-10 00:00:00");
        assertEquals(REFUSED, lastToast());
        assertEquals("请选择", form.tv_lq_start_time.getText().toString());
        pickTime(form.linear_lq_start_time, "2027-01-09 23:59:59");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("2027-01-09 23:59:59", form.tv_lq_start_time.getText().toString());

        // Use window, start picked first: an earlier end is refused, a second later is taken.
        pickTime(form.linear_ss_start_time, "2027-03-01 12:00:00");
        pickTime(form.linear_ss_end_time, "2027-02-28 12:00:00");
        assertEquals(REFUSED, lastToast());
        assertEquals("请选择", form.tv_ss_end_time.getText().toString());
        pickTime(form.linear_ss_end_time, "2027-03-01 12:00:01");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("2027-03-01 12:00:01", form.tv_ss_end_time.getText().toString());

        // A refused pick leaves the accepted time in force: the other end is then checked against it.
        pickTime(form.linear_lq_start_time, "2027-01-25 00:00:00");
        assertEquals(REFUSED, lastToast());
        pickTime(form.linear_lq_end_time, "2027-01-20 00:00:00");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("2027-01-20 00:00:00", form.tv_lq_end_time.getText().toString());
        // 2027-02-01 is before the use start of 2027-03-01 12:00:00, so it is refused. The end
        // stays 12:00:01, which the new start of 11:00:00 precedes.
        pickTime(form.linear_ss_end_time, "2027-02-01 00:00:00");
        assertEquals(REFUSED, lastToast());
        pickTime(form.linear_ss_start_time, "2027-03-01 11:00:00");
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("2027-03-01 11:00:00", form.tv_ss_start_time.getText().toString());
    }
}
