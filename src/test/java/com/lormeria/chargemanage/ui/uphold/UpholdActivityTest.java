package com.lormeria.chargemanage.ui.uphold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Operations contacts: sorted by pinyin under letter headers, the side bar jumps, a tap dials. */
public class UpholdActivityTest extends AppTestCase {

    private UpholdActivity open() {
        signIn();
        UpholdActivity uphold = Taps.fromDashboard(R.id.linear_site_uphold, UpholdActivity.class);
        RecyclerView rv = uphold.findViewById(R.id.rv);
        // The contacts arrive asynchronously and the adapter is set only once they have, so later
        // reads depend on this wait.
        waitFor(() -> rv.getAdapter() != null);
        return uphold;
    }

    /** Lays the screen out at 1080 x height px and reads each shown row's site name, "*" before it when a letter header sits above it. */
    private static List<String> rows(UpholdActivity uphold, int height) {
        // Measuring and laying out at an exact size makes the RecyclerView create children only
        // for the rows that fit, so its children are exactly what is on screen.
        View root = uphold.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
        RecyclerView rv = uphold.findViewById(R.id.rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_cdz_name)).getText().toString();
            // A header is drawn as top decoration, so a positive decoration height marks a group's
            // first row.
            rows.add(rv.getLayoutManager().getTopDecorationHeight(row) > 0 ? "*" + name : name);
        }
        return rows;
    }

    private static void touchSideBar(UpholdActivity uphold, String letter) {
        View bar = uphold.findViewById(R.id.sideBar);
        // The bar is split into 27 equal slots, A to Z and then #, and the touch lands mid-slot: Q
        // has index 16, so on a 270 px bar y is 16.5 × 270 / 27 = 165.
        float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) * bar.getHeight() / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 15, y, 0));
    }

    private static int firstShown(UpholdActivity uphold) {
        RecyclerView rv = uphold.findViewById(R.id.rv);
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void listsContactsByPinyinJumpsByLetterAndDials() {
        UpholdActivity uphold = open();
        assertEquals(List.of("*安定门运维站", "*北海运维站", "*朝阳门运维站", "*东单充电站", "*前门充电站",
                "*天安门东充电站", "*王府井充电站", "*西单充电站"), rows(uphold, 1920));

        rows(uphold, 250); // a short screen: the list scrolls
        assertEquals(0, firstShown(uphold));
        touchSideBar(uphold, "Q");
        assertEquals("*前门充电站", rows(uphold, 250).get(0));
        touchSideBar(uphold, "M"); // no site under M: the list stays
        rows(uphold, 250);
        // 前门充电站 is position 4, after 安定门, 北海, 朝阳门 and 东单, so the earlier Q jump still holds.
        assertEquals(4, firstShown(uphold));

        // Position 6 is 王府井充电站.
        Taps.row(uphold.findViewById(R.id.rv), 6);
        Intent dial = shadowOf(uphold).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13811110002", dial.getDataString());
        // A tap on the row's names dials too.
        Taps.layout(uphold.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.linear_item).performClick();
        assertEquals("tel:" + server.data().contacts.stream().filter(c -> c.siteName.equals("北海运维站"))
                .findFirst().get().phone, shadowOf(uphold).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSideBarDoesNothingWithoutContacts() {
        // Without sign-in the request fails and the adapter is never set, so the side-bar touch
        // has no list to move and must leave the adapter null.
        UpholdActivity uphold = Robolectric.buildActivity(UpholdActivity.class).setup().get(); // no token: the request fails
        waitFor(() -> StandInServer.TOKEN_FAILED.equals(lastToast()));
        rows(uphold, 250);
        touchSideBar(uphold, "Q");
        assertNull(((RecyclerView) uphold.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void pinyinIndexPutsLatinInItsLetterAndOthersUnderHashLast() {
        List<StandInServer.Contact> contacts = server.data().contacts;
        // 3号运维站 is put first in the server's list and the other two last, so the order on screen
        // comes from sorting, not from the data.
        contacts.add(0, contact("3号运维站"));
        contacts.add(contact("安贞运维站"));
        contacts.add(contact("ev快充站"));
        UpholdActivity uphold = open();
        // 安贞运维站 shares A with 安定门运维站 and gets no header of its own; the Latin-led ev快充站 sorts
        // under E after 东单, and the digit-led site sits last under #.
        assertEquals(List.of("*安定门运维站", "安贞运维站", "*北海运维站", "*朝阳门运维站",
                "*东单充电站", "*ev快充站", "*前门充电站", "*天安门东充电站", "*王府井充电站", "*西单充电站", "*3号运维站"),
                rows(uphold, 3000));
        rows(uphold, 250);
        touchSideBar(uphold, "#");
        rows(uphold, 250);
        // Position 10 is 3号运维站, the last of the eleven rows, so the # touch brought it on screen.
        assertEquals(10, ((LinearLayoutManager) ((RecyclerView) uphold.findViewById(R.id.rv)).getLayoutManager())
                .findLastVisibleItemPosition());
    }

    /**
     * Builds a contact with a fixed contact name and phone, so only the site name varies between
     * the added rows.
     */
    private static StandInServer.Contact contact(String site) {
        StandInServer.Contact c = new StandInServer.Contact();
        c.siteName = site;
        c.contacts = "周";
        c.phone = "13900000000";
        return c;
    }
}
