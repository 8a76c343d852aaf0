/*
 * Opens the fault records screen through the 记录 item in the fault screen's title bar and checks
 * its four rows against the server's seeded faults. It changes one fault's status on the server
 * and pulls to refresh to see the change, then checks that a tapped row starts the detail screen
 * with that fault's id. A second test covers the token refusal, both when never signed in and when
 * the server drops every token after the list has loaded. pull triggers SmartRefreshLayout's
 * refresh and advances the main looper so the refresh request is sent.
 */
package com.lormeria.chargemanage.ui.fault.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;
import com.lormeria.chargemanage.ui.fault.FaultReportingActivity;
import com.lormeria.chargemanage.ui.fault.records.detail.ReportingRecordsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Fault records: opened from the fault screen's title bar, the server's list, pull to refresh, tap -> detail; the token refusal. */
public class ReportingRecordsActivityTest extends AppTestCase {

    /** The fault screen's right title item ("记录") starts the records screen. */
    private ReportingRecordsActivity open() {
        // The fault screen is built here only for its title bar; the records screen is built from
        // whatever intent the bar's tap starts.
        FaultReportingActivity fault = Robolectric.buildActivity(FaultReportingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaultReportingActivity.class)).setup().get();
        // The title bar's children are matched by text, and only the one reading 记录 is clicked.
        ViewGroup bar = fault.findViewById(R.id.tv_title);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("记录".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        // The started intent is checked to target the records screen before that screen is built
        // from it.
        Intent intent = shadowOf(fault).getNextStartedActivity();
        assertEquals(ReportingRecordsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReportingRecordsActivity.class, intent).setup().get();
    }

    private void pull(ReportingRecordsActivity records) {
        ((SmartRefreshLayout) records.findViewById(R.id.sl_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header's animation, then the request
    }

    @Test
    public void listsReportsNewestFirstRefreshesAndOpensTheTappedOne() {
        signIn();
        ReportingRecordsActivity records = open();
        RecyclerView rv = records.findViewById(R.id.recycle_records);
        // A cell at row 3 exists only once all four rows have been bound from the reply.
        waitFor(() -> Taps.cell(rv, 3, R.id.tv_name) != null);
        String[][] rows = {{"天安门东充电站", "设备故障", "待处理"}, {"王府井充电站", "线路故障", "待处理"},
                {"西单充电站", "设备故障", "已处理"}, {"前门充电站", "其他", "已处理"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(rows[i][0], Taps.cell(rv, i, R.id.tv_name));
            assertEquals(rows[i][1], Taps.cell(rv, i, R.id.tv_status));
            assertEquals(rows[i][2], Taps.cell(rv, i, R.id.tv_processing_status));
            // Times are shown exactly as the server sends them, so they are compared with the seed
            // values rather than literals.
            assertEquals(server.data().faults.get(i).uploadTime, Taps.cell(rv, i, R.id.tv_time));
        }

        server.data().faults.get(1).status = 2; // handled meanwhile, elsewhere
        pull(records);
        // Row 1 only changes once the refreshed reply has been bound.
        waitFor(() -> "已处理".equals(Taps.cell(rv, 1, R.id.tv_processing_status)));

        Taps.row(rv, 2);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(ReportingRecordsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 2 carries fault id 3 in its "ID" extra, the key the detail screen reads.
        assertEquals(3, detail.getIntExtra("ID", 0));
    }

    @Test
    public void missingOrExpiredTokenShowsTheServersRefusal() {
        // With no token the server answers with TOKEN_FAILED, which appears as a toast, and the
        // list falls back to its empty hint.
        ReportingRecordsActivity records = Robolectric.buildActivity(ReportingRecordsActivity.class).setup().get(); // never signed in
        waitFor(() -> StandInServer.TOKEN_FAILED.equals(lastToast()));
        RecyclerView rv = records.findViewById(R.id.recycle_records);
        ArrayList<View> hint = new ArrayList<>();
        Taps.layout(rv).findViewsWithText(hint, "暂无上报记录", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, hint.size());

        // In the second half the session is valid at first, and the token is removed only after
        // the rows have loaded.
        signIn();
        records = open();
        RecyclerView signedIn = records.findViewById(R.id.recycle_records);
        waitFor(() -> Taps.cell(signedIn, 3, R.id.tv_name) != null);
        // Clearing the toasts matters because the first half already showed TOKEN_FAILED, which
        // would satisfy the wait below at once.
        ShadowToast.reset();
        server.data().tokens.clear(); // the session ends on the server (e.g. the password changed)
        pull(records);
        waitFor(() -> StandInServer.TOKEN_FAILED.equals(lastToast()));
        assertEquals("天安门东充电站", Taps.cell(signedIn, 0, R.id.tv_name)); // the rows stay
    }
}
