/*
 * Robolectric tests drive the account screens through the BackendServer that AppTest starts:
 * login, registration with SMS codes, password reset and change, rebinding the phone, logout,
 * banning, and login from another device. Each test seeds users through server.store, builds
 * activities with Robolectric, types into fields by view id, clicks, and then waits with idle,
 * await or next, because answers come on okhttp threads and are posted to the main looper.
 * Assertions check screen state (errors, toasts, dialogs, enabled buttons) as well as server.store
 * and PrefsHelper. Each test uses its own phone numbers.
 */
package com.bribetro.smm.liferange.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.AccountRegiestActivity;
import com.bribetro.smm.liferange.activity.ForgetPwActivity;
import com.bribetro.smm.liferange.activity.MainActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.SettingUserInfoActivity;
import com.bribetro.smm.liferange.activity.UserAccountSafeActivity;
import com.bribetro.smm.liferange.widget.dialog.TextDialog;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Every test here runs after AppTest's resetStatics and this class's resetChat.
 */
public class AccountTest extends AppTest {

    /** The chat stand-in is a static: drop the connection listeners of earlier tests' screens. */
    @Before
    public void resetChat() throws Exception {
        Field f = EMClient.class.getDeclaredField("connectionListeners");
        f.setAccessible(true);
        ((List<?>) f.get(EMClient.getInstance())).clear();
        // Also ends any chat login left over from an earlier test.
        EMClient.getInstance().logout(true);
    }

