/*
 * Tests the coupon list screen against the coupons held by `server`: row contents and status
 * icons, the detail link, voiding, refresh, saving a coupon's QR code under storage permission,
 * and paging. open signs in, builds the activity, keeps its controller in `screen` for later
 * lifecycle steps, and waits for the expected row count. With the five seeded coupons, position 0
 * is id 5 and position 4 is id 1.
 */
package com.lormeria.chargemanage.ui.coupon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.coupon.detail.CouponDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

public class CouponActivityTest extends AppTestCase {

    private ActivityController<CouponActivity> screen;

    private CouponActivity open(int rows) {
        signIn();
        screen = Robolectric.buildActivity(CouponActivity.class).setup();
        CouponActivity activity = screen.get();
        // Rows load asynchronously; waiting for the expected count lets later row lookups see the
        // whole list.
        waitFor(() -> activity.recycle_coupon.getAdapter().getItemCount() == rows);
        return activity;
    }

    /** A view of a list row (newest coupon first), the row scrolled into sight first. */
    public static <V extends View> V inRow(CouponActivity activity, int position, int id) {
        // Only laid-out rows have view holders, so the row is scrolled to and the looper idled
        // first; otherwise a far row's holder lookup returns null.
        activity.recycle_coupon.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recycle_coupon.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads the server's current data, so assertions see what the app changed through the server,
     * such as a void.
     */
    private StandInServer.Coupon coupon(int id) {
        return server.data().coupons.stream().filter(c -> c.id == id).findFirst().get();
    }

    @Test
    public void listDetailVoidAndRefresh() {
        CouponActivity activity = open(5);
        assertEquals(coupon(5).name, text(inRow(activity, 0, R.id.tv_coupon_name)));
        assertEquals(View.VISIBLE, inRow(activity, 0, R.id.img_status).getVisibility());  // voided
        assertEquals(View.GONE, inRow(activity, 4, R.id.img_status).getVisibility());     // coupon 1, issued

        inRow(activity, 1, R.id.tv_xq).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 1 is coupon 4, so the detail screen must receive 4 as "DETAILID".
        assertEquals(4, detail.getIntExtra("DETAILID", -1));

        // A voided coupon offers neither void nor QR code.
        inRow(activity, 0, R.id.tv_zf).performClick();
        inRow(activity, 0, R.id.tv_ewm).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Void coupon 1: confirm -> the server holds it voided -> the reloaded row shows it.
        inRow(activity, 4, R.id.tv_zf).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Status 2 on the server shows the void request arrived; the visible icon in row 4 shows
        // the list was reloaded. Both must hold together.
        waitFor(() -> coupon(1).status == 2 && inRow(activity, 4, R.id.img_status).getVisibility() == View.VISIBLE);
        assertEquals("作废成功！", lastToast());

        // Pull to refresh shows what the server holds now.
        server.data().coupons.removeIf(c -> c.id == 5);
        activity.sl_refresh.autoRefresh();
        // The clock is advanced a second so the refresh can run before the new count is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> activity.recycle_coupon.getAdapter().getItemCount() == 4);
        assertEquals(coupon(4).name, text(inRow(activity, 0, R.id.tv_coupon_name)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeIsSavedToTheGalleryOnlyWithStoragePermission() throws Exception {
        CouponActivity activity = open(5);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        StandInServer.Coupon coupon = coupon(4);
        inRow(activity, 1, R.id.tv_ewm).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals(coupon.lotName, text(qr.findViewById(R.id.tv_name)));
        assertEquals("2.5元 服务费券", text(qr.findViewById(R.id.tv_content)));

        // Without the permission it is asked for; refused -> a toast, nothing saved.
        qr.findViewById(R.id.tv_save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(storage, request.requestedPermissions);
        // Both permissions are denied, so saving must toast and insert nothing.
        activity.onRequestPermissionsResult(request.requestCode, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("未拥有读写权限", lastToast());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        assertTrue(resolver.getInsertStatements().isEmpty());

        // Granted: a PNG of the coupon's QR code goes into the gallery (MediaStore, Pictures).
        shadowOf(activity.getApplication()).grantPermissions(storage);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Maps the URI of the first image insert to a byte buffer, so whatever the app writes
        // there can be read back.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        inRow(activity, 1, R.id.tv_ewm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功！", lastToast());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // A PNG starts with one byte followed by the letters PNG, so characters 1 to 3 identify
        // the format.
        assertEquals("PNG", png.toString("US-ASCII").substring(1, 4));
        Bitmap image = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Decoding the saved image proves the QR code holds the coupon's receive link with its
        // ticket number, not merely that an image was written; NATIVE graphics mode supplies real
        // pixels.
        assertEquals("https://coupon.example/receiveChargeCoupon?code=" + coupon.ticketNo, new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    @Test
    public void fullPageAsksForTheNextAndShortPageEnds() {
        // JSON round-tripping makes copies of coupon 1 that are independent of it, so setting id
        // and name leaves coupon 1 unchanged; ids 6 to 25 bring the total to 25.
        for (int id = 6; id <= 25; id++) {  // 25 coupons: a full page of 20, then a short page of 5
            StandInServer.Coupon copy = new Gson().fromJson(new Gson().toJson(coupon(1)), StandInServer.Coupon.class);
            copy.id = id;
            copy.name = "券" + id;
            server.data().coupons.add(copy);
        }
        CouponActivity activity = open(20);
        // Bringing row 19, the last row of the first page, into view is what asks for page 2.
        inRow(activity, 19, R.id.tv_coupon_name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> activity.recycle_coupon.getAdapter().getItemCount() == 25);
        assertEquals(coupon(1).name, text(inRow(activity, 24, R.id.tv_coupon_name)));
        // After the short page nothing more is asked for (a reply would come within a few ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Gives 300 ms of real time in which any further page would have arrived; the count must
        // still be 25.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(25, activity.recycle_coupon.getAdapter().getItemCount());
        // Coming back reloads from page 1, each coupon once.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> activity.recycle_coupon.getAdapter().getItemCount() == 20);
    }
}
