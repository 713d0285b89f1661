/*
 * Robolectric tests of the buyer's flows: shop pages, goods detail, spec popup, cart editing and
 * checkout up to the payment screen. Static helpers write a shop, a logged-in buyer and cart rows
 * straight into the server's in-memory Store, and tests then open screens that load that data from
 * the backend. Tests use await() to wait until the views show it, then assert on the views and on
 * the store. Every activity opened through open() is recorded in a shared list and destroyed after
 * each test. The store outlives single tests, so ids and phone numbers come from its counter to
 * stay unique.
 */
package com.bribetro.smm.liferange.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.Store;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.CertificateActivity;
import com.bribetro.smm.liferange.activity.ConfirmCarOrderActivity;
import com.bribetro.smm.liferange.activity.ConfirmOrderActivity;
import com.bribetro.smm.liferange.activity.GoodsDetailActivity;
import com.bribetro.smm.liferange.activity.PayActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity2;
import com.bribetro.smm.liferange.activity.ShoppingCarActivity;
import com.bribetro.smm.liferange.activity.UserCommendActivity;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The h1600dp qualifier gives a tall screen, so the tests can read list rows with getChildAt.
 */
@Config(qualifiers = "h1600dp")
public class BuyerTest extends AppTest {

    /** A shop "小店" with the good "奶茶" in specs 红/蓝 × 大: red 10 coins (5 in stock), blue 12 (3 in stock). */
    public static Store.Good seedShop(Store d) {
        // The owner gets the password 123456 as well, so a test can log in as the shop owner
        // later.
        Store.User owner = d.user(d.addUser(phone(d), "123456", "店主"));
        Store.Shop s = new Store.Shop();
        s.id = d.next();
        s.userId = owner.id;
        s.name = "小店";
        s.kefu = "0571-1234";
        s.lat = "30.0";
        s.lon = "120.0";
        s.renzheng = "1";
        // There is one certificate image, so the certificate list shows one row.
        s.certs.add("http://img/cert.png");
        d.shops.put(s.id, s);
        owner.shopId = s.id;
        Store.GoodType t = new Store.GoodType();
        t.id = d.next();
        t.shopId = s.id;
        t.name = "饮品";
        d.goodTypes.add(t);
        Store.Good g = new Store.Good();
        g.id = d.next();
        g.typeId = t.id;
        g.shopId = s.id;
        g.name = "奶茶";
        g.content = "珍珠奶茶";
        g.img = "";
        g.up = "0";
        g.banners = new ArrayList<>();
        g.details = new ArrayList<>(Arrays.asList("http://img/d.png>1.5"));
        d.goods.put(g.id, g);
        // Specs form two levels: pid 0 makes a group (color, cup size) and the values point to
        // their group's id. Each stock row pairs one color value with the size value.
        int color = spec(d, g.id, 0, "颜色"), red = spec(d, g.id, color, "红"), blue = spec(d, g.id, color, "蓝");
        int big = spec(d, g.id, spec(d, g.id, 0, "杯型"), "大");
        // Stocks are added red first, then blue, and stock(d, g, i) relies on that order: index 0
        // is red and index 1 is blue.
        stock(d, g.id, red, big, 10, 5);
        stock(d, g.id, blue, big, 12, 3);
        return g;
    }

    /**
     * Each spec gets a fresh id from the store's counter, and that id is returned so child specs
     * can use it as pid.
     */
    private static int spec(Store d, int goodId, int pid, String name) {
        Store.Spec x = new Store.Spec();
        x.id = d.next();
        x.goodId = goodId;
        x.pid = pid;
        x.name = name;
        d.specs.add(x);
        return x.id;
    }

    private static void stock(Store d, int goodId, int spec1, int spec2, double price, int num) {
        Store.Stock st = new Store.Stock();
        st.goodId = goodId;
        st.spec1 = spec1;
        st.spec2 = spec2;
        st.price = price;
        st.num = num;
        d.stocks.add(st);
    }

    /** A phone number not used yet (the store lives as long as the test class). */
    public static String phone(Store d) {
        // With next() at 42 the result is "13700000042". The number stays 11 digits while the
        // counter is below 100000000.
        return String.format("137%08d", d.next());
    }

