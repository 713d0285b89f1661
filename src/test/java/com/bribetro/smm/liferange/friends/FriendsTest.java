/*
 * Robolectric tests that drive the app's friend features against an in-process test server. They
 * cover the contact list with its letter sidebar, search and friend requests, accepting and
 * refusing, QR scan, a friend's profile (remark, posts, chat, blacklist, delete) and reports. Each
 * test seeds server.store directly with users, friendships and requests, logs in, then walks the
 * screens by clicking views. It checks both what the views show and what the store now holds. The
 * helpers log in, click and then run pending work, or lay out a list so its rows exist; next and
 * open come from MineTest.
 */
package com.bribetro.smm.liferange.friends;

import static com.bribetro.smm.liferange.mine.MineTest.next;
import static com.bribetro.smm.liferange.mine.MineTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.AddFridentActivity;
import com.bribetro.smm.liferange.activity.CommitActivity;
import com.bribetro.smm.liferange.activity.FridentInfoRemarkActivity;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.activity.JuBaoActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.RefreshActivity;
import com.bribetro.smm.liferange.activity.SearchFridentActivity;
import com.bribetro.smm.liferange.activity.UserFridentActivity;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.view.indexview.ContactModel;
import com.hyphenate.easeui.EaseUI;
import com.qw.soul.permission.InitProvider;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FriendsTest extends AppTest {

    /**
     * The permissions the chat entry points ask for. Tests grant them so a chat opens at once, or
     * leave them ungranted so the system permission request appears instead.
     */
    private static final String[] CHAT_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Logs in and opens the contacts tab of the main screen. */
    private static Activity contacts(String phone) {
        // login builds the intent that carries the phone and password. setup() takes the activity
        // through create, start and resume before the contacts tab is clicked.
        Activity primary = Robolectric.buildActivity(PrimaryActivity.class, login(phone, "123456")).setup().get();
        primary.findViewById(R.id.tab_book).performClick();
        idle();
        return primary;
    }

    private static Intent nextFromApp() {
        // Some screens start the next activity through the application rather than the clicked
        // activity, and possibly after background work. So this polls the application shadow until
        // an intent is queued, then takes it off the queue.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle after each click lets queued main-thread work, such as network callbacks, run
        // before the test checks the result.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void befriend(int a, int b) {
        // Friendship is stored both ways, one map per user keyed by the other user's id. The value
        // is the remark, which starts empty and is what the remark screen later overwrites (see
        // the 老鲍 check).
        server.store.friends.computeIfAbsent(a, k -> new HashMap<>()).put(b, "");
        server.store.friends.computeIfAbsent(b, k -> new HashMap<>()).put(a, "");
    }

    private static Store.Request request(int from, int to) {
        Store.Request q = new Store.Request();
        q.from = from;
        q.to = to;
        q.text = "你好";
        // The request goes straight into the store. The refusal test keeps this same object and
        // later reads its state from it.
        server.store.requests.add(q);
        return q;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout. Without measure and the 1000 by
        // 2000 layout, findViewHolderForAdapterPosition would return null for rows not yet bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void contactsShowFriendsByLetterWithRedDotAndOpenChat() {
        int me = server.store.addUser("13900000011", "123456", "小李");
        int bob = server.store.addUser("13900000012", "123456", "Bob");
        befriend(me, bob);
        befriend(me, server.store.addUser("13900000013", "123456", "阿明"));
        // 小王's pending request to me is what the red dot on the contacts screen must reflect.
        request(server.store.addUser("13900000014", "123456", "小王"), me);
        Activity primary = contacts("13900000011");
        ListView list = primary.findViewById(R.id.contact_member);
        // Two friends yield three adapter entries, with the friends starting at position 1 in
        // letter order, so 阿明 (A) comes before Bob (B).
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("阿明", ((TextView) first.findViewById(R.id.contactItem_nameTv)).getText().toString());
        assertEquals("A", ((TextView) first.findViewById(R.id.contactItem_alphaTv)).getText().toString());
        assertEquals(View.VISIBLE, primary.findViewById(R.id.mesg_point).getVisibility());
        View side = primary.findViewById(R.id.contact_sidebar);
        // The sidebar must be laid out before it can map a touch to a letter. With the two letters
        // A and B over 200 px, y=150 falls in the lower half and picks B.
        side.layout(0, 0, 40, 200);
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 150, 0));
        assertEquals("B", text(primary, R.id.contact_dialog));
        list.measure(0, 0);
        // A list only 30 px high shows about one row, so its first visible position is the row the
        // sidebar scrolled to, which must be Bob.
        list.layout(0, 0, 1080, 30);
        assertEquals("Bob", ((ContactModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getBeizhu());

        // Granting before the click lets the chat open at once instead of going through the
        // permission request.
        shadowOf(app()).grantPermissions(CHAT_PERMISSIONS);
        list.getAdapter().getView(2, null, list).findViewById(R.id.contactItem_layout).performClick();
        Intent chat = next(primary);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The click on a contact must leave that contact's name in EaseUI for the chat screen.
        assertEquals("Bob", EaseUI.getInstance().getFridentName());

        // A reload drops the letters of removed friends from the sidebar: A, C (not A, B, C).
        server.store.friends.get(me).remove(bob);
        // Removing Bob, adding Carl, then leaving the contacts tab and coming back reloads the
        // contacts.
        befriend(me, server.store.addUser("13900000015", "123456", "Carl"));
        click(primary, R.id.tab_mine);
        click(primary, R.id.tab_book);
        side.layout(0, 0, 40, 200);
        // The earlier DOWN was never ended, so an UP closes that touch before the next DOWN. With
        // the letters A and C, each takes 100 px, so y=110 picks C; had B stayed, three bands of
        // about 67 px would put y=110 on B.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 150, 0));
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 110, 0));
        assertEquals("C", text(primary, R.id.contact_dialog));
    }

    @Test
    public void findUserByPhoneAndSendFriendRequest() {
        int me = server.store.addUser("13900000021", "123456", "小李");
        int other = server.store.addUser("13900000022", "123456", "Bob");
        Activity primary = contacts("13900000021");
        primary.findViewById(R.id.iv_right).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_pengyou).performClick();
        Activity search = open(SearchFridentActivity.class, next(primary));
        TextView phone = search.findViewById(R.id.et_search_number);
        phone.setText("139");
        click(search, R.id.ll_search);
        // A number as short as 139 opens no profile.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        phone.setText("13900000021");
        click(search, R.id.ll_search);
        // Searching one's own number is refused with 不能添加自己为好友.
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000029");
        idle();
        // The unknown number shows 该用户不存在 after only setting the text and idling, with no click.
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000022");
        idle();
        click(search, R.id.ll_search);

        Activity profile = open(UserFridentActivity.class, next(search));
        assertEquals("Bob", text(profile, R.id.tv_shop_name));
        assertEquals("添加好友", text(profile, R.id.tv_add_frident));
        click(profile, R.id.tv_add_frident);
        Activity add = open(AddFridentActivity.class, next(profile));
        ((TextView) add.findViewById(R.id.et_name)).setText("我是小李");
        click(add, R.id.title_tv_bar_second);
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Store.Request q = server.store.requests.get(server.store.requests.size() - 1);
        // The stored request must go from me to Bob and carry the text typed on the add screen.
        assertEquals(me + ">" + other + " 我是小李", q.from + ">" + q.to + " " + q.text);
    }

    @Test
    public void acceptOneRequestAndRefuseAnotherThenBothSeeEachOther() {
        int me = server.store.addUser("13900000031", "123456", "小李");
        int bob = server.store.addUser("13900000032", "123456", "Bob");
        int tom = server.store.addUser("13900000033", "123456", "Tom");
        request(bob, me);
        Store.Request fromTom = request(tom, me);
        Activity primary = contacts("13900000031");
        click(primary, R.id.tv_frident);
        // Both requests to me are listed. Tom's, added last, is row 0 and Bob's is row 1.
        RefreshActivity refresh = open(RefreshActivity.class, next(primary));
        RecyclerView list = refresh.findViewById(R.id.swipe_target);
        assertEquals(2, list.getAdapter().getItemCount());
        View bobRow = row(list, 1);
        assertEquals("Bob", ((TextView) bobRow.findViewById(R.id.contactItem_nameTv)).getText().toString());
        bobRow.findViewById(R.id.tv_accept).performClick();
        idle();
        // Accepting makes the row's tv_reject view visible with the text 已添加.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_reject).getVisibility());
        assertEquals("已添加", ((TextView) row(list, 1).findViewById(R.id.tv_reject)).getText().toString());

        row(list, 0).performClick();
        // Tapping Tom's row opens his profile, which offers 接受添加 while his request is still open.
        // Refusing there finishes the profile and leaves the request with state "2".
        Activity profile = open(UserFridentActivity.class, nextFromApp());
        assertEquals("接受添加", text(profile, R.id.tv_add_frident));
        click(profile, R.id.reject_frident);
        assertTrue(profile.isFinishing());
        assertEquals("2", fromTom.state);

        // Logging in as Bob must show 小李 among his contacts, and the store must record the
        // friendship on my side too.
        ListView friends = contacts("13900000032").findViewById(R.id.contact_member);
        assertEquals("小李", ((TextView) friends.getAdapter().getView(1, null, friends).findViewById(R.id.contactItem_nameTv)).getText().toString());
        assertTrue(server.store.friends.get(me).containsKey(bob));
    }

    @Test
    public void scanQrCodeOpensTheUserOrShowsTheServerMessage() {
        server.store.addUser("13900000041", "123456", "小李");
        int bob = server.store.addUser("13900000042", "123456", "Bob");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity primary = contacts("13900000041");
        // The first code matches no user and only shows a toast; the second is Bob's im name and
        // opens his profile. Each pass opens the scanner from the popup menu and runs
        // CaptureActivity with the code in the liferange.scan.text extra. It then hands the
        // scanner's result back to the contacts screen as if that screen had received it.
        for (String code : new String[]{"nobody", server.store.user(bob).im}) {
            primary.findViewById(R.id.iv_right).performClick();
            shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sao).performClick();
            Intent scan = next(primary);
            Activity capture = open(CaptureActivity.class, new Intent(scan).putExtra("liferange.scan.text", code));
            shadowOf(primary).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            idle();
        }
        // After both passes, the toast from the unknown code is still the latest one.
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        Intent profile = next(primary);
        assertEquals(UserFridentActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(server.store.user(bob).im, profile.getStringExtra("username"));
        // The profile intent must carry Bob's im name, and EaseUI must hold his id for the profile
        // to load.
        assertEquals(bob, EaseUI.getInstance().getFridentId());
    }

    @Test
    public void acceptStaysEnabledForOtherRequestsAfterAReload() {
        int me = server.store.addUser("13900000035", "123456", "小李");
        request(server.store.addUser("13900000036", "123456", "Bob"), me);
        request(server.store.addUser("13900000037", "123456", "Tom"), me);
        Activity primary = contacts("13900000035");
        click(primary, R.id.tv_frident);
        // The controller is kept so the screen can be paused and resumed later, which reloads the
        // list.
        ActivityController<RefreshActivity> screen = Robolectric.buildActivity(RefreshActivity.class, next(primary)).setup();
        idle();
        RecyclerView list = screen.get().findViewById(R.id.swipe_target);
        // Row 1 is Bob. Accepting him must not disable the accept button of whoever lands on that
        // row after the reload.
        row(list, 1).findViewById(R.id.tv_accept).performClick();
        idle();
        request(server.store.addUser("13900000038", "123456", "Ann"), me);
        // After Ann's new request arrives and the screen reloads, row 1 holds Tom, whose request
        // is still open and whose accept button must be enabled.
        screen.pause().resume();
        idle();
        assertEquals("Tom", ((TextView) row(list, 1).findViewById(R.id.contactItem_nameTv)).getText().toString());
        assertTrue(row(list, 1).findViewById(R.id.tv_accept).isEnabled());
    }

    /** The profile of a friend, as the search screen opens it. */
    private static Activity profile(int friend) {
        // The profile screen reads which user to show from EaseUI. The 111 extra names the search
        // screen as the caller.
        EaseUI.getInstance().setFridentId(friend);
        return open(UserFridentActivity.class, new Intent(app(), UserFridentActivity.class).putExtra("111", "SearchFridentActivity"));
    }

    @Test
    public void profileOfAFriendSetsRemarkShowsPostsChatsBlacklistsAndDeletes() {
        int me = server.store.addUser("13900000051", "123456", "小李");
        int bob = server.store.addUser("13900000052", "123456", "Bob");
        befriend(me, bob);
        Store.Shop shop = new Store.Shop();
        shop.id = 9051;
        shop.name = "Bob的店";
        // With this shop's flag at "1", the shop button must answer 店铺已停业，请联系客服 rather than open
        // anything.
        shop.flag = "1";
        server.store.shops.put(shop.id, shop);
        server.store.user(bob).shopId = shop.id;
        // Only the login's side effect is needed here; the returned intent is unused because the
        // profile is opened directly.
        login("13900000051", "123456");

        Activity profile = profile(bob);
        assertEquals("发送消息", text(profile, R.id.tv_add_frident));
        click(profile, R.id.rl_go_shop);
        assertEquals("店铺已停业，请联系客服", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.tv_setting);
        Activity remark = open(FridentInfoRemarkActivity.class, next(profile));
        ((TextView) remark.findViewById(R.id.et_name)).setText("老鲍");
        click(remark, R.id.title_tv_bar_second);
        assertTrue(remark.isFinishing());
        // The saved remark must replace the empty value that befriend stored.
        assertEquals("老鲍", server.store.friends.get(me).get(bob));
        click(profile, R.id.ll_image_all);
        Intent posts = next(profile);
        assertEquals(HomeRangeActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(bob, posts.getIntExtra("fridentId", 0));
        shadowOf(app()).grantPermissions(CHAT_PERMISSIONS);
        click(profile, R.id.tv_add_frident);
        assertEquals(ChatActivity.class.getName(), nextFromApp().getComponent().getClassName());

        // Each of the last actions gets a fresh profile, since opening the chat finishes the
        // profile, as the permission test checks.
        click(profile(bob), R.id.tv_lahei);
        // The blacklist entry is keyed as the two ids joined by ">", my id first.
        assertTrue(server.store.blacklist.contains(me + ">" + bob));
        Activity again = profile(bob);
        click(again, R.id.tv_delete_frident);
        assertTrue(again.isFinishing());
        assertTrue(server.store.friends.get(me).isEmpty());
    }

    @Test
    public void chatFromProfileWaitsForThePermissionAnswer() {
        int me = server.store.addUser("13900000071", "123456", "小李");
        int bob = server.store.addUser("13900000072", "123456", "Bob");
        befriend(me, bob);
        login("13900000071", "123456");
        Activity profile = profile(bob);
        click(profile, R.id.tv_add_frident);
        // Without granted permissions, the click starts the system permission request and the
        // profile stays open.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        assertFalse(profile.isFinishing());
        int[] denied = new int[CHAT_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Request code 13 with every result denied must start nothing.
        profile.onRequestPermissionsResult(13, CHAT_PERMISSIONS, denied);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // his posts, opened from the profile: a chat from his avatar also waits for the granted permissions
        Store.Post post = new Store.Post();
        post.userId = bob;
        post.content = post.type = post.piaoliu = "0";
        post.pics = new ArrayList<>();
        server.store.posts.add(post);
        click(profile, R.id.ll_image_all);
        // The posts screen reads its location from this property while it is created, so the
        // property is cleared right after open.
        System.setProperty("liferange.location", "31.2304,121.4737");
        Activity posts = open(HomeRangeActivity.class, next(profile));
        System.clearProperty("liferange.location");
        row(posts.findViewById(R.id.swipe_target), 0).findViewById(R.id.avatar).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        // Denial delivered to the posts screen must start nothing either.
        posts.onRequestPermissionsResult(13, CHAT_PERMISSIONS, denied);
        idle();
        assertNull(shadowOf(app()).peekNextStartedActivity());
        shadowOf(app()).grantPermissions(CHAT_PERMISSIONS);
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0. With the permissions also
        // granted on the shadow, the profile must open the chat and finish.
        profile.onRequestPermissionsResult(13, CHAT_PERMISSIONS, new int[CHAT_PERMISSIONS.length]);
        assertEquals(ChatActivity.class.getName(), nextFromApp().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void reportNeedsAText() {
        server.store.addUser("13900000061", "123456", "小李");
        int bob = server.store.addUser("13900000062", "123456", "Bob");
        login("13900000061", "123456");
        Robolectric.setupContentProvider(InitProvider.class);
        Activity profile = profile(bob);
        click(profile, R.id.iv_fankui);
        JuBaoActivity report = open(JuBaoActivity.class, next(profile));
        // Row 0 of the report reasons must open the commit screen titled 广告内容.
        row(report.findViewById(R.id.recycler), 0).performClick();
        Activity commit = open(CommitActivity.class, next(report));
        assertEquals("广告内容", text(commit, R.id.tv_title));
        click(commit, R.id.tv_commit);
        // An empty submission is refused with 请输入投诉内容. Once text is entered, the submission
        // succeeds and the screen finishes.
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        ((TextView) commit.findViewById(R.id.tv_content)).setText("发广告");
        click(commit, R.id.tv_commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(commit.isFinishing());
    }
}
