/*
 * Robolectric tests for the main screen's tab switching and for everything reached from the mine
 * tab. This covers the grid of mine-page entries, profile editing, album upload, QR card, privacy
 * and notification settings, cache clearing, the about page and WeChat sharing. Users are seeded
 * in server.store, and login() supplies the intent for PrimaryActivity. Each child screen is then
 * built by hand from the intent its parent started: next() takes that intent, and open() checks
 * its target and sets the screen up. Results are carried back by hand with receiveResult, and
 * writes are checked by reading the store's user objects.
 */
package com.bribetro.smm.liferange.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ADAuctionActivity;
import com.bribetro.smm.liferange.activity.AuctionRecoderActivity;
import com.bribetro.smm.liferange.activity.AboutOurActivity;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.activity.MineMesgInfoActivity;
import com.bribetro.smm.liferange.activity.MineXiangCeActivity;
import com.bribetro.smm.liferange.activity.ModifyNameActivity;
import com.bribetro.smm.liferange.activity.MyOrderActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.SettingUserInfoActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.bribetro.smm.liferange.activity.TwoCodeActivity;
import com.bribetro.smm.liferange.activity.UserSigleInfoActivity;
import com.bribetro.smm.liferange.activity.WantOpenShop;
import com.bribetro.smm.liferange.activity.WithdrawActivity;
import com.bribetro.smm.liferange.activity.XiangCeActivity;
import com.bribetro.smm.liferange.fragment.BookFragment;
import com.bribetro.smm.liferange.fragment.FirstPageFragment;
import com.bribetro.smm.liferange.fragment.MesgFragment;
import com.bribetro.smm.liferange.fragment.MineFragment;
import com.bribetro.smm.liferange.model.NamedCountModel;
import com.bribetro.smm.liferange.widget.dialog.MineMoneyDialog;
import com.bribetro.smm.liferange.wxapi.WXEntryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class MineTest extends AppTest {

    /** Logs in and opens the mine tab of the main screen. */
    private static Activity mine(String phone) {
        Activity primary = Robolectric.buildActivity(PrimaryActivity.class, login(phone, "123456")).setup().get();
        // Clicking the mine tab goes through click(), so the tab has settled before any view on it
        // is read.
        click(primary, R.id.tab_mine);
        return primary;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs pending main-looper work, so views and started intents reflect the click
        // when the method returns.
        idle();
    }

    private static void cell(Activity primary, int position) {
        GridView grid = primary.findViewById(R.id.my_gv);
        // The position is passed both as the position and as the id, which is what the grid's item
        // listener receives.
        grid.performItemClick(null, position, position);
        idle();
    }

    public static Intent next(Activity from) {
        // Some screens start their target after a background answer, so this waits for the intent
        // rather than peeking once.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The assertion fails fast if the intent points at a different screen than the test means
        // to build.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Plays the picker with the given files and hands its answer back to the screen that opened it. */
    private static void pick(Activity from, String... names) throws Exception {
        Intent intent = next(from);
        StringBuilder files = new StringBuilder();
        for (String name : names) {
            File file = new File(app().getCacheDir(), name);
            // Each file's contents are its own name as bytes, enough for a non-empty image file in
            // the cache directory.
            Files.write(file.toPath(), name.getBytes());
            // The paths are joined with a trailing comma, so "a.jpg" and "b.jpg" give
            // "path/a.jpg,path/b.jpg," as the EXTRA_FILES value.
            files.append(file.getPath()).append(",");
        }
        Activity picker = open(ImageGridActivity.class, new Intent(intent).putExtra(ImageGridActivity.EXTRA_FILES, files.toString()));
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the picker's root view is clicked, and that click sets the result
        // code and intent read on the next line.
        root.getChildAt(1).performClick();
        // The picker's answer is given to the opener under its original request intent, so the
        // request code matches what the opener asked for.
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment shown(Activity primary) {
        for (Fragment f : ((FragmentActivity) primary).getSupportFragmentManager().getFragments()) {
            // The first fragment that is not hidden counts as the one on screen; null means none
            // is visible.
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void makeShop(int userId) {
        Store.Shop shop = new Store.Shop();
        shop.id = server.store.next();
        // Shop ids come from the store's own counter, and the user's shopId is set too, so the app
        // sees the user as a shop owner.
        shop.userId = userId;
        shop.name = "小李的店";
        server.store.shops.put(shop.id, shop);
        server.store.user(userId).shopId = shop.id;
    }

    @Test
    public void everyTabOpensAfterLogin() {
        server.store.addUser("13700000001", "123456", "小李");
        Activity primary = Robolectric.buildActivity(PrimaryActivity.class, login("13700000001", "123456")).setup().get();
        assertTrue(shown(primary) instanceof FirstPageFragment);
        int[] tabs = {R.id.tab_mesg, R.id.tab_book, R.id.tab_mine, R.id.tab_first_page};
        Class<?>[] pages = {MesgFragment.class, BookFragment.class, MineFragment.class, FirstPageFragment.class};
        // Each tab stores its pager index in CURRENT_PAGER: messages 1, book 3, mine 4, first page
        // 0; the default of -1 would show that nothing was stored.
        int[] pagers = {1, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(primary, tabs[i]);
            assertEquals(pages[i], shown(primary).getClass());
            assertEquals(pagers[i], PrefsHelper.getInstance(app()).getInt("CURRENT_PAGER", -1));
        }
        click(primary, R.id.tab_life);
        Intent life = next(primary);
        assertEquals(HomeRangeActivity.class.getName(), life.getComponent().getClassName());
        // The life tab does not switch fragments; it starts the posts screen with shui set to
        // "ziji".
        assertEquals("ziji", life.getStringExtra("shui"));

        NamedCountModel push = new NamedCountModel();
        push.setCount(1);
        // A count of 1 posted on the default EventBus turns on the messages dot, and opening the
        // messages tab turns it off again.
        EventBus.getDefault().post(push);
        assertEquals(View.VISIBLE, primary.findViewById(R.id.tab_mesg_point).getVisibility());
        click(primary, R.id.tab_mesg);
        assertEquals(View.GONE, primary.findViewById(R.id.tab_mesg_point).getVisibility());
    }

    /** A recreated main screen takes back its restored pages instead of adding new ones over them. */
    @Test
    public void recreatedMainScreenShowsOnePage() {
        server.store.addUser("13700000014", "123456", "小李");
        ActivityController<PrimaryActivity> main = Robolectric.buildActivity(PrimaryActivity.class,
                login("13700000014", "123456")).setup();
        click(main.get(), R.id.tab_mine);
        main.recreate();
        idle();
        // The screen had first page and mine added before the recreation, so exactly two fragments
        // after it means the restored ones were reused rather than duplicated.
        assertEquals(2, main.get().getSupportFragmentManager().getFragments().size());
        assertTrue(shown(main.get()) instanceof FirstPageFragment);
    }

    @Test
    public void minePageShowsTheUserAndOpensItsScreens() {
        int me = server.store.addUser("13700000002", "123456", "小李");
        // Setting 12.5 coins checks both the shown balance and the money extra passed to withdraw
        // below.
        server.store.user(me).coin = 12.5;
        Activity primary = mine("13700000002");
        assertEquals("小李", text(primary, R.id.tv_name));
        assertEquals("生活币 12.5", text(primary, R.id.tv_life_coin));
        assertEquals("我要开店", ((TextView) ((GridView) primary.findViewById(R.id.my_gv)).getAdapter()
                .getView(0, null, null).findViewById(R.id.tv_title)).getText().toString());
        cell(primary, 0);
        // Without a shop, cell 0 leads to opening one.
        assertEquals(WantOpenShop.class.getName(), next(primary).getComponent().getClassName());

        makeShop(me);
        // Switching tabs away and back reloads the mine page, so the shop created just above is
        // seen.
        click(primary, R.id.tab_book);
        click(primary, R.id.tab_mine);
        cell(primary, 0);
        Intent shop = next(primary);
        // With a shop, cell 0 opens the shop itself with type 1.
        assertEquals(ShopDetailActivity.class.getName() + " 1", shop.getComponent().getClassName() + " " + shop.getIntExtra("type", 0));
        // The null entries are skipped: cell 0 was checked above, and cell 5 opens the share popup
        // rather than a screen.
        Class<?>[] screens = {null, MyOrderActivity.class, ADAuctionActivity.class, HomeRangeActivity.class,
                TwoCodeActivity.class, null, SettingUserInfoActivity.class, AboutOurActivity.class};
        for (int i = 1; i < screens.length; i++) {
            if (screens[i] != null) {
                cell(primary, i);
                assertEquals(screens[i].getName(), next(primary).getComponent().getClassName());
            }
        }
        // Cell 3 is clicked again to check the extras of its posts screen: shui "chatDialog", the
        // user's own id and userFlag 1.
        cell(primary, 3);
        Intent circle = next(primary);
        assertEquals("chatDialog " + me + " 1", circle.getStringExtra("shui") + " " + circle.getIntExtra("fridentId", 0)
                + " " + circle.getIntExtra("userFlag", 0));

        click(primary, R.id.ll_mine_header);
        assertEquals(UserSigleInfoActivity.class.getName(), next(primary).getComponent().getClassName());
        click(primary, R.id.tv_recharge);
        assertEquals("去充值", next(primary).getStringExtra("type"));
        click(primary, R.id.tv_withdraw);
        Intent withdraw = next(primary);
        assertEquals(WithdrawActivity.class.getName() + " 去提现 12.5", withdraw.getComponent().getClassName() + " "
                + withdraw.getStringExtra("type") + " " + withdraw.getStringExtra("money"));
        click(primary, R.id.tv_nolife_coin);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MineMoneyDialog);
    }

    @Test
    public void editProfileNameSexBirthdayAndAvatar() throws Exception {
        int me = server.store.addUser("13700000003", "123456", "小李");
        Activity primary = mine("13700000003");
        click(primary, R.id.ll_mine_header);
        Activity profile = open(UserSigleInfoActivity.class, next(primary));
        // With no birthday stored, the age reads 0.
        assertEquals("0 岁", text(profile, R.id.tv_user_age));

        click(profile, R.id.ll_name);
        Intent nameIntent = next(profile);
        Activity modify = open(ModifyNameActivity.class, nameIntent);
        click(modify, R.id.title_tv_bar_second);
        assertEquals("没有需要保存的内容", ShadowToast.getTextOfLatestToast());
        // Saving with nothing changed only shows a toast and keeps the name screen open.
        assertFalse(modify.isFinishing());
        ((TextView) modify.findViewById(R.id.et_name)).setText("大李");
        click(modify, R.id.title_tv_bar_second);
        // The name screen's result goes back to the profile under the original request intent, as
        // the system would deliver it.
        shadowOf(profile).receiveResult(nameIntent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // The nick is changed through the backend, so the test waits until the store holds 大李.
        await(() -> "大李".equals(server.store.user(me).nick));
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("大李", text(profile, R.id.tv_name));

        click(profile, R.id.tv_woman);
        // Choosing woman is stored as sex "1".
        assertEquals("1", server.store.user(me).sex);

        click(profile, R.id.rl_user_age);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertEquals("2010-01-01", server.store.user(me).briday);
        // The age counts 2010 as the birth year, so the shown age is the current year minus 2010.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 2010) + " 岁", text(profile, R.id.tv_user_age));

        click(profile, R.id.ll_header);
        pick(profile, "head.jpg");
        // The avatar goes through an upload first, and then the stored head becomes a URL under
        // the image host.
        await(() -> server.store.user(me).head.startsWith("http://images.lifeapp.example/appLife"));
    }

    /** The profile opens before the mine page loaded a birthday, counts one not reached this year, and keeps a new one. */
    @Test
    public void profileAgeCountsTheBirthdayAndKeepsANewOne() {
        int me = server.store.addUser("13700000015", "123456", "小李");
        // Only login runs here, so the profile below opens before any mine page has loaded the
        // user's data.
        login("13700000015", "123456");
        Intent intent = new Intent(app(), UserSigleInfoActivity.class);
        open(UserSigleInfoActivity.class, intent);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // The birthday is tomorrow's day and month twenty years back, so the twentieth birthday
        // has not come yet this year.
        birthday.add(Calendar.YEAR, -20);
        server.store.user(me).briday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthday.getTime());
        Activity primary = mine("13700000015");
        click(primary, R.id.ll_mine_header);
        Activity profile = open(UserSigleInfoActivity.class, next(primary));
        // The age counts whether this year's birthday has passed, so it shows 19, not 20.
        assertEquals("19 岁", text(profile, R.id.tv_user_age));

        click(profile, R.id.rl_user_age);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        idle();
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 2010) + " 岁",
                text(open(UserSigleInfoActivity.class, intent), R.id.tv_user_age));
    }

    @Test
    public void editAlbumUploadsPicturesAndReloadsIt() throws Exception {
        int me = server.store.addUser("13700000004", "123456", "小李");
        server.store.user(me).album = new ArrayList<>(Collections.singletonList("http://images.example/old.jpg"));
        Activity primary = mine("13700000004");
        click(primary, R.id.ll_mine_header);
        Activity profile = open(UserSigleInfoActivity.class, next(primary));
        click(profile, R.id.tv_xiangce);
        Activity album = open(XiangCeActivity.class, next(profile));
        GridView grid = album.findViewById(R.id.my_gv);
        assertEquals(1, grid.getAdapter().getCount());

        click(album, R.id.tv_bianji);
        Activity edit = open(MineXiangCeActivity.class, next(album));
        GridView editGrid = edit.findViewById(R.id.my_gv);
        // Measuring and laying out gives the grid a size before its item is clicked.
        editGrid.measure(0, 0);
        editGrid.layout(0, 0, 1000, 2000);
        // The edit grid has one cell past the pictures, and that cell opens the picker: with one
        // picture, it is position 1.
        editGrid.performItemClick(null, 1, 1);
        pick(edit, "a.jpg", "b.jpg");
        // Three pictures and the extra cell make four cells.
        assertEquals(4, editGrid.getAdapter().getCount());
        click(edit, R.id.title_tv_bar_second);
        await(() -> server.store.user(me).album.size() == 3);
        idle();
        // The old picture stays first, followed by the two uploads.
        assertEquals("http://images.example/old.jpg", server.store.user(me).album.get(0));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The album screen shows the saved three pictures without being opened again.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void albumTakesAtMostNinePictures() {
        int me = server.store.addUser("13700000005", "123456", "小李");
        for (int i = 0; i < 9; i++) {
            server.store.user(me).album.add("http://images.example/" + i + ".jpg");
        }
        login("13700000005", "123456");
        Activity album = open(XiangCeActivity.class, new Intent(app(), XiangCeActivity.class));
        click(album, R.id.tv_bianji);
        Activity edit = open(MineXiangCeActivity.class, next(album));
        GridView grid = edit.findViewById(R.id.my_gv);
        // With nine pictures, position 9 is the extra cell, and it only shows the limit toast.
        grid.performItemClick(null, 9, 9);
        assertEquals("最多可上传9张照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCardShowsNameSexAndNoVip() {
        server.store.addUser("13700000006", "123456", "小李");
        Activity primary = mine("13700000006");
        cell(primary, 4);
        Activity card = open(TwoCodeActivity.class, next(primary));
        assertEquals("小李", text(card, R.id.tv_shop_name));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_sex).getVisibility());
        // The VIP mark is INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.iv_shop_vip).getVisibility());
        // The QR image is set after a background step, so the test waits for the drawable.
        await(() -> ((ImageView) card.findViewById(R.id.iv_two_code)).getDrawable() != null);
    }

    @Test
    public void privacyMapAndQuietTimeSettingsAreSaved() {
        int me = server.store.addUser("13700000007", "123456", "小李");
        // Only a shop owner sees the map-position option, shown by ll_map_people being VISIBLE.
        makeShop(me);
        Activity primary = mine("13700000007");
        cell(primary, 6);
        Activity settings = open(SettingUserInfoActivity.class, next(primary));
        assertTrue(((CompoundButton) settings.findViewById(R.id.sw_all_people)).isChecked());
        assertEquals("22:00-08:00", text(settings, R.id.tv_time));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_map_people).getVisibility());

        click(settings, R.id.sw_part_people);
        click(settings, R.id.sw_all_people);
        // The three switches are saved at once into flags 4 to 6 of the stored user, giving "0 1
        // 1".
        click(settings, R.id.sw_map_people);
        assertEquals("店铺定位不动", text(settings, R.id.tv_type));
        Store.User u = server.store.user(me);
        assertEquals("0 1 1", u.flags[4] + " " + u.flags[5] + " " + u.flags[6]);

        click(settings, R.id.rl_time);
        // Confirming the time dialog with no changes stores 02:00 as the start hour.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // The shown time range is built from the stored start and end hours joined by a dash.
        assertEquals(u.startHour + "-" + u.endHour, text(settings, R.id.tv_time));
        assertEquals("02:00", u.startHour);
    }

    @Test
    public void notificationSwitchesShowTheSavedSettingsAndOnlyTapsSaveThem() {
        int me = server.store.addUser("13700000008", "123456", "小李");
        Store.User u = server.store.user(me);
        // Flags 0 to 3 hold quiet time, sound, vibration and the shop-visitor hint, in that order,
        // as the switch checks below pair them.
        u.flags = new String[]{"1", "0", "0", "1", "1", "0", "0"};
        login("13700000008", "123456");
        Activity notices = notices();
        CompoundButton quiet = notices.findViewById(R.id.sw_darao_sh_zh);
        CompoundButton sound = notices.findViewById(R.id.sw_app_sheng);
        CompoundButton vibrate = notices.findViewById(R.id.sw_zhen);
        CompoundButton visitors = notices.findViewById(R.id.sw_check);
        assertFalse(visitors.isShown());
        assertEquals("true false false true", quiet.isChecked() + " " + sound.isChecked() + " " + vibrate.isChecked() + " " + visitors.isChecked());
        // Just opening the screen must not write the flags back.
        assertEquals("1 0 0 1", String.join(" ", Arrays.copyOf(u.flags, 4)));

        click(notices, R.id.sw_zhen);
        assertEquals("1 0 1 1", String.join(" ", Arrays.copyOf(u.flags, 4)));
        // A new settings screen shows the saved vibration, and opening it does not write anything.
        assertTrue(((CompoundButton) notices().findViewById(R.id.sw_zhen)).isChecked());
        assertEquals("1 0 1 1", String.join(" ", Arrays.copyOf(u.flags, 4)));

        click(notices, R.id.sw_darao_sh_zh);
        // Turning quiet time off turns sound and vibration on in the screen.
        assertEquals("false true true", quiet.isChecked() + " " + sound.isChecked() + " " + vibrate.isChecked());
        click(notices, R.id.sw_darao_sh_zh);
        assertEquals("true false false", quiet.isChecked() + " " + sound.isChecked() + " " + vibrate.isChecked());
        // Turning quiet time back on clears sound and vibration, and the stored flags match.
        assertEquals("1 0 0", u.flags[0] + " " + u.flags[1] + " " + u.flags[2]);

        makeShop(me);
        // Logging in again after the shop exists lets the next settings screen show the visitor
        // switch, which needs a shop.
        mine("13700000008");
        Activity owner = notices();
        assertTrue(owner.findViewById(R.id.sw_check).isShown());
        click(owner, R.id.sw_check);
        assertEquals("0", u.flags[3]);
        // Turning the visitor hint off also stores SHOP_COME_PEOPLE_HINT as false in local prefs.
        assertFalse(PrefsHelper.getInstance(app()).getBoolean("SHOP_COME_PEOPLE_HINT", true));
        // left before the settings arrive (the backend waits), they show on coming back
        ActivityController<MineMesgInfoActivity> again = Robolectric.buildActivity(MineMesgInfoActivity.class);
        // Setup and pause run while the test holds the store's monitor, so the settings answer
        // comes only after the screen is paused.
        synchronized (server.store) {
            again.setup().pause();
        }
        CompoundButton shown = again.resume().get().findViewById(R.id.sw_darao_sh_zh);
        // After resume the screen must show the stored quiet-time setting that arrived while it
        // was paused.
        await(shown::isChecked);
    }

    @Test
    public void auctionRecordsLoadAfterLeavingBeforeTheyArrive() {
        server.store.addUser("13700000016", "123456", "小李");
        login("13700000016", "123456");
        ActivityController<AuctionRecoderActivity> records = Robolectric.buildActivity(AuctionRecoderActivity.class);
        synchronized (server.store) { // the records answer only after the screen is paused
            records.setup().pause();
        }
        View none = records.resume().get().findViewById(R.id.empty);
        // The records list comes back empty, so its empty view must appear after resume.
        await(() -> none.getVisibility() == View.VISIBLE);
    }

    /** Opens the notification settings as the app does: mine page → 设置 → 消息通知. */
    private static Activity notices() {
        Activity settings = open(SettingUserInfoActivity.class, new Intent(app(), SettingUserInfoActivity.class));
        click(settings, R.id.tv_mesg_info);
        return open(MineMesgInfoActivity.class, next(settings));
    }

    @Test
    public void clearChatHistoryAndCache() throws Exception {
        server.store.addUser("13700000009", "123456", "小李");
        int bob = server.store.addUser("13700000010", "123456", "Bob");
        int carol = server.store.addUser("13700000013", "123456", "Carol");
        // Conversations left by earlier tests are removed first, so the first clear sees nothing
        // and shows the no-data toast.
        EMClient.getInstance().chatManager().getAllConversations().clear();
        login("13700000009", "123456");
        Activity settings = open(SettingUserInfoActivity.class, new Intent(app(), SettingUserInfoActivity.class));
        click(settings, R.id.tv_claer_chat);
        assertEquals("没有要清理的数据", ShadowToast.getTextOfLatestToast());

        EMClient.getInstance().chatManager().saveMessage(EMMessage.createTxtSendMessage("你好", server.store.user(bob).im));
        // Two messages to two partners make two conversations, and the clear must remove both.
        EMClient.getInstance().chatManager().saveMessage(EMMessage.createTxtSendMessage("你好", server.store.user(carol).im));
        click(settings, R.id.tv_claer_chat);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());

        File cached = new File(app().getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[]{1});
        click(settings, R.id.tv_clear_catch);
        // Clearing the cache deletes files in the app's cache directory, such as this one-byte
        // file.
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsShowsTheHotlineAndCallsIt() {
        server.store.addUser("13700000011", "123456", "小李");
        server.store.serviceTel = "4008001234";
        server.store.aboutContent = "<p>生活圈</p>";
        Activity primary = mine("13700000011");
        cell(primary, 7);
        Activity about = open(AboutOurActivity.class, next(primary));
        assertEquals("4008001234", text(about, R.id.tv_ke_fu_phone));
        // With CALL_PHONE granted, the tap starts a direct ACTION_CALL instead of asking for
        // permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.tv_ke_fu_phone);
        Intent call = next(about);
        assertEquals(Intent.ACTION_CALL + " tel:4008001234", call.getAction() + " " + call.getData());
    }

    @Test
    public void shareTheAppToWeChat() {
        server.store.addUser("13700000012", "123456", "小李");
        server.store.shareLink = "http://share.example/app";
        Activity primary = mine("13700000012");
        cell(primary, 5);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.iv_wx_pengyou).performClick();
        idle();
        assertFalse(popup.isShowing());
        // WX_SHARE is set to true while a share is in progress.
        assertTrue(PrefsHelper.getInstance(app()).getBoolean("WX_SHARE", false));
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share callback with errCode 0 shows the success toast and resets WX_SHARE to false.
        assertFalse(PrefsHelper.getInstance(app()).getBoolean("WX_SHARE", true));
    }
}