    /** Stock i (0 red, 1 blue) of good g. */
    public static Store.Stock stock(Store d, Store.Good g, int i) {
        // The stock rows of g are kept in insertion order. get() throws if the good has fewer than
        // i + 1 stock rows.
        return d.stocks.stream().filter(x -> x.goodId == g.id).skip(i).findFirst().get();
    }

    /** A buyer with 100 life coins and pay password 123456, logged in through the launcher. */
    public static Store.User buyer(Store d) {
        // The coins and the pay password are set on the store's user object before login, so the
        // app sees them from its first request.
        Store.User u = d.user(d.addUser(phone(d), "123456", "买家"));
        u.coin = 100;
        u.payPwd = "123456";
        // Logging in through the launcher leaves the login state in preferences, which the opened
        // screens depend on.
        login(u.phone, "123456");
        return u;
    }

    /**
     * The cart row takes only the spec pair from stock index i. The count is not checked against
     * that stock, so the tests pick counts within the seeded numbers.
     */
    public static Store.Cart cart(Store d, Store.User u, Store.Good g, int stock, int count) {
        Store.Cart c = new Store.Cart();
        c.id = d.next();
        c.userId = u.id;
        c.shopId = g.shopId;
        c.goodId = g.id;
        c.spec1 = stock(d, g, stock).spec1;
        c.spec2 = stock(d, g, stock).spec2;
        c.count = count;
        d.carts.add(c);
        return c;
    }

    public static List<Store.Cart> mine(Store.User u) {
        // The result is a new list of the user's cart rows in store order, read from the shared
        // server at the time of the call.
        return server.store.carts.stream().filter(c -> c.userId == u.id).collect(Collectors.toList());
    }

    /**
     * This list is static and shared by all tests. closeAll empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> cls, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(cls, in).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Destroys the screens a test opened, so none stays subscribed to the app's event bus. */
    public static void closeAll() {
        // The controllers are taken through pause, stop and destroy in lifecycle order, including
        // screens that are already finishing.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    public static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue. If nothing was started, in is
        // null and the getComponent call throws.
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return in;
    }

