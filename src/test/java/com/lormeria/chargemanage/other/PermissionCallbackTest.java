package com.lormeria.chargemanage.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.ui.power.PowerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * J24. No screen of the first commit hands a PermissionCallback to XXPermissions (the map uses a
 * plain OnPermissionCallback), so the test asks as a screen would, from the permissions screen.
 */
public class PermissionCallbackTest extends AppTestCase {

    private PowerActivity screen;

    private void askAndDeny(String... permissions) {
        XXPermissions.with(screen).permission(permissions).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
            }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    @Test
    public void denialForGoodExplainsWhatIsMissingAndOffersSettings() {
        screen = Robolectric.buildActivity(PowerActivity.class).setup().get();

        // Denied but the system may ask again: a toast only.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        askAndDeny(Manifest.permission.CAMERA);
        assertEquals("获取权限失败，请手动授予权限", lastToast());
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Denied for good: the dialog names the missing groups once each and opens this app's settings.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        askAndDeny(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("获取权限失败，请手动授予相机、存储 权限",
                ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }
}
