/*
 * Checks the app-wide network callback by driving the shadowed ConnectivityManager directly:
 * loseNetwork fires onLost on each registered callback, and a toast is expected only while an
 * activity is resumed.
 */
package com.lormeria.chargemanage.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.ui.agreement.AgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The network callback AppApplication registers. */
public class AppApplicationTest extends AppTestCase {

    /**
     * The non-empty check comes first because with no registered callback the loop would call
     * nothing and the test would pass for no reason.
     */
    private void loseNetwork() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        assertFalse(shadowOf(cm).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
    }

    @Test
    public void lostNetworkIsToldOnlyWhileAScreenIsInFront() {
        ActivityController<AgreementActivity> screen = Robolectric.buildActivity(AgreementActivity.class).setup();
        loseNetwork();
        assertEquals("网络连接已断开，请检查网络设置", lastToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // Once paused, no screen is in front, so a second loss must leave the shown-toast count at
        // 1.
        screen.pause();
        loseNetwork();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
