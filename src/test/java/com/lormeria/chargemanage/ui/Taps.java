package com.lormeria.chargemanage.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.aop.SingleClickAspect;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a finger does on these screens: tap a list row, pick from the open drop-down, open a dashboard item's screen. */
public final class Taps {

    private Taps() {
    }

    /** Lays the list out at 1080 x 1920 px (its window is never drawn here). */
    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    public static void row(RecyclerView rv, int i) {
        RecyclerView.ViewHolder holder = layout(rv).findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, holder);
        holder.itemView.performClick();
    }

    /** The text of view id in row i, or null while that row is not there. */
    public static String cell(RecyclerView rv, int i, int id) {
        RecyclerView.ViewHolder holder = layout(rv).findViewHolderForAdapterPosition(i);
        TextView text = holder == null ? null : holder.itemView.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The rows of the drop-down shown last (ChargingStationPop and its kin). */
    public static List<String> popupRows() {
        RecyclerView rv = layout(popup().getContentView().findViewById(R.id.rcy_site));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_visitor_site)).getText().toString());
        }
        return rows;
    }

    public static void pick(String label) {
        int i = popupRows().indexOf(label);
        if (i < 0) {
            throw new AssertionError("no " + label + " in " + popupRows());
        }
        ((RecyclerView) popup().getContentView().findViewById(R.id.rcy_site)).getChildAt(i).performClick();
    }

    /** A real little PNG of side x side px in the app's cache. */
    public static File png(int side) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), side + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Lets @SingleClick's window (1 s) pass, as it does between a person's taps on one control: the
     * last tap went through a second ago (the aspect reads the real clock, which Robolectric leaves).
     */
    public static void afterSingleClickWindow() {
        SingleClickAspect.ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(
                SingleClickAspect.aspectOf(), System.currentTimeMillis() - 1000);
    }

    /** Taps the item with this id on the dashboard (signed in) and builds the screen it starts. */
    public static <A extends Activity> A fromDashboard(int id, Class<A> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
