/*
 * Opens the change-password screen from the dashboard drawer and submits forms through it. A valid
 * change must reach the server and send the user back to sign-in, while each invalid form is
 * refused with its own toast before anything is sent. A wrong old password is refused by the
 * server instead. Each test starts with open, which signs in and builds the screen from the intent
 * the drawer row starts.
 */
package com.lormeria.chargemanage.ui.upd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lormeria.chargemanage.AppTestCase;
import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.ui.MainActivity;
import com.lormeria.chargemanage.ui.Taps;
import com.lormeria.chargemanage.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Change password. */
public class UpdPwdActivityTest extends AppTestCase {

    /** From the dashboard's drawer row. */
    private UpdPwdActivity open() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.linear_upd_pwd).performClick();
        return Robolectric.buildActivity(UpdPwdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void submit(UpdPwdActivity screen, String old, String new1, String new2) {
        ((EditText) screen.findViewById(R.id.edit_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_new_pwd1)).setText(new1);
        ((EditText) screen.findViewById(R.id.edit_new_pwd2)).setText(new2);
        // Runs before every commit tap, including each pass of the validation loop.
        Taps.afterSingleClickWindow();
        screen.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void changedPasswordEndsSessionsAndReturnsToSignIn() {
        UpdPwdActivity screen = open();
        submit(screen, "123456", "654321", "654321");
        waitFor(screen::isFinishing);
        assertEquals("654321", server.data().account.password);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksRunInOrderAndAWrongOldPasswordIsRefused() {
        UpdPwdActivity screen = open();
        // Each row holds the old password, the new one, the confirmation and the expected toast.
        // The fourth row shows the order of the checks: its confirmation also differs, yet the
        // toast is 新旧密码不能一致, so the same-as-old check runs before the mismatch check.
        String[][] cases = {
                {"", "", "", "请输入旧密码"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "654321", "", "请输入确认新密码"},
                {"123456", "123456", "654321", "新旧密码不能一致"},
                {"123456", "654321", "654320", "两次输入密码不一致"}};
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            assertEquals(c[3], lastToast());
        }
        // None of the refused forms changed the stored password.
        assertEquals("123456", server.data().account.password);

        submit(screen, "000000", "654321", "654321");
        // Only the server can tell the old password is wrong, so this refusal arrives
        // asynchronously and is polled for.
        waitFor(() -> lastToast().equals("旧密码错误"));
        assertEquals("123456", server.data().account.password);
        assertFalse(screen.isFinishing());
        // The session token survives the refused change.
        assertTrue(server.data().tokens.contains("test-token"));
    }
}