    /**
     * getNextStartedActivity consumes the intents it returns, so intents for other classes are
     * discarded while polling; the wait fails after await's timeout.
     */
    private static Intent next(Class<?> cls) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(cls.getName()));
        return next[0];
    }

    /**
     * Waits until requests and posted answers are done before the caller checks anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static PrefsHelper prefs() {
        return PrefsHelper.getInstance(app());
    }

    /** Asks for the SMS code of the phone on the screen and types in what the server sent. */
    private static void smsCode(Activity a, int button, String phone, int field) {
        click(a, button);
        await(() -> server.store.smsCodes.containsKey(phone));
        assertTrue(text(a, button).startsWith("重新获取("));
        assertFalse(a.findViewById(button).isClickable());
        type(a, field, server.store.smsCodes.get(phone));
    }

    /**
     * Fills the code and both password fields, confirms, and waits for the screen to finish, which
     * the test treats as success.
     */
    private static void newPassword(Activity forget, String phone, String pwd) {
        smsCode(forget, R.id.tv_verification_code, phone, R.id.aut_tv_vercode);
        type(forget, R.id.aut_tv_first_pw, pwd);
        type(forget, R.id.aut_tv_commend_again_pw, pwd);
        click(forget, R.id.tv_confirm_login);
        await(forget::isFinishing);
    }

    /** Logs in and opens the settings from the Mine tab. */
    private static Activity settings(String phone) {
        // login returns the intent that starts PrimaryActivity; the item at grid position 6 of the
        // Mine tab is expected to start SettingUserInfoActivity, which next waits for.
        Activity primary = Robolectric.buildActivity(PrimaryActivity.class, login(phone, "123456")).setup().get();
        click(primary, R.id.tab_mine);
        ((GridView) primary.findViewById(R.id.my_gv)).performItemClick(null, 6, 6);
        return Robolectric.buildActivity(SettingUserInfoActivity.class, next(SettingUserInfoActivity.class)).setup().get();
    }

    @Test
    public void loggedInUserSkipsTheLoginScreen() {
        server.store.addUser("13700000001", "123456", "小李");
        // A first login stores the session; a fresh launcher then finishes at once and forwards
        // with type "1".
        login("13700000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals("1", next(PrimaryActivity.class).getType());
    }

    @Test
    public void registerTabSendsSmsCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_register);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_commend_phone_number).getVisibility());
        assertEquals("立即注册", text(main, R.id.tv_confirm_login));
        // With the phone field empty, asking for a code sets the phone_number string as the
        // field's error.
        click(main, R.id.tv_verification_code);
        assertEquals(main.getString(R.string.phone_number),
                String.valueOf(((TextView) main.findViewById(R.id.aut_tv_phone)).getError()));
        type(main, R.id.aut_tv_phone, "13700000002");
        smsCode(main, R.id.tv_verification_code, "13700000002", R.id.aut_tv_vercode);
    }

    @Test
    public void registerAccountThenLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_zhuce);
        Activity reg = Robolectric.buildActivity(AccountRegiestActivity.class, next(AccountRegiestActivity.class))
                .setup().get();
        type(reg, R.id.aut_tv_phone, "13700000003");
        smsCode(reg, R.id.tv_verification_code, "13700000003", R.id.aut_tv_vercode);
        type(reg, R.id.aut_tv_first_pw, "abc123");
        type(reg, R.id.aut_tv_commend_again_pw, "abc123");
        click(reg, R.id.tv_confirm_login);
        // Before the agreement dialog is accepted, no account with this phone exists on the
        // server; clicking tv_yudu sends the registration.
        assertTrue(server.store.users.values().stream().noneMatch(u -> "13700000003".equals(u.phone)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yudu).performClick();
        await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new password works for logging in, which leads to PrimaryActivity.
        assertEquals(PrimaryActivity.class.getName(), login("13700000003", "abc123").getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        int id = server.store.addUser("13700000004", "123456", "小王");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_wanji_pw);
        Activity forget = Robolectric.buildActivity(ForgetPwActivity.class, next(ForgetPwActivity.class)).setup().get();
        type(forget, R.id.aut_tv_phone, "13700000004");
        newPassword(forget, "13700000004", "654321");
        assertEquals("654321", server.store.user(id).pwd);
    }

    @Test
    public void passwordIsChangedFromSettings() {
        int id = server.store.addUser("13700000005", "123456", "小张");
        click(settings("13700000005"), R.id.tv_modify_pw);
        Intent intent = next(ForgetPwActivity.class);
        // The settings entry opens the same screen as reset, titled "修改密码", with the user's phone
        // filled in and locked.
        assertEquals("修改密码", intent.getStringExtra("title"));
        Activity change = Robolectric.buildActivity(ForgetPwActivity.class, intent).setup().get();
        assertEquals("13700000005", text(change, R.id.aut_tv_phone));
        assertFalse(change.findViewById(R.id.aut_tv_phone).isEnabled());
        newPassword(change, "13700000005", "112233");
        assertEquals("112233", server.store.user(id).pwd);
    }

    @Test
    public void boundPhoneIsChanged() {
        int id = server.store.addUser("13700000006", "123456", "小赵");
        Activity settings = settings("13700000006");
        click(settings, R.id.tv_account_safe);
        Activity safe = Robolectric.buildActivity(UserAccountSafeActivity.class, next(UserAccountSafeActivity.class))
                .setup().get();
        assertEquals("13700000006", text(safe, R.id.tv_current_number));
        type(safe, R.id.et_phone_code, "13700000016");
        smsCode(safe, R.id.tv_get_code, "13700000016", R.id.et_code);
        click(safe, R.id.tv_confirm);
        // The toast is awaited because the change request returns asynchronously.
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13700000016", server.store.user(id).phone);
        click(settings, R.id.exit_app);
        next(MainActivity.class);
        // Logging out after the change still marks the user offline on the server.
        assertFalse(server.store.user(id).online);
    }

    @Test
    public void passwordAndPhoneFormsCheckTheirInput() {
        Activity forget = Robolectric.buildActivity(ForgetPwActivity.class,
                new Intent(app(), ForgetPwActivity.class).putExtra("title", "忘记密码")).setup().get();
        type(forget, R.id.aut_tv_phone, "13700000007");
        // Each row gives the first password, the second password and the expected error. The error
        // sits on the first field when it is empty and on the second otherwise; for example "a1"
        // and "a2" give "两次输入的密码不一致" on the second field.
        String[][] steps = {{"", "", "请输入新密码"}, {"a1", "", "请确认新密码"}, {"a1", "a2", "两次输入的密码不一致"}};
        for (String[] s : steps) {
            type(forget, R.id.aut_tv_first_pw, s[0]);
            type(forget, R.id.aut_tv_commend_again_pw, s[1]);
            click(forget, R.id.tv_confirm_login);
            TextView error = forget.findViewById(s[0].isEmpty() ? R.id.aut_tv_first_pw : R.id.aut_tv_commend_again_pw);
            assertEquals(s[2], String.valueOf(error.getError()));
        }
        type(forget, R.id.aut_tv_commend_again_pw, "a1");
        click(forget, R.id.tv_confirm_login);
        // With matching passwords the remaining check is the SMS code, which was never entered.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        Activity safe = Robolectric.buildActivity(UserAccountSafeActivity.class,
                new Intent(app(), UserAccountSafeActivity.class).putExtra("type", "账号与安全")).setup().get();
        // An empty phone fails first, and with a phone but no code the confirm fails next.
        click(safe, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(safe, R.id.et_phone_code, "13700000017");
        click(safe, R.id.tv_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    /** Without the server each form's confirm button comes back for a retry, and logging out drops its spinner. */
    @Test
    public void formsCanBeSentAgainWhenTheServerCannotBeReached() {
        server.store.addUser("13700000011", "123456", "小郑");
        Activity settings = settings("13700000011");
        // Every form now meets a refused connection; the finally block starts a new server and
        // resets the property so later tests and stopServer have a live one.
        server.stop();
        try {
            Activity reg = Robolectric.buildActivity(AccountRegiestActivity.class).setup().get();
            Activity forget = Robolectric.buildActivity(ForgetPwActivity.class,
                    new Intent(app(), ForgetPwActivity.class).putExtra("title", "忘记密码")).setup().get();
            Activity safe = Robolectric.buildActivity(UserAccountSafeActivity.class,
                    new Intent(app(), UserAccountSafeActivity.class).putExtra("type", "账号与安全")).setup().get();
            int[] fields = {R.id.aut_tv_phone, R.id.aut_tv_vercode, R.id.aut_tv_first_pw, R.id.aut_tv_commend_again_pw,
                    R.id.et_phone_code, R.id.et_code};
            for (Activity a : new Activity[]{reg, forget, safe}) {
                for (int id : fields) {
                    // Each screen gets the same value in whichever of these fields it has.
                    if (a.findViewById(id) != null) type(a, id, "13700000012");
                }
                int confirm = a == safe ? R.id.tv_confirm : R.id.tv_confirm_login;
                click(a, confirm);
                if (a == reg) {
                    // Registration sends nothing until the agreement dialog's tv_yudu is clicked.
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_yudu).performClick();
                    idle();
                }
                // After the failed request the confirm button is enabled again for a retry.
                assertTrue(a.findViewById(confirm).isEnabled());
            }
            click(settings, R.id.exit_app);
            // Logging out with no server still leaves no dialog showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = BackendServer.start();
            System.setProperty("liferange.server", server.url());
        }
    }

    @Test
    public void logoutClearsSessionAndReturnsToLogin() {
        int id = server.store.addUser("13700000008", "123456", "小孙");
        Activity settings = settings("13700000008");
        assertTrue(server.store.user(id).online);
        click(settings, R.id.exit_app);
        next(MainActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(server.store.user(id).online);
        // Logout clears both the login flag and the stored account.
        assertFalse(prefs().getBoolean("LOGIN_STATE", false));
        assertNull(prefs().getString("USER_ACCOUNT"));
    }

    @Test
    public void bannedAccountIsLoggedOut() {
        int id = server.store.addUser("13700000009", "123456", "小周");
        login("13700000009", "123456");
        // The ban is set after login, so it is found only by the next settings screen's check.
        server.store.user(id).banned = 1;
        Activity settings = Robolectric.buildActivity(SettingUserInfoActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof TextDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        next(MainActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(prefs().getString("USER_ACCOUNT"));
        // Going offline is awaited because that request can still be running after MainActivity
        // starts.
        await(() -> !server.store.user(id).online);
    }

    @Test
    public void loginElsewhereShowsDialogAndOtherDropsRelogChat() {
        int id = server.store.addUser("13700000010", "123456", "小吴");
        settings("13700000010");
        // After this disconnect code the chat user is still "u" plus the user id and CHAT_STATE
        // stays true.
        EMClient.getInstance().notifyDisconnected(2);
        assertEquals("u" + id, EMClient.getInstance().getCurrentUser());
        assertTrue(prefs().getBoolean("CHAT_STATE", false));

        // With loginflag set, the disconnect code 206 leads to the TextDialog and clears
        // CHAT_STATE.
        server.store.user(id).loginflag = 1;
        EMClient.getInstance().notifyDisconnected(206);
        await(() -> ShadowDialog.getLatestDialog() instanceof TextDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其他设备上登录", String.valueOf(((TextView) dialog.findViewById(R.id.content)).getText()));
        assertFalse(prefs().getBoolean("CHAT_STATE", true));
        // The left button returns to MainActivity and removes the stored account.
        dialog.findViewById(R.id.left).performClick();
        next(MainActivity.class);
        assertNull(prefs().getString("USER_ACCOUNT"));
    }
}
