/*
 * Drives LoginActivity as the package's launcher intent starts it. The first two tests cover the
 * privacy consent dialog on first start: accepting it once, and declining it, which leads to a
 * second dialog with a policy link and an exit. The other tests set app_first_start to false first
 * so no dialog appears. They cover a successful sign-in that stores the token and user and
 * remembers the credentials, and the field checks and server refusal that block sign-in. A
 * successful sign-in is seen through AppApplication.user and token, the started MainActivity and
 * the login screen finishing.
 */
package com.lormeria.chargemanage.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.app.AppApplication;
import com.lormeria.chargemanage.ui.MainActivity;
import com.lormeria.chargemanage.ui.Taps;
import com.lormeria.chargemanage.ui.browser.NewBrowserActivity;
import com.lormeria.chargemanage.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First start and sign in. */
public class LoginActivityTest extends AppTestCase {

    /**
     * The application is used for its package manager and as the context for SPUtils.
     */
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    /** The screen as the launcher starts it. */
    private LoginActivity launch() {
        // Resolving the launcher intent also checks that the manifest makes LoginActivity the
        // entry screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstStartAsksForPrivacyConsentOnce() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        click(privacy, R.id.tv_private_ok);
        assertFalse(privacy.isShowing());

        // ShadowDialog keeps every dialog shown in the test, so a count of 1 means the second
        // launch opened none.
        launch();
        assertEquals("no dialog on the next start", 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declinedPrivacyAsksAgainLinksThePolicyAndLeaves() {
        LoginActivity login = launch();
        // Declining doesn't close the app at once; it shows a second dialog, making two shown
        // dialogs in all.
        click(ShadowDialog.getLatestDialog(), R.id.tv_private_cancel);
        Dialog consider = ShadowDialog.getLatestDialog();
        assertTrue(consider.isShowing());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // The policy link opens the in-app browser with the agreement number "manage_privacy".
        click(consider, R.id.linear_tz);
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(NewBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("manage_privacy", browser.getStringExtra("agreementNo"));

        // Cancelling the second dialog finishes the screen without writing the app_first_start
        // key.
        click(consider, R.id.dialog_cancel);
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.contains(app, "app_first_start"));
    }

    private void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_name)).setText(account);
        ((EditText) login.findViewById(R.id.login_pw)).setText(password);
    }

    @Test
    public void signInKeepsTokenAndUserAndOpensDashboard() {
        // Writing the key skips the consent dialog for this test.
        SPUtils.put(app, "app_first_start", false);
        LoginActivity login = launch();
        type(login, "admin", "123456");
        login.findViewById(R.id.login_pw_linear).performClick(); // remember password
        login.findViewById(R.id.login_xieyi_linear).performClick(); // agree to the terms
        login.findViewById(R.id.tv_login).performClick();
        // The user is set only when the sign-in reply has been handled.
        waitFor(() -> AppApplication.user != null);

        // The stored token must be one the server issued for this session.
        assertTrue(server.data().tokens.contains(AppApplication.token));
        assertEquals("admin", AppApplication.user.getUserName());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A fresh launch shows the account and password that were remembered.
        LoginActivity next = launch();
        assertEquals("admin", ((EditText) next.findViewById(R.id.login_name)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.login_pw)).getText().toString());
    }

    @Test
    public void signInChecksFieldsInOrderAndShowsTheServersRefusal() {
        SPUtils.put(app, "app_first_start", false);
        LoginActivity login = launch();
        // The cases fill one more field each time, so each tap reaches the next check: account,
        // then password, then the unchecked terms box.
        String[][] cases = {{"", "", "请输入账号！"}, {"admin", "", "请输入密码！"}, {"admin", "123456", "请先同意用户协议和隐私政策！"}};
        for (String[] c : cases) {
            type(login, c[0], c[1]);
            Taps.afterSingleClickWindow();
            login.findViewById(R.id.tv_login).performClick();
            assertEquals(c[2], lastToast());
        }

        login.findViewById(R.id.login_xieyi_linear).performClick();
        type(login, "admin", "wrong");
        Taps.afterSingleClickWindow();
        login.findViewById(R.id.tv_login).performClick();
        // Wrong credentials are refused by the server, and its message is shown as a toast.
        waitFor(() -> lastToast().equals("账号或密码错误"));
        assertNull(AppApplication.user);
        // After a refusal no user is stored and no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.tv_forgot_password).performClick();
        // The forgotten-password link opens a message dialog holding the common_forgot_password
        // string.
        assertEquals(login.getString(R.string.common_forgot_password),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message)).getText().toString());
    }
}
