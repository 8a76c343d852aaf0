package com.lormeria.chargemanage.ui.fault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.server.StandInServer;
import com.lormeria.chargemanage.ui.Taps;
import com.lormeria.chargemanage.ui.fault.records.detail.ReportingRecordsDetailActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Fault report: the pickers, photos from the picker uploaded to Qiniu, submit; the counter and the submit checks. */
public class FaultReportingActivityTest extends AppTestCase {

    private FaultReportingActivity open() {
        signIn();
        FaultReportingActivity fault = Taps.fromDashboard(R.id.linear_failure_reporting, FaultReportingActivity.class);
        waitFor(() -> !fault.list1.isEmpty()); // the station list has come in
        waitFor(() -> !ReflectionHelpers.<String>getField(fault, "qiniuToken").isEmpty()); // and the upload token
        return fault;
    }

    /** Taps a row and, when it opens a drop-down (after a reply for the piles), picks label there. */
    private void pick(FaultReportingActivity fault, int row, String label) {
        PopupWindow before = Taps.popup();
        fault.findViewById(row).performClick();
        waitFor(() -> Taps.popup() != before);
        Taps.pick(label);
    }

    /** A picked photo, as PictureSelector hands it back. */
    private static LocalMedia photo(int side) throws Exception {
        File file = Taps.png(side);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        media.setMimeType("image/png");
        media.setWidth(side);
        media.setHeight(side);
        return media;
    }

