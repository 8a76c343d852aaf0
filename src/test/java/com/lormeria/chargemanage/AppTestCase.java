package com.lormeria.chargemanage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lormeria.chargemanage.api.bean.User;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server for each test, points the app at it, and waits for its replies on
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("chargemanage.host", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("chargemanage.sys.host", "http://127.0.0.1:" + server.port() + "/api/");
        System.setProperty("chargemanage.qiniu.host", "http://127.0.0.1:" + server.port() + "/qiniu/");
        AppApplication.token = "";
        AppApplication.user = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Gives the app a live token and the seed account, as a sign-in through LoginActivity does. */
    protected void signIn() {
        server.data().tokens.add("test-token");
        AppApplication.token = "test-token";
        AppApplication.user = new Gson().fromJson(new Gson().toJson(server.data().account), User.class);
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The text a screen shows in its TextView with this id. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id inside a view (a row, a popup). */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
