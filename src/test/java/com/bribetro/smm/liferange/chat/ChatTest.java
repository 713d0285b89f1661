/*
 * Drives the app's chat features end to end against a backend whose state lives in server.store.
 * Users and friendships are written straight into the store, and the app logs in through its
 * launcher. Screens are then built and tapped as a user would tap them. The helpers chain
 * together: users seeds mutual friends, and primary logs one of them in and waits until the chat
 * client reports that user. chat or chatWith turns the next started intent into a live
 * ChatActivity kept in chatScreen, and find, tapRow and unread locate views by their visible text.
 * Each test checks both what the screens show and what the store holds afterwards.
 */
package com.bribetro.smm.liferange.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ChatGroupListActivity;
import com.bribetro.smm.liferange.activity.ChatSysInfoActivity;
import com.bribetro.smm.liferange.activity.ContractActivity;
import com.bribetro.smm.liferange.activity.FridentInfoRemarkActivity;
import com.bribetro.smm.liferange.activity.GroupDetailActivity;
import com.bribetro.smm.liferange.activity.LifeMoneyAndSysMesgActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.SetPayPWActivity;
import com.bribetro.smm.liferange.activity.TransferMoneyActivity;
import com.bribetro.smm.liferange.fragment.MesgFragment;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.VideoCallActivity;
import com.bribetro.smm.liferange.view.indexview.ContactModel;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.MyAdd.PrefsHelper;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatTest extends AppTest {

    /**
     * Controller of the most recent chat screen built by chat(). Tests use it to pause or resume
     * that screen, or to check that another screen finished it. Being static, it keeps its value
     * from one test to the next until chat() overwrites it.
     */
    private static ActivityController<ChatActivity> chatScreen;

    /** The chat service stand-in is a process-wide singleton: drop the earlier tests' screens' listeners and log out. */
    @Before
    public void resetChat() throws Exception {
        // The listener list is read by reflection because the field is not public; clearing it
        // keeps listeners left by earlier tests' screens from reacting to the disconnect that
        // primary() raises.
        Field f = EMClient.class.getDeclaredField("connectionListeners");
        f.setAccessible(true);
        ((List<?>) f.get(EMClient.getInstance())).clear();
        // With no current user after logout, primary() always sees a mismatch and forces a chat
        // login for whichever user the test picks.
        EMClient.getInstance().logout(true);
    }

    /**
     * Points the given intent at cls with setClass, which changes that intent object itself. It
     * then runs the activity through create, start and resume with setup() and returns the
     * instance.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    /**
     * Waits until the activity has started something, then consumes that intent, so a second call
     * returns the following start rather than the same one.
     */
    public static Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the argument. A null
     * argument instead matches the first EditText, which say() uses to reach the input box. Views
     * that are not ViewGroups only test themselves because the loop condition fails at once, and
     * null comes back when nothing in the tree matches.
     */
    public static View find(View root, String text) {
        if (root instanceof TextView && (text == null ? root instanceof EditText : text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    public static View find(Activity a, String text) {
        // Searches only this activity's own window, from its decor view down.
        return find(a.getWindow().getDecorView(), text);
    }

    /** Friends with each other. */
    static int[] users(String... nicks) {
        int[] ids = new int[nicks.length];
        for (int i = 0; i < nicks.length; i++) {
            // The phone is a fixed prefix followed by 1000 plus the store's current user count;
            // with 2 users already stored, the next one gets 1002, so numbers stay distinct as
            // long as users are only added.
            ids[i] = server.store.addUser("1390000" + (1000 + server.store.users.size()), "123456", nicks[i]);
            // Links user i with every earlier user in both directions, so three nicks give three
            // pairs and six map entries, each with an empty string as its value.
            for (int j = 0; j < i; j++) {
                server.store.friends.computeIfAbsent(ids[i], k -> new HashMap<>()).put(ids[j], "");
                server.store.friends.computeIfAbsent(ids[j], k -> new HashMap<>()).put(ids[i], "");
            }
        }
        return ids;
    }

    /**
     * Logs in through the launcher and opens the main screen. Nothing in the app logs into the chat service after
     * the login, so the connection drops and the session guard (ChatLoginManager) logs in as it does on a drop.
     */
    static Activity primary(int id) {
        // Permissions are granted before the launcher runs so they already hold when the screens
        // check them; one test later revokes RECORD_AUDIO on purpose.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PrefsHelper.getInstance(app()).putBoolean("LOGIN_STATE", false); // logged out, or the launcher skips the login
        Activity primary = open(PrimaryActivity.class, login(server.store.user(id).phone, "123456"));
        String im = server.store.user(id).im;
        // A disconnect is raised only when the client is logged in as someone else or nobody, so a
        // repeat call for the same user leaves the session alone.
        if (!im.equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().notifyDisconnected(2);
        }
        // Returns only once the client has switched to this user; returning earlier would let the
        // test act under the previous session.
        await(() -> im.equals(EMClient.getInstance().getCurrentUser()));
        return primary;
    }

    /**
     * Fills the contact record the chat screens take from the stored user: chat id, the nick
     * passed to setBeizhu, the user id, and a shop flag of "0".
     */
    static ContactModel contact(int id) {
        ContactModel model = new ContactModel();
        model.setIMuuid(server.store.user(id).im);
        model.setBeizhu(server.store.user(id).nick);
        model.setFriendUserId(id);
        model.setIsShopFlag("0");
        return model;
    }

    static Activity chat(Activity from) {
        // Consumes the next intent started from the given screen, checks that it targets
        // ChatActivity, and builds that screen from it; the controller is stored so later code can
        // drive its lifecycle.
        Intent intent = next(from);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return (chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup()).get();
    }

    static Activity chatWith(int me, int peer) {
        Activity primary = primary(me);
        ChatActivity.startChat(primary, contact(peer), "BookFragment");
        return chat(primary);
    }

    static View mesgList(Activity primary) {
        // The tab click queues work on the main thread, so idle() runs first; after that, the
        // fragment manager is searched for the conversation fragment.
        primary.findViewById(R.id.tab_mesg).performClick();
        idle();
        for (Fragment f : ((FragmentActivity) primary).getSupportFragmentManager().getFragments()) {
            if (f instanceof MesgFragment) return f.getView();
        }
        throw new AssertionError("no conversation tab");
    }

    static void tapRow(View list, String text) {
        // The grandparent of the matching TextView is the view clicked as the row, so this depends
        // on the row layout's nesting depth.
        await(() -> find(list, text) != null);
        ((View) find(list, text).getParent().getParent()).performClick();
    }

    /** The unread count on the conversation row that shows this text. */
    static String unread(View list, String text) {
        await(() -> find(list, text) != null);
        // Uses the same two-level climb as tapRow to get from the matched text to its row, then
        // reads that row's unread badge.
        View row = (View) find(list, text).getParent().getParent();
        return ((TextView) row.findViewById(R.id.tv_unread)).getText().toString();
    }

    static void say(Activity chat, String text) {
        ((EditText) find(chat, null)).setText(text);
        find(chat, "发送").performClick();
    }

    @Test
    public void messageSentInChatShowsInBothConversationLists() {
        int[] u = users("阿明", "小红");
        Activity primary = primary(u[0]);
        ChatActivity.startChat(primary, contact(u[1]), "BookFragment");
        Activity chat = chat(primary);
        say(chat, "你好");
        // Back finishes the chat screen, after which the conversation list is checked.
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        View list = mesgList(primary);
        await(() -> find(list, "你好") != null);
        // the row is redrawn with the name that the list fetches
        await(() -> find(list, "小红") != null);

        // Logging the second user in on the same client switches the chat session, so that user
        // sees the first user's message as one unread.
        Activity peer = primary(u[1]);
        View peerList = mesgList(peer);
        await(() -> find(peerList, "阿明") != null);
        assertEquals("1", unread(peerList, "你好"));
        // with the microphone refused in the permission dialog, the chat does not open
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        tapRow(peerList, "你好");
        Intent ask = shadowOf(peer).getNextStartedActivity();
        // The answer array is sized to the permissions the dialog requested and starts as all
        // zeros, which is PERMISSION_GRANTED; only the third entry is set to denied.
        int[] answer = new int[ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).length];
        answer[2] = PackageManager.PERMISSION_DENIED;
        shadowOf(peer).receiveResult(ask, Activity.RESULT_OK, new Intent(ask).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answer));
        idle();
        // Nothing was started after the refusal, so the chat screen did not open.
        assertNull(shadowOf(peer).peekNextStartedActivity());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission back, the same row opens the chat, and the stored message is shown
        // in it.
        tapRow(peerList, "你好");
        assertNotNull(find(chat(peer), "你好"));
    }

    static Activity createGroup(int[] u, int picks) {
        List<ContactModel> contacts = new ArrayList<>();
        // Starts at 1 because u[0] is the logged-in creator and is not offered as a pick.
        for (int i = 1; i < u.length; i++) contacts.add(contact(u[i]));
        // Opens the contact picker with select_type 430 and the candidate list as the "Data"
        // extra. It clicks the first picks rows, then the title-bar button. The picker is returned
        // so callers can wait for it to finish, which happens only after a group is made.
        Activity contract = open(ContractActivity.class, new Intent().putExtra("select_type", 430).putExtra("Data", (Serializable) contacts));
        ListView list = contract.findViewById(R.id.contact_member);
        for (int i = 0; i < picks; i++) {
            list.getChildAt(i).findViewById(R.id.contactItem_layout).performClick();
        }
        contract.findViewById(R.id.title_tv_bar_second).performClick();
        return contract;
    }

    /** The group that createGroup makes, by the name the app gives it: the picked friends' names, cut to 5. */
    static Activity groupChat() {
        Activity groups = open(ChatGroupListActivity.class, new Intent());
        // Waits until the group list has loaded the new group before clicking its row's parent.
        await(() -> find(groups, "小红,小刚") != null);
        ((View) find(groups, "小红,小刚").getParent()).performClick();
        return chat(groups);
    }

    static GroupDetailActivity groupDetail(Activity chat) {
        // The details label in the chat starts the group detail screen, which is built from the
        // intent the chat started.
        find(chat, "详情").performClick();
        return open(GroupDetailActivity.class, next(chat));
    }

    @Test
    public void groupMadeListsOpensRenamesAndDismisses() {
        int[] u = users("阿明", "小红", "小刚");
        primary(u[0]);
        // createGroup runs once when the method reference is made; await then polls that picker's
        // finished flag.
        await(createGroup(u, 2)::isFinishing);
        await(() -> server.store.groups.size() == 1);
        // Three members: the creator plus the two picked friends.
        assertEquals(3, server.store.groups.get(0).members.size());

        GroupDetailActivity detail = groupDetail(groupChat());
        await(() -> find(detail, "小刚") != null);
        // The creator sees the dismiss label on the action button.
        assertEquals("解散群组", ((TextView) detail.findViewById(R.id.tv_add_frident)).getText().toString());
        detail.findViewById(R.id.ll_set_name).performClick();
        Intent renameIntent = next(detail);
        Activity rename = open(FridentInfoRemarkActivity.class, renameIntent);
        ((EditText) rename.findViewById(R.id.et_name)).setText("周末群");
        rename.findViewById(R.id.title_tv_bar_second).performClick();
        await(rename::isFinishing);
        // The rename screen was built separately, so its result code and intent are handed to the
        // detail screen by hand.
        shadowOf(detail).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("周末群", ((TextView) detail.findViewById(R.id.tv_chat_group_name)).getText().toString());
        assertEquals("周末群", server.store.groups.get(0).name);

        // Pending main-thread work is drained before the dismiss click.
        idle();
        detail.findViewById(R.id.tv_add_frident).performClick();
        await(detail::isFinishing);
        assertTrue(server.store.groups.isEmpty());
        // Dismissing also finished the group chat screen that chatScreen still holds.
        assertTrue(chatScreen.get().isFinishing());
    }

    @Test
    public void conversationRowShowsTextAndCachedGroupName() {
        int[] u = users("阿明", "小红", "小刚");
        Activity primary = primary(u[0]);
        await(createGroup(u, 2)::isFinishing);
        say(groupChat(), ":)");
        View list = mesgList(primary);
        // The text sent in the group chat shows up in the owner's conversation list.
        await(() -> find(list, ":)") != null);
        idle();
        // shown again, the row takes the group's name from the cache
        primary.findViewById(R.id.tab_first_page).performClick();
        mesgList(primary);
        // The list view fetched earlier is searched again after the tab was left and reselected.
        assertNotNull(find(list, "小红,小刚"));
    }

    @Test
    public void memberLeavesGroupAndGroupNeedsTwoFriends() {
        int[] u = users("阿明", "小红", "小刚");
        primary(u[0]);
        // One pick is too few: a toast is shown and no group is made.
        createGroup(u, 1);
        assertEquals("群组成员不到少于两个", ShadowToast.getTextOfLatestToast());
        createGroup(u, 2);
        await(() -> server.store.groups.size() == 1);
        // Logs in as a member who is not the owner, so the action button offers to leave rather
        // than dismiss.
        primary(u[1]);
        Activity chat = groupChat();
        say(chat, "大家好");
        GroupDetailActivity detail = groupDetail(chat);
        assertEquals("退出群组", ((TextView) detail.findViewById(R.id.tv_add_frident)).getText().toString());
        idle();
        detail.findViewById(R.id.tv_add_frident).performClick();
        await(detail::isFinishing);
        // Only the leaving member is removed; the owner and the other member stay, in their order.
        assertEquals(List.of(u[0], u[2]), server.store.groups.get(0).members);
        // the owner, a member once, has the member's message once
        assertEquals("1", unread(mesgList(primary(u[0])), "大家好"));
    }

    static Activity transfer(Activity chat) {
        // The "+" button opens the extras panel, and the transfer entry there starts the transfer
        // screen.
        find(chat, "+").performClick();
        find(chat, "转账").performClick();
        return open(TransferMoneyActivity.class, next(chat));
    }

    static void send(Activity transfer, String money) {
        ((EditText) transfer.findViewById(R.id.et_money)).setText(money);
        // Drains work queued by the text change before the send button is clicked.
        idle();
        transfer.findViewById(R.id.tv_add_frident).performClick();
    }

    @Test
    public void lifeCoinsSentInChat() {
        int[] u = users("阿明", "小红");
        // The sender gets a pay password and 100 coins; the dialog below takes the same password.
        server.store.user(u[0]).payPwd = "123456";
        server.store.user(u[0]).coin = 100;
        Activity chat = chatWith(u[0], u[1]);
        Activity transfer = transfer(chat);
        // The chat screen is paused while the transfer screen is in front and resumed after,
        // following the order of a real screen switch.
        chatScreen.pause();
        send(transfer, "5");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("123456");
        await(transfer::isFinishing);
        chatScreen.resume();
        // 100 minus 5 leaves 95 for the sender, and the receiver ends at 5; the 0.001 delta is
        // there because coins are compared as floating values.
        assertEquals(95, server.store.user(u[0]).coin, 0.001);
        assertEquals(5, server.store.user(u[1]).coin, 0.001);
        // the red packet row: the partner's name and the amount
        await(() -> find(chat, "5") != null);
        assertEquals("小红", ((TextView) chat.findViewById(com.hyphenate.easeui.R.id.tv_title)).getText().toString());
    }

    @Test
    public void lifeCoinChecks() {
        int[] u = users("阿明", "小红");
        Activity transfer = transfer(chatWith(u[0], u[1]));
        send(transfer, "5");
        // No pay password is set yet, so sending opens the set-password screen instead of paying.
        assertEquals(SetPayPWActivity.class.getName(), next(transfer).getComponent().getClassName());
        // With the flag set, the amount checks below run before any password dialog.
        PrefsHelper.getInstance(app()).putBoolean("IS_SETT_LIFE_PW", true);
        // Each pair is an amount to type and the toast expected: empty, zero, below 0.01, and not
        // a number.
        String[][] cases = {{"", "请输入金额"}, {"0", "红包金额不能为0"}, {"0.001", "红包金额不能少于0.01元"}, {"abc", "请输入正确的金额"}};
        for (String[] c : cases) {
            send(transfer, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        send(transfer, "5");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("654321");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoCallOutAndIn() throws Exception {
        int[] u = users("阿明", "小红");
        Activity primary = primary(u[0]);
        ChatActivity.startChat(primary, contact(u[1]), "BookFragment");
        Activity chat = chat(primary);
        say(chat, "你好");
        // the conversation list keeps the partner's name, which the call screen shows
        View list = mesgList(primary);
        // Waits for the partner's name in the list before the call starts, since the call screen
        // shows that name.
        await(() -> find(list, "小红") != null);
        find(chat, "+").performClick();
        find(chat, "视频通话").performClick();
        Activity out = open(VideoCallActivity.class, next(chat));
        assertEquals("小红", ((TextView) out.findViewById(R.id.tv_nick)).getText().toString());
        EMCallManager calls = EMClient.getInstance().callManager();
        // The outgoing call must reach CONNECTING before the peer's acceptance is injected with
        // peerEvent.
        await(() -> calls.getCallState() == CallState.CONNECTING);
        calls.peerEvent(CallState.ACCEPTED, CallError.ERROR_NONE);
        // The local video surface becomes visible only after the accept.
        await(() -> out.findViewById(R.id.local_surface).getVisibility() == View.VISIBLE);
        // The hang-up control ends the call, and the state falls back to IDLE.
        out.findViewById(R.id.ll_guanduan).performClick();
        await(() -> calls.getCallState() == CallState.IDLE);
        // the call thread tells the screen after the state changes; the screen closes 200 ms after it hears
        await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return out.isFinishing();
        });

        // the device's ringtone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo());
        // An incoming call from the peer starts the call screen from the application, so its
        // intent is read from the app shadow rather than from an activity.
        calls.receiveCall(server.store.user(u[1]).im, "video");
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity in = open(VideoCallActivity.class, shadowOf(app()).getNextStartedActivity());
        in.findViewById(R.id.btn_answer_call).performClick();
        await(() -> calls.getCallState() == CallState.ACCEPTED);
        calls.peerEvent(CallState.DISCONNECTED, CallError.ERROR_NONE);
        // One second of main-looper time is enough to cover the screen's delayed close after the
        // peer disconnects.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(in.isFinishing());
    }

    @Test
    public void oneCallScreenAfterAScreenClosedAndTheChatLoggedInAgain() throws Exception {
        int[] u = users("阿明", "小红");
        primary(u[0]);
        // a closed screen no longer logs the chat in again, and a new login adds no second call receiver
        Robolectric.buildActivity(ChatSysInfoActivity.class).setup().pause().stop().destroy();
        EMClient.getInstance().notifyDisconnected(2);
        EMCallManager calls = EMClient.getInstance().callManager();
        calls.receiveCall(server.store.user(u[1]).im, "video");
        // Runs the relogin and the incoming call's work on the main looper before the started
        // intents are counted.
        shadowOf(getMainLooper()).idle();
        int screens = 0;
        // Drains every started intent and counts only call screens; exactly one must have been
        // started.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (VideoCallActivity.class.getName().equals(i.getComponent().getClassName())) screens++;
        }
        assertEquals(1, screens);
        // Disconnects the incoming call before the test ends.
        calls.peerEvent(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    @Test
    public void systemMessagesOpenLifeCoinRecords() {
        int[] u = users("阿明");
        // A notice and a ledger entry share the user and the time, so the system message and the
        // coin record it leads to match.
        Store.Notice n = new Store.Notice();
        n.userId = u[0];
        n.way = "1";
        n.content = "收到红包 +5";
        n.time = "2026-12-01 10:00:00";
        server.store.notices.add(n);
        Store.Entry e = new Store.Entry();
        e.userId = u[0];
        e.amount = 5;
        e.flag = "4";
        e.desc = "收到红包";
        e.head = "";
        e.time = n.time;
        server.store.ledger.add(e);
        Activity primary = primary(u[0]);
        // The system-messages row in the conversation list starts the system info screen.
        tapRow(mesgList(primary), "系统消息");
        Activity sys = open(ChatSysInfoActivity.class, next(primary));
        await(() -> find(sys, "收到红包 +5") != null);
        find(sys, "查看详情").performClick();
        // The details link starts the records screen from the application, so the intent is read
        // from the app shadow.
        Intent records = shadowOf(app()).getNextStartedActivity();
        Activity life = open(LifeMoneyAndSysMesgActivity.class, records);
        // The amount 5 is shown as "+5.0", and the month heading comes from the entry's time.
        await(() -> find(life, "+5.0") != null);
        assertNotNull(find(life, "2026年12月"));
        // left before the records arrive (the backend waits), they show on coming back
        ActivityController<LifeMoneyAndSysMesgActivity> again = Robolectric.buildActivity(LifeMoneyAndSysMesgActivity.class, records);
        // While this thread holds the store's lock, the records request cannot be answered, so
        // setup and pause both finish before any data arrives.
        synchronized (server.store) {
            again.setup().pause();
        }
        again.resume();
        await(() -> find(again.get(), "+5.0") != null);
    }
}
