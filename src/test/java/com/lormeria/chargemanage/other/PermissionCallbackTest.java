/*
 * Drives MapActivity's location permission flow. The test confirms the app's own explanation
 * dialog, then answers the request it causes as denied, with the rationale flag set either way.
 * With the flag true the screen only toasts. With it false, a dialog names the missing location
 * permission, and its confirm button starts the system app-details settings for this package.
 */
package com.lormeria.chargemanage.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Through the map's location request: a refusal the system may ask about again gives a toast;
 * a refusal for good names what is missing and offers this app's settings.
 */
public class PermissionCallbackTest extends AppTestCase {

    /**
     * The latest dialog must be the explanation shown before the request; clicking confirm and
     * idling the looper is what makes the activity call requestPermissions, so the last request is
     * read only afterwards.
     */
    private void askAndDeny(MapActivity map, boolean askAgain) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            // The rationale flag is set on every requested permission before the result is
            // delivered, so the result handler already sees it.
            shadowOf(map.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapLocationDenialExplainsWhatIsMissingAndOffersSettings() {
        signIn();
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        askAndDeny(map, true);
        assertEquals("获取权限失败，请手动授予权限", lastToast());

        // A fresh activity is built for the second case so the request and dialog the shadows
        // report are its own.
        map = Robolectric.buildActivity(MapActivity.class).setup().get();
        askAndDeny(map, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("获取权限失败，请手动授予定位 权限",
                ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        Intent settings = shadowOf(map).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + map.getPackageName(), settings.getDataString());
    }
}
