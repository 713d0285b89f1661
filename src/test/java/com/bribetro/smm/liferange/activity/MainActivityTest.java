/*
 * Robolectric tests of the launcher login screen against the backend server shared through
 * AppTest. The tests cover field checks before any request, a successful login that stores the
 * login state and a password digest in preferences, a password the server rejects, and a server
 * that cannot be reached. The last test stops the shared server, so it must start a new one and
 * publish its URL again before later tests run.
 */
package com.bribetro.smm.liferange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.BackendServer;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsLoginFormAndChecksThePhone() {
        // setup() drives the activity through create, start and resume, so its views exist for
        // findViewById.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(app() instanceof MyApp);
        TextView confirm = main.findViewById(R.id.tv_confirm_login);
        TextView phone = main.findViewById(R.id.aut_tv_phone);
        // With both fields empty the phone check comes first, and its error text is the
        // phone_number string resource.
        confirm.performClick();
        assertEquals(main.getString(R.string.phone_number), String.valueOf(phone.getError()));
        phone.setText("13800000001");
        idle();
        // With a phone number but no password the error moves to the password field.
        confirm.performClick();
        assertEquals("请输入密码", String.valueOf(((TextView) main.findViewById(R.id.aut_tv_vercode)).getError()));
    }

    @Test
    public void loginWithStoredPasswordOpensPrimary() {
        // The user is written straight into the server's store, so the login request finds exactly
        // this account.
        server.store.addUser("13800000002", "123456", "小明");
        // login returns the next started intent, and a successful login starts PrimaryActivity.
        assertEquals(PrimaryActivity.class.getName(), login("13800000002", "123456").getComponent().getClassName());
        assertTrue(PrefsHelper.getInstance(app()).getBoolean("LOGIN_STATE", false));
        // the device keeps a digest of the password, not the password
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92",
                PrefsHelper.getInstance(app()).getString("USER_PW"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        server.store.addUser("13800000003", "123456", "小红");
        // A null result means no screen was started after the failed login.
        assertNull(login("13800000003", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** login() waits for the confirm button to be enabled again, so a retry is possible. */
    @Test
    public void loginCanBeRetriedWhenTheServerCannotBeReached() {
        // Once the server is stopped, the login request fails on the network instead of getting a
        // server answer.
        server.stop();
        try {
            assertNull(login("13800000004", "123456"));
        } finally {
            // This runs in finally, so the next test gets a live server even if the assertion
            // failed, and the system property points the app at the new server's URL.
            server = BackendServer.start();
            System.setProperty("liferange.server", server.url());
        }
    }
}
