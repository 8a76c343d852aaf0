package com.lormeria.chargemanage.ui.station;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ChargeStationActivityTest extends AppTestCase {

    private ActivityController<ChargeStationActivity> screen;

    /** The stations screen as the dashboard's device card opens it. */
    private ChargeStationActivity open() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_device).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChargeStationActivity.class, intent).setup();
        return screen.get();
    }

    /** The row shown at that position, after laying the list out around it. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of these views inside a row or popup, in the order given. */
    public static List<String> texts(View view, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(view, id)).collect(Collectors.toList());
    }

    @Test
    public void listsStationsAndChangesAStationsStatusThroughTheWheel() {
        ChargeStationActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recycle_charge);
        waitFor(() -> activity.chargeStationAdapter.getItemCount() == 6);

        // 天安门东: slow plugs free 1 of 2 (one faulty), fast free 1 of 2 (one charging).
        View first = row(rv, 0);
        assertEquals(List.of("天安门东充电站", "1/2", "1/2"), texts(first, R.id.tv_name, R.id.tv_man_num, R.id.tv_kuai_num));
        // 王府井: its one slow plug is charging; fast: 2 free of 4.
        assertEquals(List.of("王府井充电站", "0/1", "2/4"), texts(row(rv, 1), R.id.tv_name, R.id.tv_man_num, R.id.tv_kuai_num));
        waitFor(() -> icon(first.findViewById(R.id.img_state)) == R.mipmap.icon_charge_station_zc);

        // The status icon opens the wheel; dragging it to the end picks 下线 (status 3).
        first.findViewById(R.id.img_state).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        drag(dialog.findViewById(R.id.wheelview), 600, -2000);
        dialog.findViewById(R.id.tv_commit).performClick();

        waitFor(() -> lot(1).status == 3);
        waitFor(() -> icon(row(rv, 0).findViewById(R.id.img_state)) == R.mipmap.icon_charge_station_xx);
        assertEquals("修改充电站状态成功", lastToast());
    }

    @Test
    public void aFullPageAsksForTheNextAndAShortPageEndsPaging() throws InterruptedException {
        // 25 stations: a full page of 20, then 5.
        for (int id = 7; id <= 25; id++) {
            server.data().lots.add(new Gson().fromJson(
                    "{id:" + id + ",name:'测试站" + id + "',status:1,devices:[]}", StandInServer.Lot.class));
        }
        ChargeStationActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.recycle_charge);
        waitFor(() -> activity.chargeStationAdapter.getItemCount() == 20);

        row(rv, 19);
        waitFor(() -> activity.chargeStationAdapter.getItemCount() == 25);
        assertEquals("测试站25", text(row(rv, 24), R.id.tv_name));
        // The short page ended paging: showing the last row again asks for nothing more.
        row(rv, 24);
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(25, activity.chargeStationAdapter.getItemCount());
        // Coming back reloads from page 1, each station once.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> activity.chargeStationAdapter.getItemCount() == 20);
    }

    /** The image resource Glide was last asked to show in this view (0 for none). */
    public static int icon(View view) {
        Matcher m = Pattern.compile("model=(\\d+),")
                .matcher(String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private StandInServer.Lot lot(int id) {
        return server.data().lots.stream().filter(l -> l.id == id).findFirst().get();
    }

    /** A slow drag on a view from y to y + dy (no fling). */
    private static void drag(View view, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }
}
