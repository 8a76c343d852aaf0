/*
 * Signs in, opens the coupon list and waits for its five rows, then opens the detail screen of two
 * seeded coupons, one with limits and one without, and compares its text views with the server's
 * data for that coupon. openFromList taps a row's 详情 cell and builds CouponDetailActivity from the
 * intent that tap started. It asserts the ten fields that don't depend on limits and returns the
 * three count texts, so the test can check those for each coupon.
 */
package com.lormeria.chargemanage.ui.coupon.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.coupon.CouponActivity;
import com.lormeria.chargemanage.ui.coupon.CouponActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CouponDetailActivityTest extends AppTestCase {

    /**
     * Taps 详情 on the coupon list's row for this coupon, opens the details with that intent and
     * checks the fields every coupon shows; returns the three count fields' texts.
     */
    private List<String> openFromList(CouponActivity list, StandInServer.Coupon coupon) {
        // The row index is 5 - id: coupon 4 is at row 1 and coupon 2 at row 3.
        CouponActivityTest.inRow(list, 5 - coupon.id, R.id.tv_xq).performClick();  // newest first
        CouponDetailActivity d = Robolectric.buildActivity(CouponDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The create time appears once the detail request has answered, so the fields below are
        // read after the reply.
        waitFor(() -> coupon.createTime.equals(d.tv_create_time.getText().toString()));
        // The type, status and remark are fixed strings for both coupons checked here. The amount
        // loses trailing zeros before 元 is appended, so a discount of 5.00 reads "5元".
        assertEquals(List.of(coupon.name, coupon.lotName, "服务费折现券", coupon.discount.stripTrailingZeros().toPlainString() + "元",
                        coupon.receiveStartTime, coupon.receiveEndTime, coupon.startTime, coupon.endTime, "已发放", "无"),
                texts(d.tv_coupon_name, d.tv_cdz_name, d.tv_coupon_type, d.tv_coupon_money, d.tv_lq_start_time,
                        d.tv_lq_end_time, d.tv_ss_start_time, d.tv_ss_end_time, d.tv_coupon_status, d.tv_remark));
        // These are returned rather than asserted because limited and unlimited coupons show them
        // differently.
        return texts(d.tv_lq_num, d.tv_sylq_num, d.tv_limit_num);
    }

    private static List<String> texts(TextView... views) {
        return Stream.of(views).map(v -> v.getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void limitedAndUnlimitedCouponsShowTheServersValues() {
        signIn();
        CouponActivity list = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycle_coupon);
        // Waiting for all five rows makes the row indexes in openFromList valid.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        StandInServer.Coupon limited = server.data().coupons.get(3);
        StandInServer.Coupon unlimited = server.data().coupons.get(1);
        // This pins the seed values that the expected texts below rely on: a total and remainder
        // of 40 and a per-user limit of 1 for coupon 4.
        assertEquals(List.of(4, 40, 40, 1), List.of(limited.id, limited.limitNum, limited.remainNum, limited.perUserLimitNum));
        assertEquals(List.of(2, 0, 0), List.of(unlimited.id, unlimited.limitNum, unlimited.perUserLimitNum));

        // Total, remaining (40 left: the mended slip showed "不限制"), per-user limit.
        assertEquals(List.of("40", "40", "限制"), openFromList(list, limited));
        // Coupon 2 has a total and per-user limit of 0, which shows as 不限制 in all three fields.
        assertEquals(List.of("不限制", "不限制", "不限制"), openFromList(list, unlimited));
    }
}