    /** The grid's add cell opens PictureSelector; its answer comes back through the result launcher. */
    private RecyclerView select(FaultReportingActivity fault, LocalMedia... photos) throws Exception {
        RecyclerView grid = fault.findViewById(R.id.recycler);
        // The picker drops a tap within 600 ms of its last one, on a static clock that outlives a test.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, SystemClock.elapsedRealtime() - 600);
        Taps.row(grid, grid.getAdapter().getItemCount() - 1);
        Intent picker = shadowOf(fault).getNextStartedActivityForResult().intent;
        shadowOf(fault).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(photos))));
        return grid;
    }

    /** Picks a station, pile and type, submits, and gives the photo addresses the server got. */
    private String[] submit(FaultReportingActivity fault) {
        pick(fault, R.id.linear_charging_station, "王府井充电站");
        pick(fault, R.id.linear_charging_pile, "BJWFJ003");
        pick(fault, R.id.linear_type, "其他");
        fault.findViewById(R.id.tv_commit).performClick();
        waitFor(fault::isFinishing);
        List<StandInServer.Fault> faults = server.data().faults;
        return faults.get(faults.size() - 1).url.split(",");
    }

    @Test
    public void reportsAFaultWithThreeUploadedPhotos() throws Exception {
        FaultReportingActivity fault = open();
        pick(fault, R.id.linear_charging_station, "王府井充电站");
        assertEquals(6, Taps.popupRows().size()); // every station
        assertEquals("王府井充电站", text(fault, R.id.tv_lot_name));
        pick(fault, R.id.linear_charging_pile, "BJWFJ003");
        assertEquals(List.of("BJWFJ001", "BJWFJ002", "BJWFJ003"), Taps.popupRows()); // that station's devices
        assertEquals("BJWFJ003", text(fault, R.id.tv_device_no));
        pick(fault, R.id.linear_type, "线路故障");
        ((EditText) fault.findViewById(R.id.edit_problem)).setText("二号枪插入后无法启动");
        assertEquals("10/50", text(fault, R.id.tv_edit_num));

        List<LocalMedia> photos = List.of(photo(4), photo(5), photo(6));
        RecyclerView grid = select(fault, photos.toArray(new LocalMedia[0]));
        shadowOf(Looper.getMainLooper()).idle(); // the uploads report back
        assertEquals(4, grid.getAdapter().getItemCount()); // three photos and the add cell

        fault.findViewById(R.id.tv_commit).performClick();
        waitFor(fault::isFinishing); // the reply closes the screen
        assertEquals("上报成功！", lastToast());
        StandInServer.Fault added = server.data().faults.get(4);
        assertEquals("王府井充电站", added.lotName);
        assertEquals("BJWFJ003", added.deviceNo);
        assertEquals(2, added.type);
        assertEquals("二号枪插入后无法启动", added.description);
        assertEquals(1, added.status);
        String[] urls = added.url.split(",");
        assertEquals(added.url, 3, urls.length);
        for (int i = 0; i < 3; i++) {
            assertTrue(urls[i], urls[i].matches("http://127\\.0\\.0\\.1:" + server.port() + "/qiniu/\\d+" + i));
            File stored = new File(System.getProperty("java.io.tmpdir"), "qiniu/" + urls[i].substring(urls[i].lastIndexOf('/') + 1));
            assertArrayEquals(Files.readAllBytes(new File(photos.get(i).getRealPath()).toPath()), Files.readAllBytes(stored.toPath()));
        }
        // The record's detail downloads the photos from there.
        ReportingRecordsDetailActivity detail = Robolectric.buildActivity(ReportingRecordsDetailActivity.class,
                new Intent(fault, ReportingRecordsDetailActivity.class).putExtra("ID", added.id)).setup().get();
        RecyclerView pics = detail.findViewById(R.id.recycle_pic);
        waitFor(() -> pics.getAdapter().getItemCount() == 3);
        ImageView first = Taps.layout(pics).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_pic);
        waitFor(() -> first.getDrawable() != null);
    }

    /** Photos removed from the grid, or from the preview, leave the report; a failed upload is told and left out. */
    @Test
    public void onlyThePhotosStillShownAndUploadedAreReported() throws Exception {
        FaultReportingActivity fault = open();
        LocalMedia gone = photo(4);
        new File(gone.getRealPath()).delete(); // its upload fails
        RecyclerView grid = select(fault, gone, photo(5), photo(6));
        // Removed while the uploads are still running.
        Taps.layout(grid).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片上传失败", lastToast());
        String[] urls = submit(fault);
        assertEquals(1, urls.length);
        assertTrue(urls[0], urls[0].matches("http://.*/qiniu/\\d+2"));

        fault = open();
        grid = select(fault, photo(4), photo(5), photo(6));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.row(grid, 1); // the preview, where the photo is deleted
        SelectorProviders.getInstance().getSelectorConfig().onExternalPreviewEventListener.onPreviewDelete(1);
        assertEquals(3, grid.getAdapter().getItemCount());
        urls = submit(fault);
        assertEquals(2, urls.length);
        assertTrue(urls[0] + urls[1], urls[0].endsWith("0") && urls[1].endsWith("2"));
    }

    @Test
    public void descriptionCounterStopsAtFiftyCharacters() {
        FaultReportingActivity fault = open();
        EditText edit = fault.findViewById(R.id.edit_problem);
        edit.setText("刷卡无反应");
        assertEquals("5/50", text(fault, R.id.tv_edit_num));
        String sixty = "一二三四五六七八九十".repeat(6);
        edit.setText(sixty); // a paste past the limit keeps the first fifty
        assertEquals(sixty.substring(0, 50), edit.getText().toString());
        assertEquals("50/50", text(fault, R.id.tv_edit_num));
        assertEquals(50, edit.getSelectionEnd());
        edit.getText().delete(49, 50);
        assertEquals("49/50", text(fault, R.id.tv_edit_num));
        edit.append("尾多"); // typing on at the end
        assertEquals(sixty.substring(0, 49) + "尾", edit.getText().toString());
        assertEquals("50/50", text(fault, R.id.tv_edit_num));
    }

    @Test
    public void submitChecksStationThenPileThenTypeInOrder() {
        FaultReportingActivity fault = open();
        fault.findViewById(R.id.linear_charging_pile).performClick();
        assertEquals("请先选择充电站", lastToast());
        fault.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择充电站", lastToast());

        pick(fault, R.id.linear_charging_station, "天安门东充电站");
        fault.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择充电桩", lastToast());
        pick(fault, R.id.linear_charging_pile, "BJTAM001");
        fault.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择问题类型", lastToast());

        // Another station drops the pile picked from the first one.
        pick(fault, R.id.linear_charging_station, "西单充电站");
        assertEquals("请选择充电桩", text(fault, R.id.tv_device_no));
        pick(fault, R.id.linear_type, "设备故障");
        fault.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择充电桩", lastToast());
        assertEquals(4, server.data().faults.size());
    }
}