    public static void click(View v) {
        // Pending work runs first, so the click reaches a view that reflects the latest state.
        idle();
        v.performClick();
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The content of the popup shown last, once it is up. */
    public static View popup() {
        // The popup must exist and be showing; a popup that was created but not yet shown does not
        // count.
        await(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Taps spec chip i of the first spec group. */
    public static void pick(View popup, int i) {
        ((AdapterView<?>) popup.findViewById(R.id.grid_view_people)).performItemClick(null, i, i);
    }

    /** The cart screen, once its rows are shown; row 1 is the first good. */
    public static RecyclerView cartRows(ShoppingCarActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_nest_demo);
        // Row 0 is not a good, so more than one child means at least one good row is shown.
        await(() -> rv.getChildCount() > 1);
        return rv;
    }

    /** The goods detail screen, once it shows the cart count. */
    private static Activity goods(Store.Good g, String carCount) {
        Activity a = open(GoodsDetailActivity.class, new Intent(app(), GoodsDetailActivity.class)
                .putExtra("goodId", g.id + "").putExtra("goodcount", "0"));
        // The cart badge shows the count only after the screen has loaded from the server, so this
        // wait also confirms the screen is ready.
        await(() -> carCount.equals(text(a.findViewById(R.id.tv_shop_car_number))));
        return a;
    }

    /** Goods detail "立即购买" with the default spec (red) and 2 pieces: the confirm-order screen. */
    public static ConfirmOrderActivity buyNow(Store.Good g) {
        // The popup starts on the default spec (red), and one tap on iv_add gives 2 pieces. That
        // is why the confirm screen later shows 20.0, which is 2 × 10.
        Activity a = goods(g, "0");
        click(a.findViewById(R.id.tv_shopping));
        View p = popup();
        click(p.findViewById(R.id.iv_add));
        click(p.findViewById(R.id.tv_confirm));
        // Robolectric does not start the next screen on its own, so the test waits for the detail
        // screen to finish and then opens the confirm screen with the recorded intent.
        await(a::isFinishing);
        ConfirmOrderActivity c = open(ConfirmOrderActivity.class, next(a, ConfirmOrderActivity.class));
        await(() -> c.findViewById(R.id.et_name) != null);
        return c;
    }

    /** The whole cart checked out for pickup on the confirm screen: the intent of the payment screen. */
    public static Intent checkout() {
        ShoppingCarActivity car = open(ShoppingCarActivity.class, new Intent(app(), ShoppingCarActivity.class));
        cartRows(car);
        click(car.findViewById(R.id.cb_all));
        click(car.findViewById(R.id.tv_pay));
        // peekNextStartedActivity leaves the intent in the queue, so next() can still take it and
        // check its target.
        await(() -> shadowOf(car).peekNextStartedActivity() != null);
        ConfirmCarOrderActivity c = open(ConfirmCarOrderActivity.class, next(car, ConfirmCarOrderActivity.class));
        await(() -> c.findViewById(R.id.tv_ziti) != null);
        // Pickup is chosen, so no address has to be filled in before paying.
        click(c.findViewById(R.id.tv_ziti));
        click(c.findViewById(R.id.tv_pay));
        // The cart screen finishes once checkout moves on to the confirm screen.
        assertTrue(car.isFinishing());
        return next(c, PayActivity.class);
    }

    @Test
    public void shopShowsItsGoodsAndOffersCallAndNavigation() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        // Without this permission the call button would not start the dial intent checked below.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity a = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("type", 0)
                .putExtra("userId", me.id).putExtra("friendUserId", server.store.shops.get(g.shopId).userId));
        RecyclerView rv = a.findViewById(R.id.mRecyclerView2);
        idle();
        await(() -> rv.getChildCount() == 1);
        assertEquals("小店", text(a.findViewById(R.id.tv_shop_name)));
        click(rv.getChildAt(0));
        assertEquals(g.id + "", next(a, GoodsDetailActivity.class).getStringExtra("goodId"));
        click(a.findViewById(R.id.iv_call_phone));
        // The dial URI is built from the shop's kefu field.
        assertEquals("tel:0571-1234", shadowOf(a).getNextStartedActivity().getDataString());
        click(a.findViewById(R.id.rl_direct));
        // The navigation URI gives longitude before latitude: the seeded lon 120.0 and lat 30.0
        // appear as "to=120.0,30.0,".
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("to=120.0,30.0,"));
        click(a.findViewById(R.id.tv_check_sum_ping));
        next(a, UserCommendActivity.class);
        click(a.findViewById(R.id.tv_check_code));
        next(a, CertificateActivity.class);
    }

    @Test
    public void shopSortsGoodsBySales() {
        Store.Good tea = seedShop(server.store);
        Store.User me = buyer(server.store);
        // Tea has 9 sales and the new good keeps its default count, so sorting by sales puts tea
        // first.
        tea.sold = 9;
        Store.Good cola = new Store.Good();
        cola.id = server.store.next();
        cola.typeId = tea.typeId;
        cola.shopId = tea.shopId;
        cola.name = "可乐";
        cola.img = "";
        cola.up = "0";
        server.store.goods.put(cola.id, cola);
        Activity a = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("type", 0)
                .putExtra("userId", me.id).putExtra("friendUserId", server.store.shops.get(tea.shopId).userId));
        RecyclerView types = a.findViewById(R.id.mRecyclerView1), rv = a.findViewById(R.id.mRecyclerView2);
        await(() -> types.getChildCount() == 1 && rv.getChildCount() == 2);
        // Re-sorting installs a new adapter, so a different adapter object shows that the list has
        // reloaded.
        RecyclerView.Adapter<?> all = rv.getAdapter();
        ((TabLayout) a.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        await(() -> rv.getAdapter() != all && rv.getChildCount() == 2);
        assertEquals("奶茶", text(rv.getChildAt(0).findViewById(R.id.tv_cai_name)));
        RecyclerView.Adapter<?> sales = rv.getAdapter();
        click(types.getChildAt(0).findViewById(R.id.tvBigTypeName));
        await(() -> rv.getAdapter() != sales && rv.getChildCount() == 2);
        assertEquals("奶茶", text(rv.getChildAt(0).findViewById(R.id.tv_cai_name)));
    }

    @Test
    public void fashionShopListsGoodsByType() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Activity a = open(ShopDetailActivity2.class, new Intent(app(), ShopDetailActivity2.class).putExtra("type", 0)
                .putExtra("userId", me.id).putExtra("friendUserId", server.store.shops.get(g.shopId).userId));
        RecyclerView types = a.findViewById(R.id.recyclerView), goods = a.findViewById(R.id.recyclerView_main);
        // The wait expects two rows in the type list and one good.
        await(() -> types.getChildCount() == 2 && goods.getChildCount() == 1);
        click(goods.getChildAt(0));
        assertEquals(g.id + "", next(a, GoodsDetailActivity.class).getStringExtra("goodId"));
    }

    @Test
    public void shopChatRefusesBlockedAndSelf() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        int owner = server.store.shops.get(g.shopId).userId;
        // Blacklist entries read "blocker>blocked": here the owner blocks the buyer.
        server.store.blacklist.add(owner + ">" + me.id);
        Activity a = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("friendUserId", owner));
        await(() -> "小店".equals(text(a.findViewById(R.id.tv_shop_name))));
        click(a.findViewById(R.id.iv_chat));
        assertEquals("你已被对方拉黑", ShadowToast.getTextOfLatestToast());
        // Clearing the login state lets the launcher log in again, this time as the shop owner.
        PrefsHelper.getInstance(app()).putBoolean("LOGIN_STATE", false);
        login(server.store.user(owner).phone, "123456");
        // type 1 opens the logged-in user's own shop, where chat is refused.
        Activity mine = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class).putExtra("type", 1));
        await(() -> "小店".equals(text(mine.findViewById(R.id.tv_shop_name))));
        click(mine.findViewById(R.id.iv_chat));
        assertEquals("不能找自己聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopWithoutCoordinatesShowsItsGoods() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        // With no latitude, both shop screens must still list the good.
        server.store.shops.get(g.shopId).lat = null;
        int owner = server.store.shops.get(g.shopId).userId;
        RecyclerView rv = open(ShopDetailActivity.class, new Intent(app(), ShopDetailActivity.class)
                .putExtra("userId", me.id).putExtra("friendUserId", owner)).findViewById(R.id.mRecyclerView2);
        await(() -> rv.getChildCount() == 1);
        RecyclerView goods = open(ShopDetailActivity2.class, new Intent(app(), ShopDetailActivity2.class)
                .putExtra("userId", me.id).putExtra("friendUserId", owner)).findViewById(R.id.recyclerView_main);
        await(() -> goods.getChildCount() == 1);
    }

    /** Chat needs the shop info (none for an unknown owner) and opens only once its permissions are granted. */
    @Test
    public void shopChatWaitsForTheShopAndTheGrantedPermissions() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        PrefsHelper.getInstance(app()).remove("USER_IM_UUID");
        int owner = server.store.shops.get(g.shopId).userId;
        for (Class<? extends Activity> cls : Arrays.asList(ShopDetailActivity.class, ShopDetailActivity2.class)) {
            // friendUserId -1 matches no shop, so the chat tap has no shop info and must start
            // nothing.
            Activity none = open(cls, new Intent(app(), cls).putExtra("friendUserId", -1));
            click(none.findViewById(R.id.iv_chat));
            Activity a = open(cls, new Intent(app(), cls).putExtra("userId", me.id).putExtra("friendUserId", owner));
            await(() -> "小店".equals(text(a.findViewById(R.id.tv_shop_name))));
            click(a.findViewById(R.id.iv_chat));
            String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
            // The permission request starts an activity; taking it off the queue here leaves only
            // the chat intent for the check below.
            shadowOf(a).getNextStartedActivity(); // the system's permission dialog
            // All five results are -1 (PERMISSION_DENIED), so chat must not open.
            a.onRequestPermissionsResult(13, asked, new int[] {-1, -1, -1, -1, -1});
            idle();
            assertNull(shadowOf(a).getNextStartedActivity());
            shadowOf(app()).grantPermissions(asked);
            // A new int array is all zeros, which is PERMISSION_GRANTED for each requested
            // permission.
            a.onRequestPermissionsResult(13, asked, new int[asked.length]);
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            next(a, ChatActivity.class);
            // The permissions are denied again, so the second class in the loop starts from the
            // same state.
            shadowOf(app()).denyPermissions(asked);
        }
    }

    @Test
    public void reviewsAndCertificateOfTheShopShown() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Store.Review v = new Store.Review();
        v.shopId = g.shopId;
        v.userId = me.id;
        v.star = 5;
        v.content = "很好喝";
        server.store.reviews.add(v);
        // The review and certificate screens read the shop id from preferences, not from the
        // intent.
        PrefsHelper.getInstance(app()).putString("SHOPE_ID", g.shopId + "");
        Activity r = open(UserCommendActivity.class, new Intent(app(), UserCommendActivity.class));
        RecyclerView rv = r.findViewById(R.id.swipe_target);
        await(() -> rv.getChildCount() == 1);
        assertEquals("很好喝", text(rv.getChildAt(0).findViewById(R.id.tv_ping_context)));
        Activity c = open(CertificateActivity.class, new Intent(app(), CertificateActivity.class));
        RecyclerView cv = c.findViewById(R.id.swipe_target);
        await(() -> cv.getChildCount() == 1);
    }

    @Test
    public void goodsDetailShowsTheGood() {
        Store.Good g = seedShop(server.store);
        cart(server.store, buyer(server.store), g, 0, 2);
        Activity a = goods(g, "2");
        // The first list row is the good header: child 1 holds the name and child 2 the price.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((RecyclerView) a.findViewById(R.id.swipe_target)).getChildAt(0)).getChildAt(0);
        assertEquals("奶茶", text(header.getChildAt(1)));
        // The price shown is the red (first) stock price of 10.
        assertEquals("¥10", text(header.getChildAt(2)));
        click(a.findViewById(R.id.rl_shop_car));
        next(a, ShoppingCarActivity.class);
    }

    @Test
    public void goodGoesToTheCartInTheChosenSpec() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Activity a = goods(g, "0");
        click(a.findViewById(R.id.tv_add_car));
        View p = popup();
        // Index 1 picks blue, and the popup's stock label then shows blue's 3 pieces.
        pick(p, 1);
        await(() -> "3".equals(text(p.findViewById(R.id.tv_save_number))));
        // One add takes the count from 1 to 2, which the cart badge and the stored cart row then
        // show.
        click(p.findViewById(R.id.iv_add));
        click(p.findViewById(R.id.tv_confirm));
        await(() -> "2".equals(text(a.findViewById(R.id.tv_shop_car_number))));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        Store.Cart c = mine(me).get(0);
        assertEquals(stock(server.store, g, 1).spec1, c.spec1);
        assertEquals(2, c.count);
    }

    @Test
    public void buyNowConfirmsTheOrderAndGoesToPayment() {
        Store.Good g = seedShop(server.store);
        buyer(server.store);
        ConfirmOrderActivity c = buyNow(g);
        assertEquals("20.0", text(c.findViewById(R.id.tv_sum_money)));
        // Delivery needs name, phone and address. Each tap on pay reports only the first field
        // still missing.
        click(c.findViewById(R.id.tv_peisong));
        click(c.findViewById(R.id.tv_pay));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) c.findViewById(R.id.et_name)).setText("张三");
        click(c.findViewById(R.id.tv_pay));
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) c.findViewById(R.id.et_phone)).setText("13700000002");
        ((TextView) c.findViewById(R.id.et_adress)).setText("西湖路2号");
        click(c.findViewById(R.id.tv_pay));
        Intent pay = next(c, PayActivity.class);
        // MESSAGE_ISSUE tells the payment screen that a single good is being bought, as opposed to
        // the cart checkout below.
        assertEquals("商品购买", pay.getStringExtra("MESSAGE_ISSUE"));
    }

    @Test
    public void buyNowCanBeRetriedAfterANetworkError() {
        Store.Good g = seedShop(server.store);
        buyer(server.store);
        Activity a = goods(g, "0");
        click(a.findViewById(R.id.tv_shopping));
        View confirm = popup().findViewById(R.id.tv_confirm);
        server.stop();
        try {
            click(confirm);
            // The confirm button comes back enabled after the failed request, so the purchase can
            // be tried again.
            await(confirm::isEnabled);
        } finally {
            // startServer gives the following tests a live backend again.
            startServer();
        }
    }

    @Test
    public void cartChangesCountSpecAndDeletes() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        // Four red pieces, against a red stock of 5.
        Store.Cart c = cart(server.store, me, g, 0, 4);
        ShoppingCarActivity car = open(ShoppingCarActivity.class, new Intent(app(), ShoppingCarActivity.class));
        RecyclerView rv = cartRows(car);
        View row = rv.getChildAt(1);
        click(row.findViewById(R.id.iv_add));
        // The first add reaches the stock of 5, and the store's row changes as well as the row on
        // screen.
        await(() -> c.count == 5 && "5".equals(text(row.findViewById(R.id.tv_buy_number))));
        click(row.findViewById(R.id.iv_add));
        // A sixth piece would go past the red stock, so the server answers with the out-of-stock
        // toast.
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        click(row.findViewById(R.id.iv_reduce));
        await(() -> "4".equals(text(row.findViewById(R.id.tv_buy_number))));
        click(car.findViewById(R.id.cb_all));
        // title_tv_bar_second switches the cart into edit mode, where the spec row opens the
        // popup.
        click(car.findViewById(R.id.title_tv_bar_second));
        click(row.findViewById(R.id.ll_type));
        View p = popup();
        pick(p, 1);
        click(p.findViewById(R.id.iv_reduce));
        RecyclerView.Adapter<?> old = rv.getAdapter();
        click(p.findViewById(R.id.tv_confirm));
        // Saving the spec reloads the cart with a new adapter, so the test waits for the adapter
        // to change and a good row to appear.
        await(() -> rv.getAdapter() != old && rv.getChildCount() > 1);
        assertEquals(stock(server.store, g, 1).spec1, mine(me).get(0).spec1);
        assertEquals(2, mine(me).get(0).count);
        View blue = rv.getChildAt(1);
        assertEquals("2", text(blue.findViewById(R.id.tv_buy_number)));
        // After the reload nothing is selected, so the total is 0.00 and the select-all box is
        // cleared.
        assertEquals("0.00", text(car.findViewById(R.id.tv_sum_money)));
        assertFalse(((CompoundButton) car.findViewById(R.id.cb_all)).isChecked());
        click(car.findViewById(R.id.title_tv_bar_second));
        click(blue.findViewById(R.id.cb_child));
        // In edit mode, with the blue row checked, tv_pay removes the row from the server's cart.
        click(car.findViewById(R.id.tv_pay));
        await(() -> mine(me).isEmpty());
    }

    @Test
    public void cartSpecPopupKeepsTheSpecAndShowsOnlyWhatTheServerStored() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Store.Cart c = cart(server.store, me, g, 0, 2);
        ShoppingCarActivity car = open(ShoppingCarActivity.class, new Intent(app(), ShoppingCarActivity.class));
        RecyclerView rv = cartRows(car);
        // The spec text is kept so the test can check that changing only the count leaves it
        // unchanged.
        String spec = text(rv.getChildAt(1).findViewById(R.id.tv_type_set));
        click(car.findViewById(R.id.title_tv_bar_second));
        click(rv.getChildAt(1).findViewById(R.id.ll_type));
        View p = popup();
        click(p.findViewById(R.id.iv_reduce));
        click(p.findViewById(R.id.tv_confirm));
        await(() -> c.count == 1 && "1".equals(text(rv.getChildAt(1).findViewById(R.id.tv_buy_number))));
        assertEquals(spec, text(rv.getChildAt(1).findViewById(R.id.tv_type_set)));
        click(rv.getChildAt(1).findViewById(R.id.ll_type));
        View p2 = popup();
        click(p2.findViewById(R.id.iv_add));
        // The stock drops to 1 after the popup count went up to 2, so the server refuses the
        // change.
        stock(server.store, g, 0).num = 1;
        click(p2.findViewById(R.id.tv_confirm));
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // The row still shows 1, the count the server stored, not the 2 chosen in the popup.
        assertEquals("1", text(rv.getChildAt(1).findViewById(R.id.tv_buy_number)));
    }

    @Test
    public void emptyCartCannotBeEdited() {
        buyer(server.store);
        ShoppingCarActivity car = open(ShoppingCarActivity.class, new Intent(app(), ShoppingCarActivity.class));
        await(() -> car.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        click(car.findViewById(R.id.title_tv_bar_second));
        // Edit mode is refused while the cart is empty.
        assertEquals("请添加购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartChecksOutToPayment() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        cart(server.store, me, g, 0, 1);
        // Two cart rows: one red and two blue.
        cart(server.store, me, g, 1, 2);
        Intent pay = checkout();
        // This label differs from the buy-now label, so the payment screen can tell a cart
        // checkout from a single purchase.
        assertEquals("购物车商品购买", pay.getStringExtra("MESSAGE_ISSUE"));
    }
}
