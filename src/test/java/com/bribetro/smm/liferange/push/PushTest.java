/*
 * Robolectric tests of the app's push, notification-click, share and incoming-call entry points.
 * Each test either sends a broadcast, builds a screen by hand with a prepared intent, or drives
 * the chat client, and then checks the screens started, the models posted on the default EventBus,
 * the toasts, or the server store. The test instance registers with EventBus before each test and
 * unregisters after it, so onModel gathers every NamedCountModel posted during one test into
 * posted, in posting order. next and opened are the shared waits: one polls the queue of started
 * screens, the other sends the notification-opened broadcast and idles.
 */
package com.bribetro.smm.liferange.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.activity.ADActivity;
import com.bribetro.smm.liferange.activity.ChatSysInfoActivity;
import com.bribetro.smm.liferange.activity.OpenClickActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.huanxin.VideoCallActivity;
import com.bribetro.smm.liferange.model.NamedCountModel;
import com.bribetro.smm.liferange.receiver.JCoreService;
import com.bribetro.smm.liferange.wxapi.WXEntryActivity;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushTest extends AppTest {

    /**
     * JUnit builds a new instance for each test method, so this list only holds models posted
     * during the current test.
     */
    private final List<NamedCountModel> posted = new ArrayList<>();

    /**
     * EventBus calls this for each NamedCountModel posted while the instance is registered, so
     * tests can read posted.get(0) as the first one.
     */
    @Subscribe
    public void onModel(NamedCountModel model) {
        posted.add(model);
    }

    /** The chat stand-in is a static: drop the connection listeners of earlier tests' screens. */
    @Before
    public void setUp() throws Exception {
        // The field is reached by reflection, so renaming it makes getDeclaredField throw and
        // every test fail in setUp.
        Field f = EMClient.class.getDeclaredField("connectionListeners");
        f.setAccessible(true);
        ((List<?>) f.get(EMClient.getInstance())).clear();
        // Registration is paired with tearDown; without the unregister, instances from earlier
        // tests would stay subscribed and keep receiving models.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each poll takes the next started intent off the queue, so screens of other classes started
     * before the wanted one are consumed and lost; the one-slot array exists because the lambda
     * can only capture an effectively final variable.
     */
    private static Intent next(Class<?> cls) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(cls.getName()));
        return next[0];
    }

    /**
     * The action and extra key are the JPush SDK's notification-opened ones; idle runs the
     * receiver's posted work before the caller checks anything.
     */
    private static void opened(String extra) {
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra));
        idle();
    }

    @Test
    public void registrationIdFromStartIsSentAtLogin() {
        int id = server.store.addUser("13600000001", "123456", "小林");
        // The registration ID saved at startup must be present before login, otherwise the login
        // request cannot carry it to the server.
        await(() -> PrefsHelper.getInstance(app()).getString("JPUSH_ID") != null);
        login("13600000001", "123456");
        assertEquals(PrefsHelper.getInstance(app()).getString("JPUSH_ID"), server.store.user(id).jpush);
    }

    @Test
    public void systemNoticeOpensThroughStartScreenWhenAppIsNotRunning() {
        server.store.addUser("13600000002", "123456", "小何");
        login("13600000002", "123456");
        // Type "4" with values "3" posts a model named "3" with count 1, then starts several
        // screens.
        opened("{\"type\":\"4\",\"values\":\"3\"}");
        assertEquals("3", posted.get(0).getName());
        assertEquals(1, posted.get(0).getCount());
        Map<String, Intent> stack = new HashMap<>();
        // The loop drains the whole queue into a map keyed by class name, so a repeated class
        // counts once; size 3 means PrimaryActivity, ChatSysInfoActivity and ADActivity.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) stack.put(i.getComponent().getClassName(), i);
        assertEquals(3, stack.size());
        assertTrue(stack.containsKey(PrimaryActivity.class.getName()) && stack.containsKey(ChatSysInfoActivity.class.getName()));
        Activity start = Robolectric.buildActivity(ADActivity.class, stack.get(ADActivity.class.getName())).setup().get();
        // Moving the main looper's clock forward 3 seconds lets the start screen's delayed step
        // run, which starts PrimaryActivity and finishes the start screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(PrimaryActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void openedVoiceNoticeStartsPrimaryWithSound() {
        // The values field is itself a JSON string; its type "2" and soundurl become the
        // PrimaryActivity extras type "111" and url.
        opened("{\"values\":\"{\\\"type\\\":\\\"2\\\",\\\"soundurl\\\":\\\"http://x/a.mp3\\\"}\"}");
        Intent primary = next(PrimaryActivity.class);
        assertEquals("111", primary.getStringExtra("type"));
        assertEquals("http://x/a.mp3", primary.getStringExtra("url"));
    }

    @Test
    public void vendorChannelClickStartsPrimaryAndPostsUrl() {
        // The vendor-channel payload nests the same values string under n_extras; the click must
        // post a model with count 101 and the sound URL as its name.
        Intent click = new Intent(app(), OpenClickActivity.class).putExtra("JMessageExtra", "{\"msg_id\":\"9\",\"rom_type\":2,"
                + "\"n_extras\":{\"values\":\"{\\\"type\\\":\\\"2\\\",\\\"soundurl\\\":\\\"http://x/b.mp3\\\"}\"}}");
        Activity open = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();
        assertEquals("http://x/b.mp3", next(PrimaryActivity.class).getStringExtra("url"));
        assertEquals(101, posted.get(0).getCount());
        assertEquals("http://x/b.mp3", posted.get(0).getName());
        assertTrue(open.isFinishing());

        // A notice without extras (or of another type) only closes the see-through screen.
        click.putExtra("JMessageExtra", "{\"msg_id\":\"10\",\"rom_type\":1}");
        assertTrue(Robolectric.buildActivity(OpenClickActivity.class, click).setup().get().isFinishing());
    }

    @Test
    public void huaweiTokenGoesToChatAndClickShowsToast() throws Exception {
        // The token arrives as UTF-8 bytes, and the chat client's push token must end up equal to
        // the decoded string.
        app().sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .putExtra("device_token", "hw-token".getBytes(StandardCharsets.UTF_8)));
        await(() -> "hw-token".equals(EMClient.getInstance().getPushToken()));
        app().sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK"));
        await(() -> "状态栏被点击".equals(ShadowToast.getTextOfLatestToast()));
        // getServiceInfo throws NameNotFoundException when the service is not declared in the
        // manifest, so this line fails the test in that case.
        app().getPackageManager().getServiceInfo(new ComponentName(app(), JCoreService.class), 0);
    }

    @Test
    public void weChatShareResultAndBindCode() {
        int id = server.store.addUser("13600000003", "123456", "小陈");
        login("13600000003", "123456");
        // WX_SHARE marks the result as a share; it is read back below with true as the default, so
        // false proves it was written.
        PrefsHelper.getInstance(app()).putBoolean("WX_SHARE", true);
        Activity share = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app(), WXEntryActivity.class).putExtra("errCode", 0)).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        assertFalse(PrefsHelper.getInstance(app()).getBoolean("WX_SHARE", true));

        // With WX_SHARE now false and a code present, the screen sends the code to the server, so
        // the test waits for it to finish before checking wxOpenid.
        Activity bind = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app(), WXEntryActivity.class).putExtra("errCode", 0).putExtra("code", "wx-1")).setup().get();
        await(bind::isFinishing);
        assertEquals("wx-1", server.store.user(id).wxOpenid);
    }

    @Test
    public void incomingCallOpensVideoCall() throws Exception {
        server.store.addUser("13600000004", "123456", "小郑");
        Robolectric.buildActivity(PrimaryActivity.class, login("13600000004", "123456")).setup();
        // A disconnect is reported before the call arrives, and the video call screen is still
        // expected to open.
        EMClient.getInstance().notifyDisconnected(2);
        EMClient.getInstance().callManager().receiveCall("u99", "video");
        Intent call = next(VideoCallActivity.class);
        // The call is rejected once its screen has been started, which ends it before the extras
        // are checked.
        EMClient.getInstance().callManager().rejectCall();
        assertEquals("u99", call.getStringExtra("username"));
        assertTrue(call.getBooleanExtra("isComingCall", false));
    }
}
