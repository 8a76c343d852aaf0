/*
 * Checks the order details screen in its two layouts. The test opens the order list, switches to
 * the charging tab and then the finished tab, and taps a row on each through
 * ChargOrderActivityTest.tapRow, keeping the intents those taps start. open builds
 * OrderDetailsActivity from each intent and compares its fields with the matching server order. A
 * charging order (status 3) must hide the end-time, energy and amount rows, and a finished one
 * (status 4) must show them with their values.
 */
package com.lormeria.chargemanage.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetailsActivityTest extends AppTestCase {

    /** Opens the details with the intent a row tap built; checks the fields both layouts show. */
    private OrderDetailsActivity open(Intent rowTap, int status) {
        // Finds the order by the "ID" extra the tap put in the intent; get throws if none matches,
        // which fails the test.
        StandInServer.Order order = server.data().orders.stream()
                .filter(o -> o.id == rowTap.getIntExtra("ID", -1)).findFirst().get();
        assertEquals(status, order.status);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, rowTap).setup().get();
        // Details load asynchronously; once the plug number shows, the load is done and the other
        // fields can be read.
        waitFor(() -> order.plugNo.equals(details.tv_gun_number.getText().toString()));
        assertEquals(order.lotName, details.tv_lot_name.getText().toString());
        assertEquals(order.phone, details.tv_phone.getText().toString());
        assertEquals(order.startTime, details.tv_charge_time.getText().toString());
        if (status == 4) {
            assertEquals(order.endTime, details.tv_end_time.getText().toString());
            // setScale(2) prints power with two decimals; for example, 12.5 becomes "12.50" before
            // the unit is appended.
            assertEquals(order.power.setScale(2) + "度", details.tv_quantity_of_electricity.getText().toString());
            assertEquals(order.receiveAmount + "元", details.tv_amount.getText().toString());
        }
        return details;
    }

    @Test
    public void chargingAndFinishedOrdersShowTheirLayouts() {
        signIn();
        ChargOrderActivity list = Robolectric.buildActivity(ChargOrderActivity.class).setup().get();
        waitFor(() -> list.orderAdapter.getItemCount() == 20);
        list.findViewById(R.id.linear_charging).performClick();
        // Only four orders are charging, so the count falling to 4 means the tab's list has
        // arrived.
        waitFor(() -> list.orderAdapter.getItemCount() == 4);
        Intent chargingTap = ChargOrderActivityTest.tapRow(list, 0);
        list.findViewById(R.id.linear_end_charging).performClick();
        // A status-4 first row shows the finished tab's page has replaced the charging one before
        // the tap.
        waitFor(() -> list.orderAdapter.getItem(0).getStatus() == 4);
        // Row 1: row 0 again within the debounce window would be dropped.
        Intent finishedTap = ChargOrderActivityTest.tapRow(list, 1);

        OrderDetailsActivity charging = open(chargingTap, 3);
        assertEquals("充电中", charging.tv_status.getText().toString());
        for (View row : new View[]{charging.linear_end_time, charging.linear_quantity_of_electricity, charging.linear_amount}) {
            assertEquals(View.GONE, row.getVisibility());
        }
        OrderDetailsActivity finished = open(finishedTap, 4);
        assertEquals("充电结束", finished.tv_status.getText().toString());
        for (View row : new View[]{finished.linear_end_time, finished.linear_quantity_of_electricity, finished.linear_amount}) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
    }
}
