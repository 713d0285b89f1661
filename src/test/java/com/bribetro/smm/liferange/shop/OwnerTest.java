package com.bribetro.smm.liferange.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.SettingShopActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** What the shop owner's tests share: a logged-in owner with a shop, his hub, and the app's screens driven by hand. */
abstract class OwnerTest extends AppTest {
    private static int users, ids = 100000;
    protected Store.Shop shop;

    @After
    public void clearLocation() {
        System.clearProperty("liferange.location");
        System.clearProperty("liferange.places");
        online();
    }

    /** Every request fails from now on, as without a network (the HTTP stand-in cannot build its URL). */
    static void offline() {
        System.setProperty("liferange.server", "offline");
    }

    static void online() {
        System.setProperty("liferange.server", server.url());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until no request is in flight and no answer waits on it. */
    static void settle() {
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Builds the screen that from started last (it must be a cls). */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a;
        synchronized (server.store) { // the server answers once the screen is laid out, as on a device
            a = Robolectric.buildActivity(cls, i).setup().get();
        }
        settle();
        return a;
    }

    /** Hands the result of child back to from, which started it for a result. */
    static void result(Activity from, Activity child) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(r.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Picks n image files in the picker that from just opened. */
    static void pick(Activity from, int n) throws Exception {
        StringBuilder files = new StringBuilder();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pic", ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            files.append(f.getPath()).append(',');
        }
        ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
        Activity g = Robolectric.buildActivity(ImageGridActivity.class,
                new Intent(r.intent).putExtra(ImageGridActivity.EXTRA_FILES, files.toString())).setup().get();
        ((ViewGroup) ((ViewGroup) g.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        result(from, g);
    }

    static RecyclerView rows(Activity a, int n) {
        RecyclerView list = a.findViewById(R.id.swipe_target);
        await(() -> list.getChildCount() == n);
        return list;
    }

    /** The content of the popup that shows last, laid out as on a 480x800 screen. */
    static View popup() {
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        pop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 480, 800);
        return pop;
    }

    /** The first view under root showing text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Seeds a user who owns a shop and logs him in. */
    void owner() {
        String phone = "1390000" + String.format("%04d", ++users);
        int id = server.store.addUser(phone, "123456", "店主" + users);
        shop = new Store.Shop();
        shop.id = 9000 + id;
        shop.userId = id;
        shop.name = "小店";
        shop.lat = "30.5";
        shop.lon = "114.3";
        server.store.shops.put(shop.id, shop);
        server.store.user(id).shopId = shop.id;
        login(phone, "123456");
    }

    Store.GoodType category(String name) {
        Store.GoodType t = new Store.GoodType();
        t.id = ++ids;
        t.shopId = shop.id;
        t.name = name;
        server.store.goodTypes.add(t);
        return t;
    }

    /** An off-shelf good of my shop whose pictures were uploaded before. */
    Store.Good good(String name, int typeId) {
        Store.Good g = new Store.Good();
        g.id = ++ids;
        g.shopId = shop.id;
        g.typeId = typeId;
        g.name = name;
        g.content = "新鲜";
        g.img = "http://images.example/appLife1_0.1dainpuzhutu";
        g.banners = new java.util.ArrayList<>(java.util.List.of("http://images.example/appLife1_0.2lunbotuupdata"));
        g.details = new java.util.ArrayList<>(java.util.List.of("http://images.example/appLife1_0.3dianpuxiangq>1.0"));
        server.store.goods.put(g.id, g);
        return g;
    }

    Store.Spec spec(Store.Good g, int pid, String name) {
        Store.Spec x = new Store.Spec();
        x.id = ++ids;
        x.goodId = g.id;
        x.pid = pid;
        x.name = name;
        server.store.specs.add(x);
        return x;
    }

    /** Opens my shop as the Mine page does and its "管理" hub. */
    SettingShopActivity hub() {
        ShopDetailActivity my = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(app(), ShopDetailActivity.class).putExtra("type", 1)).setup().get();
        settle();
        click(my, R.id.title_tv_bar_second);
        return next(my, SettingShopActivity.class);
    }
}
