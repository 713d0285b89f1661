package com.bribetro.smm.liferange;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.bribetro.smm.liferange.activity.MainActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the backend stand-in on a loopback port, and the app's own login. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("liferange.server", server.url());
    }

    /**
     * The app keeps its prefs and its toast in statics, and ButterKnife's click debounce is a static flag
     * that a click at the end of a test leaves off; each test gets a fresh application.
     */
    @Before
    public void resetStatics() throws Exception {
        for (Field field : new Field[] {PrefsHelper.class.getDeclaredField("instance"),
                ToastUtil.class.getDeclaredField("toast")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from okhttp's threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request is running or queued and no answer waits on the looper. */
    public static void idle() {
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0
                && shadowOf(getMainLooper()).isIdle());
    }

    /** Logs in on the launcher screen as the app does; returns the intent it starts next. */
    protected static Intent login(String phone, String password) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.aut_tv_phone)).setText(phone);
        ((TextView) main.findViewById(R.id.aut_tv_vercode)).setText(password);
        main.findViewById(R.id.tv_confirm_login).performClick();
        await(() -> main.findViewById(R.id.tv_confirm_login).isEnabled() || main.isFinishing());
        // With a user still logged in the launcher forwards at once; the new user's login answer comes after that.
        idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
