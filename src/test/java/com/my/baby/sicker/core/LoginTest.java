/*
 * Drives the login screen that the main screen opens when no user is stored, using the inherited
 * helpers to open activities, follow the next started one and run pending work. Every test enters
 * through loginFromMain, so the launch path is checked before the form is used. The success test
 * checks each place the logged-in user must land: the application model, the local user table, the
 * chat session and the main screen started in its place. The failure tests check that nothing is
 * stored and that the screen stays open.
 */
package com.my.baby.sicker.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.easemob.chat.EMChat;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.hx.db.UserDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends FreshStart {

    /** With no user stored, the main screen asks for login once. */
    private LoginActivity loginFromMain() throws Exception {
        // next gives the activity that the main screen started. The cast below runs only after the
        // instanceof check, so a wrong screen fails as an assertion rather than as a
        // ClassCastException.
        Activity login = next(open(MainActivity.class, null));
        assertTrue(login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    @Test
    public void logInStoresTheUserAndOpensTheMainScreen() throws Exception {
        LoginActivity login = loginFromMain();
        type(login, "13800000001", "123456");
        login.findViewById(R.id.login).performClick();
        // idle runs the pending login request and its callbacks; without it the assertions below
        // would see the state before the reply.
        idle();

        assertEquals("李丽", BabyApplication.getUserModel().getRealName());
        assertNotNull(BabyApplication.getUserModel().getLoginKey());
        assertEquals("13800000001", new UserDao(app).loadLoginUser().getLoginName());
        assertEquals("13800000001", BabyApplication.getInstance().getChatUsername());
        assertTrue(EMChat.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = loginFromMain();
        login.findViewById(R.id.login).performClick();
        // Nothing was typed, so the name check fires first and no request is made, which is why
        // there is no idle here.
        assertEquals(app.getString(R.string.User_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // editing the name clears the password typed for the previous one
        type(login, "doctor01", "654321");
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        login.findViewById(R.id.login).performClick();
        assertEquals(app.getString(R.string.Password_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        type(login, "13800000001", "wrong");
        login.findViewById(R.id.login).performClick();
        idle();
        // The server's refusal is shown as a toast; the model stays null and the screen stays open
        // for another try.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(BabyApplication.getUserModel());
        assertFalse(login.isFinishing());
    }

    @Test
    public void leavingLoginOpensTheMainScreenWithoutAUser() throws Exception {
        LoginActivity login = loginFromMain();
        login.findViewById(R.id.btnLeft).performClick();
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(BabyApplication.hasUser());
        // the main screen opened again does not ask a second time
        assertNull(shadowOf(open(MainActivity.class, main)).getNextStartedActivity());
    }
}
