/*
 * Exercises the life-circle feed end to end. Users, friendships, posts and a blacklist are seeded
 * straight into server.store, then the tests log in, open HomeRangeActivity and drive publishing,
 * likes, comments, deletion, paging and refresh through the real screens. A fixed position is set
 * as the liferange.location property around each test, and some tests point liferange.server at a
 * dead URL for a moment to make requests fail. Picker and camera screens get file paths through
 * intent extras, and their results are handed back by hand. Feed rows are reached by laying out
 * the RecyclerView and asking for the holder at an adapter position.
 */
package com.bribetro.smm.liferange.circle;

import static android.os.Looper.getMainLooper;
import static com.bribetro.smm.liferange.home.BoardTest.deadUrl;
import static com.bribetro.smm.liferange.mine.MineTest.next;
import static com.bribetro.smm.liferange.mine.MineTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import backend.Store;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.AddHomeRangActivity;
import com.bribetro.smm.liferange.activity.CameraActivity;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.VideoStartActivity;
import com.bribetro.smm.liferange.bean.homeranger.HomeRangeBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleTest extends AppTest {

    @Before
    public void locate() {
        // Every test starts at this fixed position; one test clears it early to check the feed
        // with no position set.
        System.setProperty("liferange.location", "31.2304,121.4737");
    }

    @After
    public void unlocate() {
        // Cleared after each test so the property does not carry over into other test classes
        // running in the same JVM.
        System.clearProperty("liferange.location");
    }

    private static void layout(View view) {
        // Measures at 1080 px wide and at most 100000 px tall, then lays out at the measured
        // height. A GridView only creates child views during layout, so this must run before its
        // children are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The feed row of an adapter position. */
    private static View row(Activity feed, int position) {
        RecyclerView list = feed.findViewById(R.id.swipe_target);
        // An exact 100000 px height leaves room to bind every row these tests load. A position
        // with no bound holder would make findViewHolderForAdapterPosition return null, and
        // reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity feed) {
        // Counts all items the adapter holds, whether laid out or not.
        return ((RecyclerView) feed.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void clickText(View view, String text) {
        // Clicks every matching TextView, not just the first, because the recursion keeps going
        // through the siblings after a match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Logs in and taps the life-circle tab of the main screen. */
    private static Activity feed(String phone) {
        Activity primary = Robolectric.buildActivity(PrimaryActivity.class, login(phone, "123456")).setup().get();
        primary.findViewById(R.id.tab_life).performClick();
        // The tab starts the feed as its own activity, which is built from the intent the main
        // screen started.
        return open(HomeRangeActivity.class, next(primary));
    }

    private static Activity feed(String shui, int friendId, int userFlag) {
        // Opens the feed straight from extras. In these tests, the value passed as shui, together
        // with fridentId and userFlag, decides which posts load; "frident", "chatDialog" and
        // "ziji" each show a different set below.
        return open(HomeRangeActivity.class, new Intent(app(), HomeRangeActivity.class).putExtra("shui", shui)
                .putExtra("fridentId", friendId).putExtra("shopName", "Bob").putExtra("userFlag", userFlag));
    }

    /** Taps the add cell of the photo grid of the publish screen. */
    private static void tapAddCell(Activity add) {
        GridView grid = add.findViewById(R.id.my_gv);
        layout(grid);
        // The add cell is the grid's last child. Even with nine photos it is still there, and
        // tapping it then gives the limit toast.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
    }

    private static Store.Post post(int userId, String content, String piaoliu) {
        Store.Post p = new Store.Post();
        // Ids are 8000 plus the store's post count, so the third post added to an empty store gets
        // 8002.
        p.id = 8000 + server.store.posts.size();
        p.userId = userId;
        p.content = content;
        p.type = "0";
        p.pics = new ArrayList<>();
        p.thumb = "";
        p.piaoliu = piaoliu;
        // Each seeded post lies a ten-thousandth of a degree from the position set in locate().
        p.lat = 31.2305;
        p.lon = 121.4738;
        p.time = "2024-01-01 10:00:00";
        server.store.posts.add(p);
        return p;
    }

    private static void befriend(int a, int b) {
        server.store.friends.computeIfAbsent(a, k -> new HashMap<>()).put(b, "");
        server.store.friends.computeIfAbsent(b, k -> new HashMap<>()).put(a, "");
    }

    @Test
    public void postNinePhotosAndSeeThemInTheFeed() throws IOException {
        server.store.addUser("13700000001", "123456", "小李");
        Activity feed = feed("13700000001");
        // With no posts yet, the empty view is shown.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.empty).getVisibility());
        feed.findViewById(R.id.title_tv_bar_second).performClick();
        Activity add = open(AddHomeRangActivity.class, next(feed));
        TextView publish = add.findViewById(R.id.title_tv_bar_second);
        publish.performClick();
        // Publishing is refused twice: first with no description, then with text but no photo or
        // video.
        assertEquals("请添加描述", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_issue)).setText("周末野餐");
        idle();
        publish.performClick();
        assertEquals("请选择图片或视频", ShadowToast.getTextOfLatestToast());

        tapAddCell(add);
        // rb2 in the media dialog starts the photo picker, and rb1 the recorder.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb2).performClick();
        Intent pick = next(add);
        List<String> files = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            File f = File.createTempFile("pic" + i, ".jpg");
            // Each file's last byte is its index, so all nine files differ in content.
            Files.write(f.toPath(), new byte[]{1, 2, 3, (byte) i});
            files.add(f.getPath());
        }
        // The liferange.picker.files extra hands the picker its files as one comma-joined string.
        Activity picker = open(ImageGridActivity.class, new Intent(pick).putExtra("liferange.picker.files", String.join(",", files)));
        clickText(picker.getWindow().getDecorView(), "完成");
        // The picker was built separately, so its result is delivered to the publish screen by
        // hand.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tapAddCell(add);
        assertEquals("最多可以上传9张图片", ShadowToast.getTextOfLatestToast());
        idle();
        publish.performClick();
        await(() -> add.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        idle();
        // The feed holds the new post after publishing, with one child in the photo grid per
        // picked photo.
        assertEquals(1, rows(feed));
        View row = row(feed, 0);
        assertEquals("周末野餐", text(row, R.id.tv_content));
        assertEquals(9, ((ViewGroup) row.findViewById(R.id.nineGrid)).getChildCount());
        assertEquals("1", server.store.posts.get(server.store.posts.size() - 1).piaoliu);
    }

    @Test
    public void recordAVideoPostAndPlayIt() throws IOException {
        server.store.addUser("13700000011", "123456", "小李");
        Activity feed = feed("13700000011");
        feed.findViewById(R.id.title_tv_bar_second).performClick();
        Activity add = open(AddHomeRangActivity.class, next(feed));
        ((TextView) add.findViewById(R.id.et_issue)).setText("看海");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapAddCell(add);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb1).performClick();
        Intent record = next(add);
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        // The videoPath extra tells the camera screen which file to return as the recording.
        Activity camera = open(CameraActivity.class, new Intent(record).putExtra("videoPath", video.getPath()));
        clickText(camera.getWindow().getDecorView(), "拍摄");
        shadowOf(add).receiveResult(record, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        // After the recording result arrives, the video preview is shown on the publish screen.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_video).getVisibility());
        add.findViewById(R.id.title_tv_bar_second).performClick();
        await(() -> add.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        idle();
        View row = row(feed, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_video).getVisibility());
        row.findViewById(R.id.video_start).performClick();
        Activity player = open(VideoStartActivity.class, next(feed));
        // The VideoView is reached by position: the first child of the first child of
        // activity_main.
        VideoView view = (VideoView) ((ViewGroup) ((ViewGroup) player.findViewById(R.id.activity_main)).getChildAt(0)).getChildAt(0);
        Store.Post p = server.store.posts.get(server.store.posts.size() - 1);
        // A video post is stored with type "1", a jpg thumbnail, and the clip's uploaded address
        // as its only pic, which the player plays.
        assertEquals("1", p.type);
        assertTrue(p.thumb.endsWith(".jpg"));
        assertEquals(p.pics.get(0), shadowOf(view).getVideoURIString());
    }

    @Test
    public void likeCommentReplyAndDeleteMyPost() {
        int me = server.store.addUser("13700000021", "123456", "小李");
        int bob = server.store.addUser("13700000022", "123456", "Bob");
        befriend(me, bob);
        Store.Post bobs = post(bob, "新店开业", "0");
        Store.Comment thanks = new Store.Comment();
        thanks.userId = bob;
        thanks.text = "欢迎光临";
        bobs.comments.add(thanks);
        post(me, "我的早餐", "0");
        Activity feed = feed("13700000021");
        // Two posts show, with the user's own, added later, at position 0 and the friend's at
        // position 1.
        assertEquals(2, rows(feed));
        // a post with no likes or comments may come without those lists
        List<?> posts = ((BaseQuickAdapter<?, ?>) ((RecyclerView) feed.findViewById(R.id.swipe_target)).getAdapter()).getData();
        ((HomeRangeBean) posts.get(1)).setClickList(null);
        ((HomeRangeBean) posts.get(0)).setPinglunlist(null);

        // The more button opens a popup; its favour entry likes the friend's post and shows the
        // liker's nick.
        row(feed, 1).findViewById(R.id.more).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.favour).performClick();
        idle();
        assertEquals("小李", text(row(feed, 1), R.id.tv_zan_name));
        assertEquals(1, bobs.likes.size());

        row(feed, 1).findViewById(R.id.more).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.comment).performClick();
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Sending with an empty input adds nothing, so the stored comment count stays at 1.
        input.findViewById(R.id.send_msg).performClick();
        idle();
        assertEquals(1, bobs.comments.size());
        ((TextView) input.findViewById(R.id.reply)).setText("恭喜");
        input.findViewById(R.id.send_msg).performClick();
        idle();
        ListView comments = row(feed, 1).findViewById(R.id.lv_comments);
        assertEquals(2, comments.getAdapter().getCount());
        // A direct comment on the post is stored with bUserId 0.
        assertEquals(0, bobs.comments.get(1).bUserId);

        // Position 1 is the user's own comment, and replying to it is refused with a toast.
        // Position 0 is the friend's comment, and replying to it stores the friend's id as
        // bUserId.
        comments.performItemClick(null, 1, 1);
        assertEquals("不能回复自己", ShadowToast.getTextOfLatestToast());
        comments.performItemClick(null, 0, 0);
        input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((TextView) input.findViewById(R.id.reply)).setText("一定去");
        input.findViewById(R.id.send_msg).performClick();
        idle();
        assertEquals(bob, bobs.comments.get(2).bUserId);
        row(feed, 0).findViewById(R.id.more).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.comment).performClick();
        input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((TextView) input.findViewById(R.id.reply)).setText("好吃");
        input.findViewById(R.id.send_msg).performClick();
        idle();
        // A comment on the user's own post shows there even though that post's comment list was
        // set to null.
        assertEquals(1, ((ListView) row(feed, 0).findViewById(R.id.lv_comments)).getAdapter().getCount());

        View mine = row(feed, 0);
        // Only the user's own post shows the delete control.
        assertEquals(View.GONE, row(feed, 1).findViewById(R.id.delete).getVisibility());
        mine.findViewById(R.id.delete).performClick();
        // The left button of the confirm dialog cancels with a toast, and the right one deletes,
        // leaving only the friend's post.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        idle();
        assertEquals(1, rows(feed));
        assertEquals("新店开业", text(row(feed, 0), R.id.tv_content));
    }

    @Test
    public void feedModesPagingRefreshAndChatWithTheAuthor() {
        int me = server.store.addUser("13700000031", "123456", "小李");
        int bob = server.store.addUser("13700000032", "123456", "Bob");
        int tom = server.store.addUser("13700000033", "123456", "Tom");
        befriend(me, bob);
        for (int i = 0; i < 12; i++) post(bob, "Bob " + i, "0");
        post(tom, "漂流瓶", "1");
        // The entry joins two ids with ">", the third user first, and tapping that user's avatar
        // in the drift feed below gives the blocked toast.
        server.store.blacklist.add(tom + ">" + me);
        Activity feed = feed("13700000031");
        // The first page holds 10 of the friend's 12 posts; one load-more brings the other 2, and
        // the next finds nothing more.
        assertEquals(10, rows(feed));
        SwipeToLoadLayout swipe = feed.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        idle();
        assertEquals(12, rows(feed));
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据啦", ShadowToast.getTextOfLatestToast());
        post(me, "刚发的", "0");
        synchronized (server.store) {   // the server waits: the spinner stays on while the feed loads
            swipe.setRefreshing(true);
            shadowOf(getMainLooper()).idle();
            assertTrue(swipe.isRefreshing());
        }
        idle();
        assertFalse(swipe.isRefreshing());
        // After the refresh, the post just added is at the top.
        assertEquals("刚发的", text(row(feed, 0), R.id.tv_content));

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Row 1 is the friend's post, and tapping its avatar starts a chat with its author.
        row(feed, 1).findViewById(R.id.avatar).performClick();
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // The drift feed shows only the post stored with piaoliu "1".
        feed.findViewById(R.id.tv_piaoliu).performClick();
        Activity drift = open(HomeRangeActivity.class, next(feed));
        assertEquals(1, rows(drift));
        row(drift, 0).findViewById(R.id.avatar).performClick();
        assertEquals("你已被对方拉黑", ShadowToast.getTextOfLatestToast());
        Activity friend = feed("frident", bob, 0);
        // The friend's own feed pages at 10, newest first, so "Bob 11" heads it.
        assertEquals(10, rows(friend));
        assertEquals("Bob 11", text(row(friend, 0), R.id.tv_content));
        Activity mine = feed("chatDialog", me, 1);
        // With userFlag 1, the user's own feed lists the one post and shows its delete control.
        assertEquals(1, rows(mine));
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.delete).getVisibility());
        System.clearProperty("liferange.location");
        assertEquals(0, rows(feed("ziji", 0, 0)));//no feed is loaded from 0,0 before a location fix
    }

    @Test
    public void publishAfterAFailedUploadTokenAndFeedPaging() throws IOException {
        int me = server.store.addUser("13700000041", "123456", "小李");
        int bob = server.store.addUser("13700000042", "123456", "Bob");
        befriend(me, bob);
        for (int i = 0; i < 20; i++) post(bob, "Bob " + i, "0");
        // Post count before publishing, which is also the index the new post will get.
        int posts = server.store.posts.size();
        Activity feed = feed("13700000041");
        SwipeToLoadLayout swipe = feed.findViewById(R.id.swipeToLoadLayout);
        // A load-more against the dead server fails, and the publish screen opened meanwhile gets
        // no upload token. After the server is restored, the next load-more brings rows 11 to 20,
        // so the failed page was not skipped.
        System.setProperty("liferange.server", deadUrl());
        swipe.setLoadingMore(true);
        idle();
        feed.findViewById(R.id.title_tv_bar_second).performClick();
        Activity add = open(AddHomeRangActivity.class, next(feed));
        System.setProperty("liferange.server", server.url());
        swipe.setLoadingMore(true);
        idle();
        assertEquals(20, rows(feed));

        ((TextView) add.findViewById(R.id.et_issue)).setText("两张图");
        tapAddCell(add);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb2).performClick();
        Intent pick = next(add);
        List<String> files = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("pic" + i, ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, (byte) i});
            files.add(f.getPath());
        }
        Activity picker = open(ImageGridActivity.class, new Intent(pick).putExtra("liferange.picker.files", String.join(",", files)));
        clickText(picker.getWindow().getDecorView(), "完成");
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView publish = add.findViewById(R.id.title_tv_bar_second);
        publish.performClick();// no upload token yet: the button comes back
        assertTrue(publish.isEnabled());
        // After idle(), a second click publishes.
        idle();
        publish.performClick();
        await(() -> add.isFinishing());
        idle();
        // One post was added with both photos, and the feed reloads to a first page of 10 with the
        // new post on top.
        assertEquals(posts + 1, server.store.posts.size());
        assertEquals(2, server.store.posts.get(posts).pics.size());
        assertEquals(10, rows(feed));
        assertEquals("两张图", text(row(feed, 0), R.id.tv_content));

        // The video publish screen is also opened while the server is dead, then recorded and
        // published once it is back.
        System.setProperty("liferange.server", deadUrl());
        feed.findViewById(R.id.title_tv_bar_second).performClick();
        Activity video = open(AddHomeRangActivity.class, next(feed));
        System.setProperty("liferange.server", server.url());
        ((TextView) video.findViewById(R.id.et_issue)).setText("看海");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tapAddCell(video);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb1).performClick();
        Intent record = next(video);
        Activity camera = open(CameraActivity.class, new Intent(record).putExtra("videoPath", File.createTempFile("clip", ".mp4").getPath()));
        clickText(camera.getWindow().getDecorView(), "拍摄");
        shadowOf(video).receiveResult(record, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        video.findViewById(R.id.title_tv_bar_second).performClick();
        await(() -> video.isFinishing());
        // The video post, stored right after the photo post, gets a jpg thumbnail.
        assertTrue(server.store.posts.get(posts + 1).thumb.endsWith(".jpg"));
        server.store.posts.removeIf(p -> p.userId == me);// the drift feed of another test shows the others' posts
    }
}
