/*
 * Checks that the permissions screen shows a row only for permissions the package manager reports
 * as granted, and that its settings button opens this app's details page. Before the screen
 * starts, the test rewrites the requested permissions in Robolectric's package info, so
 * read-storage and call-phone no longer appear and count as not granted. It then reaches
 * PowerActivity by tapping linear_xq on the dashboard, expects the location and camera rows
 * visible and the storage and phone rows gone, and checks the action and package URI of the
 * settings intent.
 */
package com.lormeria.chargemanage.ui.power;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Permissions overview. */
public class PowerActivityTest extends AppTestCase {

    @Test
    public void showsRowsOfGrantedPermissionsAndOpensAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The screen asks the package manager, which here reports every permission of the manifest as granted:
        // take the denied ones out. Storage needs both read and write, write alone keeps its row hidden.
        List<String> denied = List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Entries are replaced in place, so the array keeps its length; each denied permission
        // becomes a name that matches no real permission.
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (denied.contains(info.requestedPermissions[i])) {
                info.requestedPermissions[i] = "denied";
            }
        }
        // The package info is edited before PowerActivity is built, so its first check already
        // sees the change.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.linear_xq).performClick();
        PowerActivity power = Robolectric.buildActivity(PowerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals(View.VISIBLE, power.findViewById(R.id.linear_weizhi).getVisibility());
        assertEquals(View.VISIBLE, power.findViewById(R.id.linear_camera).getVisibility());
        assertEquals(View.GONE, power.findViewById(R.id.linear_storage).getVisibility());
        assertEquals(View.GONE, power.findViewById(R.id.linear_phone).getVisibility());

        power.findViewById(R.id.tv_setting).performClick();
        Intent settings = shadowOf(power).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The intent points at this package through a "package:" URI, the form the app-details
        // settings action takes.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
