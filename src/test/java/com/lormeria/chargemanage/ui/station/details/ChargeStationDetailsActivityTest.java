package com.lormeria.chargemanage.ui.station.details;

import static com.lormeria.chargemanage.ui.station.ChargeStationActivityTest.icon;
import static com.lormeria.chargemanage.ui.station.ChargeStationActivityTest.row;
import static com.lormeria.chargemanage.ui.station.ChargeStationActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.station.ChargeStationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ChargeStationDetailsActivityTest extends AppTestCase {

    @Test
    public void showsTheStationsPilesAndDisablesOneAfterConfirming() {
        signIn();
        ChargeStationActivity list = Robolectric.buildActivity(ChargeStationActivity.class).setup().get();
        RecyclerView lots = list.findViewById(R.id.recycle_charge);
        // Loading is asynchronous, so the test polls until all six stations have arrived before
        // tapping one.
        waitFor(() -> lots.getAdapter().getItemCount() == 6);
        row(lots, 0).performClick();
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built by hand from that intent.
        Intent intent = shadowOf(list).getNextStartedActivity();
        ChargeStationDetailsActivity activity =
                Robolectric.buildActivity(ChargeStationDetailsActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recycle_charge_details);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        ViewGroup titleBar = activity.findViewById(R.id.tv_title);
        // The station name sits in the title bar's second child.
        assertEquals("天安门东充电站", ((TextView) titleBar.getChildAt(1)).getText().toString());
        // BJTAM001: two plugs, charging and free; BJTAM003: one faulty plug, disabled.
        View two = row(rv, 0);
        assertEquals(List.of("BJTAM001", "停用"), texts(two, R.id.tv_name, R.id.tv_commit));
        // The second plug's group shows only for a two-plug pile; the single-plug row checked
        // below has it gone.
        assertEquals(View.VISIBLE, two.findViewById(R.id.linear_2z).getVisibility());
        waitFor(() -> icon(two.findViewById(R.id.img_1z_state)) == R.mipmap.icon_charge_station_detalis_cdz_cd);
        assertEquals(R.mipmap.icon_charge_station_detalis_cdz_kx, icon(two.findViewById(R.id.img_2z_state)));
        assertEquals(R.mipmap.icon_main_kuai, icon(two.findViewById(R.id.img_state)));
        View one = row(rv, 2);
        assertEquals("启用", text(one, R.id.tv_commit));
        assertEquals(View.GONE, one.findViewById(R.id.linear_2z).getVisibility());
        assertEquals(R.mipmap.icon_charge_station_detalis_gz, icon(one.findViewById(R.id.img_1z_text_state)));

        // Cancelling the confirm sends nothing (checked at the end, once the other change is in).
        one.findViewById(R.id.tv_commit).performClick();
        // getLatestDialog returns the confirm dialog the tap just opened, and its message is read
        // through the window's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要启用吗？", text(dialog.getWindow().getDecorView(), R.id.tv_message_message));
        dialog.findViewById(R.id.tv_message_cancel).performClick();

        two.findViewById(R.id.tv_commit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要停用吗？", text(dialog.getWindow().getDecorView(), R.id.tv_message_message));
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        // Confirming sets device 101's useStatus to 2, the disabled value, and the row's button
        // then flips to the opposite action.
        waitFor(() -> device(101).useStatus == 2);
        waitFor(() -> "启用".equals(text(row(rv, 0), R.id.tv_commit)));
        assertEquals("修改充电桩状态成功", lastToast());
        // Device 103 still reads 2 after the cancelled enable.
        assertEquals(2, device(103).useStatus);
    }

    /**
     * Flattens every lot's devices and takes the first with this id; get() throws when no device
     * has it, which fails the test.
     */
    private StandInServer.Device device(int id) {
        return server.data().lots.stream().flatMap(l -> l.devices.stream())
                .filter(d -> d.id == id).findFirst().get();
    }
}
