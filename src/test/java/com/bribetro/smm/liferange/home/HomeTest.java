/*
 * Robolectric tests for the home tab, the map and nearby list opened from the main screen, plus
 * its search, profile card and chat paths. Before each test a new backend server starts and the
 * liferange.server property points the app at it. Helpers then seed users, shops, ads, carts,
 * blacklists and messages straight into server.store before home() logs in. Seeding must come
 * first, because the screen reads the store as it loads. Tests drive views by clicks, await()
 * background answers, and read the started intents, shown dialogs and toasts. Chat paths need
 * answerPermissions() whenever the chat permissions are left ungranted.
 */
package com.bribetro.smm.liferange.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.amap.api.maps2d.MapView;
import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.FirstSearchActivity;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.activity.NearShopAndUserActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.bribetro.smm.liferange.bean.FirstPageShopOrUserBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.widget.dialog.ChatDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HomeTest extends AppTest {

    /** A fresh server per test: the store keeps every earlier test's users around the same spot. */
    @Before
    public void freshServer() {
        // The server from the previous test is stopped before a new one replaces it, so the shared
        // static server field never points at a stopped instance.
        server.stop();
        server = BackendServer.start();
        // The app takes its backend address from this property, so it must be set again for each
        // new server URL.
        System.setProperty("liferange.server", server.url());
    }

    static Store.User located(String phone, String nick, double lat, double lon) {
        // Every seeded user gets the password 123456, which home() and the login calls in the
        // tests rely on.
        Store.User u = server.store.user(server.store.addUser(phone, "123456", nick));
        u.lat = lat;
        u.lon = lon;
        // located is set together with the coordinates so the user counts as placed on the map;
        // the lat and lon values are what the distance-based tests vary.
        u.located = true;
        return u;
    }

    static Store.Shop shop(Store.User u, String name, String flag) {
        Store.Shop s = new Store.Shop();
        // Shop ids are the user id plus 1000, so user 5 owns shop 1005; both sides of the link are
        // written so the user and the shop point at each other.
        s.id = u.shopId = 1000 + u.id;
        s.userId = u.id;
        s.name = name;
        // The store keeps shop coordinates as strings, copied from the owner's position so the
        // shop sits exactly where its owner does.
        s.lat = String.valueOf(u.lat);
        s.lon = String.valueOf(u.lon);
        s.flag = flag;
        server.store.shops.put(s.id, s);
        return s;
    }

    /** Logs in at 30,120 and opens the home tab; waits for the first getLocation answer. */
    static PrimaryActivity home(String phone) {
        // Each login is placed at 30.0,120.0, so a seeded user at 30.001,120.001 is about 140 m
        // away while one at 31.0 is over 100 km away.
        System.setProperty("liferange.location", "30.0,120.0");
        PrimaryActivity primary = Robolectric.buildActivity(PrimaryActivity.class, login(phone, "123456")).setup().get();
        TextView badge = primary.findViewById(R.id.car_number);
        // The cart badge is either hidden or filled once the first answer arrives, so either state
        // means the screen has finished its first load.
        await(() -> badge.getVisibility() == View.INVISIBLE || badge.getText().length() > 0);
        return primary;
    }

    private static void tapMap(PrimaryActivity primary) {
        MapView map = primary.findViewById(R.id.mMapView);
        // A map with zero width has not been laid out yet, and its centre coordinates would be
        // 0,0.
        await(() -> map.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP at the centre is sent, with down and event time both set to now; the
        // tests rely on this landing on the nearest marker.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
    }

    /** Switches the map to the list (the shops tab, which holds the test's one shop), then maybe to the users tab. */
    private static RecyclerView listMode(PrimaryActivity primary, boolean users) {
        primary.findViewById(R.id.rl).performClick();
        RecyclerView list = primary.findViewById(R.id.swipe_target);
        // The shops tab is waited on until it holds exactly one row, so every caller must seed
        // exactly one shop; any other count makes this await never finish.
        await(() -> list.getAdapter() != null && rows(list).size() == 1);
        if (users) {
            primary.findViewById(R.id.tv_nearby_user).performClick();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<FirstPageShopOrUserBean> rows(RecyclerView list) {
        // The raw BaseQuickAdapter cast gives the bean list behind the rows. Adapter positions run
        // one ahead of this list: a one-row list is clicked at position 1.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private static void clickRow(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position; before that,
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void ad(Store.User u, String text) {
        Store.Bid b = new Store.Bid();
        b.userId = u.id;
        b.content = text;
        // The ad's day is today's date in yyyy-MM-dd, so it counts as a current ad for the screen.
        b.day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.store.bids.add(b);
    }

    /** Answers the screen's permission request (tests leave the chat permissions ungranted) as the system does. */
    private static void answerPermissions(android.app.Activity screen, int result) {
        // Robolectric records the permission request as a started activity, so this consumes it.
        // It must be the next pending intent, or the wrong one is answered.
        Intent request = shadowOf(screen).getNextStartedActivity();
        // The results array has one entry per requested permission, all set to the same answer, so
        // a request for four permissions gets four grants or four denials.
        int[] results = new int[request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).length];
        Arrays.fill(results, result);
        // The result comes back as RESULT_OK carrying a copy of the request plus the results
        // extra, the shape the activity's permission callback expects.
        shadowOf(screen).receiveResult(request, android.app.Activity.RESULT_OK,
                new Intent(request).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static String chatPartner(android.app.Activity screen) {
        // The chat screen may be started after a background call, so the test waits for it before
        // taking it off the queue.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getStringExtra("userId");
    }

    @Test
    public void mapShowsCartBadgeAndAds() {
        // The cart count of 3 seeded below must appear as the badge text "3".
        Store.User me = located("13900000001", "我", 30.0, 120.0);
        ad(located("13900000002", "邻居", 30.001, 120.001), "新店开业");
        Store.Cart c = new Store.Cart();
        c.userId = me.id;
        c.count = 3;
        server.store.carts.add(c);
        PrimaryActivity primary = home("13900000001");
        assertEquals("3", ((TextView) primary.findViewById(R.id.car_number)).getText().toString());
        assertEquals("新店开业", ((TextView) primary.findViewById(R.id.tv_top)).getText().toString());
        // With only one ad seeded, the second marquee line stays GONE.
        assertEquals(View.GONE, primary.findViewById(R.id.tv_bottom).getVisibility());
        primary.findViewById(R.id.rl).performClick();
        idle();
        // No shop is seeded, so the list view shows its empty state.
        assertEquals(View.VISIBLE, primary.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void markerCardOpensPostsAndChat() {
        located("13900000011", "我", 30.0, 120.0);
        Store.User friend = located("13900000012", "邻居", 30.001, 120.001);
        // Granting the chat permissions up front lets the chat tap below start ChatActivity
        // directly, without the request that answerPermissions handles.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PrimaryActivity primary = home("13900000011");
        tapMap(primary);
        View map = primary.findViewById(R.id.mMapView);
        // After the tap, the map must take more than two thirds of the content height; for
        // example, a content height of 900 needs a map taller than 600.
        assertTrue(map.getHeight() * 3 > primary.findViewById(R.id.fl_content).getHeight() * 2);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChatDialog).count());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("邻居", ((TextView) card.findViewById(R.id.tv_shop_name)).getText().toString());
        card.findViewById(R.id.tv_check_quanyou).performClick();
        Intent posts = shadowOf(primary).getNextStartedActivity();
        assertEquals(HomeRangeActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("chatDialog", posts.getStringExtra("shui"));
        // The posts screen receives the friend's numeric id, while the chat screen below receives
        // the friend's IM id.
        assertEquals(friend.id, posts.getIntExtra("fridentId", 0));
        card.findViewById(R.id.tv_chat).performClick();
        await(() -> shadowOf(primary).peekNextStartedActivity() != null);
        Intent chat = shadowOf(primary).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.im, chat.getStringExtra("userId"));
    }

    @Test
    public void mapChecks() {
        // Without the location property the first login gets no position and shows the failure
        // toast; home() sets the property again for the second login.
        System.clearProperty("liferange.location");
        located("13900000021", "我", 30.0, 120.0);
        Store.User other = located("13900000022", "店主", 30.0001, 120.0001);
        Robolectric.buildActivity(PrimaryActivity.class, login("13900000021", "123456")).setup();
        await(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));

        // The entry is other.id, ">", then other.id minus one. The test treats that as the user it
        // created just before, which makes the map tap refused instead of opening a card.
        server.store.blacklist.add(other.id + ">" + (other.id - 1));
        tapMap(home("13900000021"));
        assertEquals("你已被对方拉黑", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChatDialog).count());
    }

    @Test
    public void homeChatsWaitForPermissions() {
        located("13900000101", "我", 30.0, 120.0);
        Store.User friend = located("13900000102", "邻居", 30.001, 120.001);
        // Shifting 0.048 degrees of longitude puts this user about 4.6 km east, so the centre tap
        // still picks the near friend while the ad leads to the far one.
        Store.User far = located("13900000103", "远邻", 30.0, 120.048);
        ad(far, "远邻开业");
        PrimaryActivity primary = home("13900000101");
        tapMap(primary);
        // With permissions ungranted, the chat tap first asks for them, and only a grant leads to
        // the chat screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat).performClick();
        answerPermissions(primary, PackageManager.PERMISSION_GRANTED);
        assertEquals(friend.im, chatPartner(primary));
        primary.findViewById(R.id.tv_top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat).performClick();
        // A denial must start nothing; idle() lets any late work run before the queue is checked
        // for emptiness.
        answerPermissions(primary, PackageManager.PERMISSION_DENIED);
        idle();
        assertNull(shadowOf(primary).getNextStartedActivity());
        // The card is reopened from the ad after the denial to show that a later grant still
        // reaches the chat.
        primary.findViewById(R.id.tv_top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat).performClick();
        answerPermissions(primary, PackageManager.PERMISSION_GRANTED);
        assertEquals(far.im, chatPartner(primary));
    }

    @Test
    public void nearbyListPagesAndOpensProfile() {
        located("13900000031", "我", 30.0, 120.0);
        for (int i = 1; i <= 11; i++) {
            // The eleven neighbours sit 0.001 degrees of latitude apart going north, so they sort
            // by distance in the order 用户1 to 用户11.
            located("139000001" + (10 + i), "用户" + i, 30.0 + i * 0.001, 120.0);
        }
        // The shop sits at 31.0, far away, but listMode still needs it as the shops tab's single
        // row.
        shop(located("13900000032", "老板", 31.0, 120.0), "花店", "0");
        PrimaryActivity primary = home("13900000031");
        RecyclerView list = listMode(primary, true);
        // Twelve nearby users exist (the eleven plus the logged-in one), and the first page shows
        // ten of them.
        await(() -> rows(list).size() == 10);
        ((SwipeToLoadLayout) primary.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more fetches the remaining two, giving all twelve.
        await(() -> rows(list).size() == 12);
        clickRow(list, 2);
        Intent profile = shadowOf(primary).getNextStartedActivity();
        assertEquals(NearShopAndUserActivity.class.getName(), profile.getComponent().getClassName());
        // Type 0 marks a user profile rather than a shop.
        assertEquals(0, profile.getIntExtra("Type", -1));
        assertEquals("用户1", ((FirstPageShopOrUserBean) profile.getSerializableExtra("chatMesg")).getShopName());
        clickRow(list, 1);
        // Adapter position 1 is the logged-in user, who cannot start a chat with themself.
        assertEquals("不能找自己聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterNearbyByCategory() {
        located("13900000041", "我", 30.0, 120.0);
        Store.User worker = located("13900000042", "阿姨", 30.001, 120.0);
        for (int i = 0; i < 10; i++) {
            // Ten passers-by plus the worker and the logged-in user make twelve users, so the
            // unfiltered first page is full at ten.
            located("1390000043" + i, "路人" + i, 30.002, 120.0);
        }
        shop(located("13900000044", "老板", 31.0, 120.0), "花店", "0");
        PrimaryActivity primary = home("13900000041");
        RecyclerView list = listMode(primary, true);
        await(() -> rows(list).size() == 10);
        View filter = primary.findViewById(R.id.iv_select);
        filter.performClick();
        // The filter is disabled while its request runs and enabled again when the answer arrives;
        // with no categories yet, it only shows a toast.
        await(filter::isEnabled);
        assertEquals("暂无筛选消息", ShadowToast.getTextOfLatestToast());
        Store.Message m = new Store.Message();
        m.userId = worker.id;
        // addInfoType stores one group with two subtypes, and the message uses the returned id
        // plus one, so only the worker falls under the first subtype chosen below.
        m.subTypeId = server.store.addInfoType("生活服务", "家政", "维修") + 1;
        server.store.messages.add(m);
        filter.performClick();
        await(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ExpandableListView groups = popup.getContentView().findViewById(R.id.expandable_list);
        groups.expandGroup(0);
        // The child view is built straight from the adapter, so the grid can be read without
        // laying the expanded list out.
        GridView grid = (GridView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups)
                .findViewById(R.id.grid_view_type);
        // The grid holds the group's two subtypes, 家政 and 维修.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        await(() -> rows(list).size() == 1);
        ((SwipeToLoadLayout) primary.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        idle();
        // A filtered list with one match must not grow when more is loaded.
        assertEquals(1, rows(list).size());
        assertEquals("阿姨", rows(list).get(0).getShopName());
    }

    @Test
    public void signInGivesLifeCoinsOncePerDay() {
        Store.User me = located("13900000051", "我", 30.0, 120.0);
        PrimaryActivity primary = home("13900000051");
        View signIn = primary.findViewById(R.id.re_qiandao);
        signIn.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_song_money) != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("赠送您1个生活币", ((TextView) reward.findViewById(R.id.tv_song_money)).getText().toString());
        // The coin balance is read from the store object itself, so the reward must reach the
        // server as well as the dialog.
        assertEquals(1.0, me.coin, 0);
        reward.findViewById(R.id.iv_dismiss).performClick();
        assertTrue(!reward.isShowing());
        await(signIn::isEnabled);
        signIn.performClick();
        // The second sign-in on the same day is refused on the server side, and the balance stays
        // at 1.
        await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1.0, me.coin, 0);
    }

    @Test
    public void homeControlsComeBackAfterNetworkErrors() {
        located("13900000121", "我", 30.0, 120.0);
        shop(located("13900000122", "老板", 30.001, 120.0), "花店", "0");
        PrimaryActivity primary = home("13900000121");
        listMode(primary, false);
        // From here on requests go to an unreachable local port, so load more, filter and sign-in
        // must each get their controls back after a failed call.
        System.setProperty("liferange.server", "http://127.0.0.1:1");
        SwipeToLoadLayout more = primary.findViewById(R.id.swipeToLoadLayout);
        more.setLoadingMore(true);
        // The load-more spinner must stop after the failure; otherwise the next load could never
        // start.
        await(() -> !more.isLoadingMore());
        View filter = primary.findViewById(R.id.iv_select);
        filter.performClick();
        await(filter::isEnabled);
        View signIn = primary.findViewById(R.id.re_qiandao);
        signIn.performClick();
        await(signIn::isEnabled);
    }

    @Test
    public void marqueeAdOpensTheShop() {
        located("13900000061", "我", 30.0, 120.0);
        Store.User owner = located("13900000062", "老板", 30.001, 120.0);
        shop(owner, "咖啡店", "0");
        ad(owner, "咖啡买一送一");
        PrimaryActivity primary = home("13900000061");
        // Tapping the marquee opens the card of the ad's author, which here is the shop owner.
        primary.findViewById(R.id.tv_top).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("咖啡店", ((TextView) card.findViewById(R.id.tv_shop_name)).getText().toString());
        card.findViewById(R.id.tv_shopping).performClick();
        Intent shop = shadowOf(primary).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(owner.id, shop.getIntExtra("friendUserId", 0));
    }

    @Test
    public void searchShopsByName() {
        located("13900000071", "我", 30.0, 120.0);
        shop(located("13900000072", "甲", 30.001, 120.0), "咖啡店", "0");
        shop(located("13900000073", "乙", 30.002, 120.0), "咖啡馆", "0");
        shop(located("13900000074", "丙", 30.003, 120.0), "面馆", "0");
        PrimaryActivity primary = home("13900000071");
        primary.findViewById(R.id.rl_search).performClick();
        FirstSearchActivity search = Robolectric.buildActivity(FirstSearchActivity.class,
                shadowOf(primary).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("咖啡");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = search.findViewById(R.id.swipe_target);
        await(() -> rows(list).size() == 2);
        // Both coffee shops match 咖啡, and the nearer one, at 30.001, comes first.
        assertEquals("咖啡店", rows(list).get(0).getShopName());
        ((SwipeToLoadLayout) search.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Only two rows exist, so loading more has nothing to add and only shows the toast.
        assertEquals("没有更多数据啦", ShadowToast.getTextOfLatestToast());
        input.setText("书店");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A new search replaces the earlier rows instead of adding to them, so 书店 leaves the list
        // empty.
        await(() -> rows(list).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void profileCardEntersShopAndPosts() {
        located("13900000081", "我", 30.0, 120.0);
        Store.User owner = located("13900000082", "老板", 30.001, 120.0);
        shop(owner, "花店", "0");
        PrimaryActivity primary = home("13900000081");
        RecyclerView list = listMode(primary, false);
        // Position 1 holds the only data row, because adapter positions run one ahead of the bean
        // list.
        clickRow(list, 1);
        NearShopAndUserActivity card = Robolectric.buildActivity(NearShopAndUserActivity.class,
                shadowOf(primary).getNextStartedActivity()).setup().get();
        assertEquals("花店", ((TextView) card.findViewById(R.id.tv_shop_name)).getText().toString());
        card.findViewById(R.id.tv_check_quanyou).performClick();
        Intent posts = shadowOf(card).getNextStartedActivity();
        assertEquals(HomeRangeActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(owner.id, posts.getIntExtra("fridentId", 0));
        // idle() lets the screen settle after the first launch before the second click is checked.
        idle();
        card.findViewById(R.id.tv_shopping).performClick();
        Intent shop = shadowOf(card).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(owner.id, shop.getIntExtra("friendUserId", 0));
    }

    @Test
    public void profileCardChecks() {
        located("13900000091", "我", 30.0, 120.0);
        Store.User owner = located("13900000092", "老板", 30.001, 120.0);
        // Flag "1" marks the shop as closed, which blocks entering it.
        shop(owner, "停业店", "1");
        server.store.blacklist.add(owner.id + ">" + (owner.id - 1));
        PrimaryActivity primary = home("13900000091");
        RecyclerView list = listMode(primary, false);
        clickRow(list, 1);
        NearShopAndUserActivity card = Robolectric.buildActivity(NearShopAndUserActivity.class,
                shadowOf(primary).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.tv_shopping).performClick();
        assertEquals("店铺已停业，请联系客服", ShadowToast.getTextOfLatestToast());
        // Settling after the first toast keeps the next assertion about the chat toast only.
        idle();
        card.findViewById(R.id.tv_chat).performClick();
        assertEquals("你已被对方拉黑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileCardChatWaitsForPermissions() {
        located("13900000111", "我", 30.0, 120.0);
        Store.User owner = located("13900000112", "老板", 30.001, 120.0);
        shop(owner, "花店", "0");
        PrimaryActivity primary = home("13900000111");
        clickRow(listMode(primary, false), 1);
        NearShopAndUserActivity card = Robolectric.buildActivity(NearShopAndUserActivity.class,
                shadowOf(primary).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.tv_chat).performClick();
        // The first chat tap only asks for permissions, so the card must still be open.
        assertFalse(card.isFinishing());
        answerPermissions(card, PackageManager.PERMISSION_DENIED);
        idle();
        assertNull(shadowOf(card).getNextStartedActivity());
        // A denial starts nothing and leaves the card open for another try.
        assertFalse(card.isFinishing());
        card.findViewById(R.id.tv_chat).performClick();
        answerPermissions(card, PackageManager.PERMISSION_GRANTED);
        assertEquals(owner.im, chatPartner(card));
        // After a granted chat starts, the card closes itself.
        assertTrue(card.isFinishing());
    }
}
