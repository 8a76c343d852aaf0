/*
 * Reaches the record detail screen by tapping a row in the records list. It then checks fault 1's
 * fields and photos, and that tapping a photo opens a zoom dialog that loads the image. Committing
 * marks the fault handled on the server, fills the handler fields and swaps the commit button for
 * the handling block. A second test removes a fault from the server before committing and checks
 * the refusal toast and the unchanged status. open(id) signs in, taps row id - 1 and builds the
 * detail screen from the started intent, then waits until its lot name is filled.
 */
package com.lormeria.chargemanage.ui.fault.records.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;
import com.lormeria.chargemanage.ui.fault.records.ReportingRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Record detail: opened by a records row, its fields, photo -> DialogImgScaleTip, "handled" -> status 2 -> reloaded. */
public class ReportingRecordsDetailActivityTest extends AppTestCase {

    /** Taps the records row of the fault with this id and builds the screen that tap starts. */
    private ReportingRecordsDetailActivity open(int id) {
        signIn();
        ReportingRecordsActivity records = Robolectric.buildActivity(ReportingRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportingRecordsActivity.class)).setup().get();
        RecyclerView rv = records.findViewById(R.id.recycle_records);
        waitFor(() -> Taps.cell(rv, 0, R.id.tv_name) != null);
        // Fault 1 is tapped at row 0 and fault 2 at row 1.
        Taps.row(rv, id - 1); // seed faults are listed by id, newest first
        Intent intent = shadowOf(records).getNextStartedActivity();
        ReportingRecordsDetailActivity detail = Robolectric.buildActivity(ReportingRecordsDetailActivity.class, intent).setup().get();
        // The lot name is empty until the detail reply arrives, so callers get a fully loaded
        // screen.
        waitFor(() -> !text(detail, R.id.tv_lot_name).isEmpty());
        return detail;
    }

    @Test
    public void showsTheReportItsPhotoAndMarksItHandled() {
        // This holds the server's own object, which is why the status and handle time it shows
        // after the commit can be read from it directly.
        StandInServer.Fault fault = server.data().faults.get(0);
        ReportingRecordsDetailActivity detail = open(1);
        assertEquals("天安门东充电站", text(detail, R.id.tv_lot_name));
        assertEquals("BJTAM003", text(detail, R.id.tv_lot_device_no));
        assertEquals("设备故障", text(detail, R.id.tv_type));
        assertEquals(fault.description, text(detail, R.id.tv_describe));
        assertEquals(fault.createTime, text(detail, R.id.tv_time));
        assertEquals("待处理", text(detail, R.id.tv_status));
        assertEquals("admin", text(detail, R.id.tv_opt_name));
        // While a fault is pending, the commit button shows and the handling block stays hidden;
        // after the commit both flip.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_commit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.linear_handle).getVisibility());

        RecyclerView photos = detail.findViewById(R.id.recycle_pic);
        // Fault 1 has two photos in its seed data; tapping the second one opens the zoom dialog.
        assertEquals(2, photos.getAdapter().getItemCount());
        Taps.row(photos, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView big = dialog.findViewById(R.id.img_view);
        waitFor(() -> { // the window is drawn, then the seed's photo is downloaded into the zoom view
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return big.getDrawable() != null;
        });

        detail.findViewById(R.id.tv_commit).performClick();
        // The status text changes only after the server has answered the update and the screen has
        // reloaded.
        waitFor(() -> text(detail, R.id.tv_status).equals("已处理"));
        assertEquals(2, fault.status);
        assertEquals("admin", text(detail, R.id.tv_handle_opt_name));
        // The handle time shown is the one the server stored when it took the update.
        assertEquals(fault.handleTime, text(detail, R.id.tv_handle_time));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_commit).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_handle).getVisibility());
    }

    @Test
    public void refusedUpdateKeepsTheReportPending() {
        ReportingRecordsDetailActivity detail = open(2);
        assertEquals("未上传", text(detail, R.id.tv_picture_name)); // this one came without photos
        server.data().faults.remove(1); // removed on the server meanwhile
        // The commit now targets a fault the server no longer has.
        detail.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "故障记录不存在".equals(lastToast()));
        // After the refusal the screen keeps its pending status; it does not switch to 已处理.
        assertEquals("待处理", text(detail, R.id.tv_status));
    }
}
