/*
 * Robolectric tests for the message board: publishing free and pinned (paid) messages, browsing by
 * category, and the own-message history. The history part covers paging, delete and republish, and
 * recovery after a failed request. Every test gets a new BackendServer, seeds one info category
 * with two subcategories and a located user, then drives the screens by clicks and checks
 * server.store. Loads run in the background, so checks wait with await. Failures come from
 * pointing the liferange.server property at a stopped server, and the tests set it back so later
 * requests succeed.
 */
package com.bribetro.smm.liferange.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.IndoSelectActivity;
import com.bribetro.smm.liferange.activity.InfoFragmentActivity;
import com.bribetro.smm.liferange.activity.MessageBoardActivity;
import com.bribetro.smm.liferange.activity.MessageIssueActivity;
import com.bribetro.smm.liferange.activity.MessageRecordActivity;
import com.bribetro.smm.liferange.activity.NearShopAndUserActivity;
import com.bribetro.smm.liferange.activity.PayActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BoardTest extends AppTest {

    /**
     * Id of the category added by me(). The tests use first + 1 as the id of its first
     * subcategory, the one that cell 0 of the board grid publishes under.
     */
    private int first;

    /** A fresh server per test: the store keeps every earlier test's users around the same spot. */
    @Before
    public void freshServer() {
        server.stop();
        server = BackendServer.start();
        // The app takes its server address from this property, so the property must follow the new
        // server.
        System.setProperty("liferange.server", server.url());
    }

    private Store.User me(String phone) {
        // Adds category 生活服务 with the subcategories 家政 and 维修. The user stands at 30.0, 120.0, the
        // same spot given to every message made here.
        first = server.store.addInfoType("生活服务", "家政", "维修");
        return HomeTest.located(phone, "我", 30.0, 120.0);
    }

    private Store.Message message(Store.User u, String content) {
        Store.Message m = new Store.Message();
        // Ids count up from 5000 with the store size, so 11 messages get 5000 through 5010.
        m.id = 5000 + server.store.messages.size();
        m.userId = u.id;
        m.infoTypeId = first;
        m.subTypeId = first + 1;
        m.content = content;
        m.ifTop = "0";
        m.lat = 30.0;
        m.lon = 120.0;
        server.store.messages.add(m);
        return m;
    }

    private static <T extends Activity> T open(Class<T> cls, Activity from) {
        // Unlike MineTest's open, this takes the next intent that the given activity started off
        // its queue.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The home tab's 留言板 → the board's first category cell → the publish screen. */
    private MessageIssueActivity issueScreen(String phone) {
        PrimaryActivity primary = HomeTest.home(phone);
        primary.findViewById(R.id.tv_liuyan).performClick();
        MessageBoardActivity board = open(MessageBoardActivity.class, primary);
        ExpandableListView groups = board.findViewById(R.id.expandable_list);
        // The categories arrive from the server in the background, so the adapter stays null until
        // then.
        await(() -> groups.getExpandableListAdapter() != null);
        groups.expandGroup(0);
        // The child view of group 0 holds the subcategory grid. Clicking its cell 0 must start the
        // publish screen with the type extra 发布信息.
        GridView grid = (GridView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups)
                .findViewById(R.id.grid_view_type);
        grid.performItemClick(null, 0, 0);
        Intent issue = shadowOf(board).peekNextStartedActivity();
        assertEquals("发布信息", issue.getStringExtra("type"));
        return open(MessageIssueActivity.class, board);
    }

    /** The URL of a stopped server: requests sent there fail. */
    public static String deadUrl() {
        // A server is started only to learn a URL and is then stopped, so connections to that URL
        // fail.
        BackendServer dead = BackendServer.start();
        String url = dead.url();
        dead.stop();
        return url;
    }

    /** A load-more that fails, then one that gets through to the given row count. */
    private static void loadMoreAfterAFailure(Activity screen, int rows) {
        SwipeToLoadLayout swipe = screen.findViewById(R.id.swipeToLoadLayout);
        // The first load-more goes to the dead server and fails. The second, back on the live
        // server, must still go through and bring the list to rows.
        System.setProperty("liferange.server", deadUrl());
        swipe.setLoadingMore(true);
        idle();
        System.setProperty("liferange.server", server.url());
        swipe.setLoadingMore(true);
        await(() -> ((RecyclerView) screen.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == rows);
    }

    private static void publish(MessageIssueActivity issue, String text) {
        ((TextView) issue.findViewById(R.id.et_issue_content)).setText(text);
        issue.findViewById(R.id.tv_issue).performClick();
    }

    @Test
    public void publishFreeMessage() {
        Store.User me = me("13900000101");
        MessageIssueActivity issue = issueScreen("13900000101");
        publish(issue, "找保洁阿姨");
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(issue.isFinishing());
        Store.Message m = server.store.messages.get(0);
        assertEquals(me.id, m.userId);
        assertEquals("找保洁阿姨", m.content);
        assertEquals(first, m.infoTypeId);
        assertEquals(first + 1, m.subTypeId);
    }

    @Test
    public void publishChecksAndPaidPinHandsOnToPay() {
        Store.User me = me("13900000111");
        server.store.topMoney = "5";
        server.store.topHours = "12";
        MessageIssueActivity issue = issueScreen("13900000111");
        // The pin price and duration load after the screen opens; the store's 5 and 12 show as
        // 5/12.
        await(() -> ((TextView) issue.findViewById(R.id.tv_set)).length() > 0);
        assertEquals("5/12", ((TextView) issue.findViewById(R.id.tv_set)).getText().toString());
        publish(issue, "");
        idle();
        // Empty content sends nothing, and the publish button stays enabled.
        assertTrue(issue.findViewById(R.id.tv_issue).isEnabled());
        // ll_select turns pinning on, so publishing goes to the pay screen instead of the server.
        // That screen gets the text, the price 5.0, ifTop 1 and both category ids, and no message
        // is stored yet.
        issue.findViewById(R.id.ll_select).performClick();
        idle();
        publish(issue, "置顶出租");
        await(() -> shadowOf(issue).peekNextStartedActivity() != null);
        Intent pay = shadowOf(issue).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("留言", pay.getStringExtra("MESSAGE_ISSUE"));
        assertEquals("置顶出租", pay.getStringExtra("mesg"));
        assertEquals("5.0", pay.getStringExtra("money"));
        assertEquals("1", pay.getStringExtra("ifTop"));
        assertEquals("" + first, pay.getStringExtra("firstTypeId"));
        assertEquals("" + (first + 1), pay.getStringExtra("infoTypeId"));
        assertTrue(server.store.messages.isEmpty());

        // The store's user object is changed in place, so the next publish must be answered with
        // 您已被封号.
        me.banned = 1;
        MessageIssueActivity again = Robolectric.buildActivity(MessageIssueActivity.class,
                new Intent(app(), MessageIssueActivity.class).putExtra("type", "发布信息")).setup().get();
        publish(again, "二手自行车");
        await(() -> "您已被封号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyPagesDeletesAndRepublishes() {
        Store.User me = me("13900000121");
        // Eleven messages make one full page of 10 and a second page of 1. A further load-more
        // then shows 没有更多数据啦.
        for (int i = 0; i < 11; i++) {
            message(me, "消息" + i);
        }
        PrimaryActivity primary = HomeTest.home("13900000121");
        primary.findViewById(R.id.tv_liuyan).performClick();
        MessageBoardActivity board = open(MessageBoardActivity.class, primary);
        board.findViewById(R.id.title_tv_bar_second).performClick();
        MessageRecordActivity history = open(MessageRecordActivity.class, board);
        RecyclerView list = history.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout swipe = history.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        await(() -> list.getAdapter().getItemCount() == 11);
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据啦", ShadowToast.getTextOfLatestToast());

        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the newest message, 消息10. Deleting it after the confirm dialog leaves 10 in the
        // store, so the new row 0 is 消息9.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.right).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.store.messages.size());

        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_again_issue).performClick();
        MessageIssueActivity issue = open(MessageIssueActivity.class, history);
        assertEquals("消息9", ((TextView) issue.findViewById(R.id.et_issue_content)).getText().toString());
        // Republishing must send 消息9 again with the same category and subcategory; it lands at
        // index 10 of the store.
        issue.findViewById(R.id.tv_issue).performClick();
        await(() -> server.store.messages.size() == 11);
        Store.Message again = server.store.messages.get(10);
        assertEquals("消息9", again.content);
        assertEquals(first, again.infoTypeId);
        assertEquals(first + 1, again.subTypeId);

        // a delete from a full page still lets the next page load
        message(me, "消息11");
        MessageRecordActivity fresh = Robolectric.buildActivity(MessageRecordActivity.class).setup().get();
        RecyclerView rows = fresh.findViewById(R.id.swipe_target);
        await(() -> rows.getAdapter().getItemCount() == 10 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        await(() -> rows.getAdapter().getItemCount() == 9);
        ((SwipeToLoadLayout) fresh.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        await(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void browseBoardByCategoryAndOpenAnEntry() {
        Store.User me = me("13900000131");
        // The author stands 0.001° of latitude (about 111 m) from me, and his message must be the
        // one listed under the subcategory.
        Store.User author = HomeTest.located("13900000132", "房东", 30.001, 120.0);
        Store.Message m = message(author, "两室一厅出租");
        PrimaryActivity primary = HomeTest.home("13900000131");
        primary.findViewById(R.id.tab_mine).performClick();
        await(() -> primary.findViewById(R.id.my_gv) != null);
        ((GridView) primary.findViewById(R.id.my_gv)).performItemClick(null, 8, 8);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        IndoSelectActivity select = open(IndoSelectActivity.class, primary);
        assertEquals("生活服务", ((TextView) select.findViewById(R.id.tv_subinfo)).getText().toString());
        ((GridView) select.findViewById(R.id.grid_view_sub)).performItemClick(null, 0, 0);
        InfoFragmentActivity board = Robolectric.buildActivity(InfoFragmentActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        RecyclerView list = board.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(board).getNextStartedActivity();
        // Opening an entry starts the card screen with Type 2. Creating that screen must show the
        // message text and make the server count one view.
        assertEquals(2, profile.getIntExtra("Type", 0));
        NearShopAndUserActivity card = Robolectric.buildActivity(NearShopAndUserActivity.class, profile).setup().get();
        assertEquals("两室一厅出租", ((TextView) card.findViewById(R.id.tv_detail)).getText().toString());
        await(() -> m.views == 1);

        message(me, "我的旧消息");
        // infoType -2 lists my own messages, so 我的旧消息 is the one row. Deleting it must leave the
        // author's message as the single message in the store.
        InfoFragmentActivity mine = Robolectric.buildActivity(InfoFragmentActivity.class,
                new Intent(app(), InfoFragmentActivity.class).putExtra("infoType", "-2")).setup().get();
        RecyclerView own = mine.findViewById(R.id.swipe_target);
        await(() -> own.getAdapter().getItemCount() == 1 && own.findViewHolderForAdapterPosition(0) != null);
        own.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        await(() -> server.store.messages.size() == 1);
    }

    @Test
    public void pausedBoardStillLoadsAndAFailedPublishCanBeRetried() {
        me("13900000141");
        PrimaryActivity primary = HomeTest.home("13900000141");
        primary.findViewById(R.id.tv_liuyan).performClick();
        ActivityController<MessageBoardActivity> board = Robolectric.buildActivity(MessageBoardActivity.class,
                shadowOf(primary).getNextStartedActivity());
        synchronized (server.store) { // the categories answer only after the board is paused
            board.setup().pause();
        }
        ExpandableListView groups = board.resume().get().findViewById(R.id.expandable_list);
        await(() -> groups.getExpandableListAdapter() != null);

        // Here the category ids come as extras instead of from the board grid.
        MessageIssueActivity issue = Robolectric.buildActivity(MessageIssueActivity.class, new Intent(app(),
                MessageIssueActivity.class).putExtra("type", "发布信息").putExtra("firstTypeId", "" + first)
                .putExtra("subInfoTypeId", "" + (first + 1))).setup().get();
        idle();
        // The publish fails against the dead server. The button must come back enabled so the same
        // text can be sent again once the live server is restored.
        System.setProperty("liferange.server", deadUrl());
        publish(issue, "找保洁阿姨");
        await(() -> issue.findViewById(R.id.tv_issue).isEnabled());
        System.setProperty("liferange.server", server.url());
        issue.findViewById(R.id.tv_issue).performClick();
        await(() -> server.store.messages.size() == 1);
    }

    @Test
    public void listsPageOnAfterAFailedLoadMore() {
        Store.User me = me("13900000151");
        for (int i = 0; i < 20; i++) {
            message(me, "消息" + i);
        }
        login("13900000151", "123456");
        // The board reads its location from this property, set to the spot of the 20 messages.
        System.setProperty("liferange.location", "30.0,120.0");
        InfoFragmentActivity board = Robolectric.buildActivity(InfoFragmentActivity.class,
                new Intent(app(), InfoFragmentActivity.class).putExtra("infoType", "" + (first + 1))).setup().get();
        RecyclerView list = board.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 10);
        loadMoreAfterAFailure(board, 20);
        // Opening an entry counts a view, and the board then shows its first page again.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 holds the newest message, store index 19, which is the one whose view count is
        // checked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(NearShopAndUserActivity.class, shadowOf(board).getNextStartedActivity()).setup();
        await(() -> list.getAdapter().getItemCount() == 10 && server.store.messages.get(19).views == 1);

        MessageRecordActivity history = Robolectric.buildActivity(MessageRecordActivity.class).setup().get();
        await(() -> ((RecyclerView) history.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 10);
        loadMoreAfterAFailure(history, 20);
        ((SwipeToLoadLayout) history.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        idle();
        assertEquals(View.GONE, history.findViewById(R.id.empty).getVisibility());
    }
}
