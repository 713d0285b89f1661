/*
 * Robolectric tests that drive a shop owner's screens end to end against the inherited
 * server.store. Each test seeds the store directly with users, shop types, orders, traffic
 * packages, or the shop that owner() leaves in the shop field. It then walks the activities with
 * the inherited helpers, using next and result to pass intents and results between screens.
 * Finally it checks both the views and the store records the app wrote. Location screens read the
 * current position and the candidate places from the liferange.location and liferange.places
 * system properties, so those are set before the screen is built. Lifecycle steps wrapped in
 * synchronized (server.store) run while that lock is held, which the inline comments tie to the
 * server's answers arriving late.
 */
package com.bribetro.smm.liferange.shop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import backend.Store;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.CommitInfoShopActivity;
import com.bribetro.smm.liferange.activity.LocationActivity;
import com.bribetro.smm.liferange.activity.MyLocationActivity;
import com.bribetro.smm.liferange.activity.PayActivity;
import com.bribetro.smm.liferange.activity.PayLiuLiangActivity;
import com.bribetro.smm.liferange.activity.SettingShopActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.bribetro.smm.liferange.activity.ShopConfirmInfoActivity;
import com.bribetro.smm.liferange.activity.ShopKeFuActivity;
import com.bribetro.smm.liferange.activity.ShopMainImageActivity;
import com.bribetro.smm.liferange.activity.ShopManagerActivity;
import com.bribetro.smm.liferange.activity.ShopOrderListActivity;
import com.bribetro.smm.liferange.activity.WantOpenShop;
import com.bribetro.smm.liferange.bean.LocationBean;
import com.bribetro.smm.liferange.view.wheelview.WheelView;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopOwnerTest extends OwnerTest {

    @Test
    public void opensShopWithIndustryAndLocation() {
        // The id is kept because the shop that submitting creates is found at the end through
        // user(id).shopId.
        int id = server.store.addUser("13800009999", "123456", "新店主");
        // One industry group with two types: expanding group 0 and clicking grid position 1 below
        // picks the second type, 快餐, which both the industry field and the stored typeName must
        // then hold.
        server.store.addShopType("餐饮", "火锅", "快餐");
        // Places are separated by ';' and each holds name|address|lat|lon. Searching 江滩 later
        // matches only the second entry, so its 30.58/114.27, not the current 30.5/114.3, must end
        // up on the shop.
        System.setProperty("liferange.location", "30.5,114.3");
        System.setProperty("liferange.places", "中山公园|湖北省 武汉市 硚口区 解放大道|30.5|114.3;"
                + "江滩公园|湖北省 武汉市 江岸区 沿江大道|30.58|114.27");
        login("13800009999", "123456");
        WantOpenShop want = Robolectric.buildActivity(WantOpenShop.class).setup().get();
        settle();
        type(want, R.id.et_shop_name, "小店");
        type(want, R.id.et_shop_user_name, "张三");
        type(want, R.id.et_name, "13800009999");
        click(want, R.id.et_hangye);
        // The industry picker is a popup window, so its list is reached through Robolectric's
        // latest popup rather than the activity's own views.
        ExpandableListView list = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.expandable_list);
        list.expandGroup(0);
        View pop = popup();
        ((GridView) list.getChildAt(1).findViewById(R.id.grid_view_type)).performItemClick(null, 1, 1);
        pop.findViewById(R.id.tv_confirm).performClick();
        assertEquals("快餐", text(want, R.id.et_hangye));

        click(want, R.id.et_dingwei);
        // The location is picked across two screens: the search screen's result goes back to
        // LocationActivity, whose confirm button then hands the choice back to the opening form.
        LocationActivity loc = next(want, LocationActivity.class);
        click(loc, R.id.et_search);
        MyLocationActivity search = next(loc, MyLocationActivity.class);
        type(search, R.id.et_search, "江滩");
        find(rows(search, 1), "江滩公园").performClick();
        result(loc, search);
        click(loc, R.id.title_tv_bar_second);
        result(want, loc);
        // The field matches the first three space-separated parts of the chosen address, so 湖北省
        // 武汉市 江岸区 沿江大道 shows without the street.
        assertEquals("湖北省 武汉市 江岸区", text(want, R.id.et_dingwei));
        type(want, R.id.et_detail_weizhi, "中山路1号");
        type(want, R.id.et_shop_detail, "好吃");
        // A submit that fails while offline must leave the submit button enabled, so the owner can
        // submit again once back online.
        offline();
        click(want, R.id.tv_ti_jiao);
        assertTrue(want.findViewById(R.id.tv_ti_jiao).isEnabled());
        online();
        click(want, R.id.tv_ti_jiao);
        // The shop is created only after the confirmation dialog is accepted; the next screen is
        // the certification screen, opened with type 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(2, next(want, CommitInfoShopActivity.class).getIntent().getIntExtra("type", 0));
        Store.Shop s = server.store.shops.get(server.store.user(id).shopId);
        assertEquals("快餐", s.typeName);
        assertEquals("30.58", s.lat);
        assertEquals("114.27", s.lon);
        assertEquals("湖北省 武汉市 江岸区", s.local);
        assertEquals("中山路1号", s.addr);
    }

    @Test
    public void mapTapPicksThePlaceTapped() {
        // The first place is at 0,0 and the second lies 0.0021 away on each axis, at lat -0.0021,
        // lon 0.0021.
        System.setProperty("liferange.places", "原点|湖北省 武汉市 硚口区 解放大道|0|0;"
                + "江滩|湖北省 武汉市 江岸区 沿江大道|-0.0021|0.0021");
        LocationActivity loc = Robolectric.buildActivity(LocationActivity.class).setup().get();
        settle();
        View map = loc.findViewById(R.id.map_view);
        // A tap 100 px right of and below the map's centre points toward lower latitude and higher
        // longitude, so the second place must be chosen and its district 江岸区 returned; only an
        // ACTION_UP event is sent, with no DOWN before it.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2 + 100, map.getHeight() / 2 + 100, 0));
        settle();
        click(loc, R.id.title_tv_bar_second);
        LocationBean b = (LocationBean) shadowOf(loc).getResultIntent().getSerializableExtra("LocationBean");
        assertEquals("江岸区", b.getdLocation());
    }

    @Test
    public void openShopChecksItsFields() {
        server.store.addUser("13800009998", "123456", "新店主");
        login("13800009998", "123456");
        WantOpenShop want = Robolectric.buildActivity(WantOpenShop.class).setup().get();
        // Each step types steps[i][0] into fields[i], submits, and expects the toast for the next
        // field still missing; step 0 types nothing, so the empty form asks for the shop name
        // first.
        String[][] steps = {{"", "请输入您的店铺名称"}, {"小店", "请输入您的姓名"}, {"张三", "请输入您的联系电话"},
                {"12345", "请输入正确的联系电话"}, {"13800009998", "请选择您的行业"}, {"快餐", "您的店铺位置"},
                {"湖北 武汉", "请输入您店铺具体地址"}, {"中山路1号", "请介绍一下您的店铺"}};
        // et_name is used twice: 12345 is refused with the wrong-phone toast, then a valid number
        // moves the check on to the industry. Industry and location are typed in directly instead
        // of picked, and the description is never filled, so the last toast asks for it.
        int[] fields = {0, R.id.et_shop_name, R.id.et_shop_user_name, R.id.et_name, R.id.et_name, R.id.et_hangye,
                R.id.et_dingwei, R.id.et_detail_weizhi};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) type(want, fields[i], steps[i][0]);
            click(want, R.id.tv_ti_jiao);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void submitsCertificationPhotosThenShowsThem() throws Exception {
        owner();
        SettingShopActivity hub = hub();
        // With no certification photos the hub shows 未认证 and the row opens the commit screen; once
        // photos are stored the same row opens ShopConfirmInfoActivity instead.
        assertEquals("未认证", text(hub, R.id.tv_ren_zheng));
        click(hub, R.id.rl_renzheng);
        CommitInfoShopActivity commit = next(hub, CommitInfoShopActivity.class);
        assertEquals("小店", text(commit, R.id.tv_shop_name));
        GridView grid = commit.findViewById(R.id.my_gv);
        // Tapping grid item 0 starts picking photos; pick(commit, 2) answers with two, and
        // submitting must leave exactly two certs on the shop.
        grid.performItemClick(null, 0, 0);
        pick(commit, 2);
        click(commit, R.id.tv_commit);
        assertTrue(commit.isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shop.certs.size());

        SettingShopActivity again = hub();
        click(again, R.id.rl_renzheng);
        ShopConfirmInfoActivity info = next(again, ShopConfirmInfoActivity.class);
        ListView list = info.findViewById(R.id.list_view);
        // The confirmation list holds three rows, one of which shows the shop name.
        assertEquals(3, list.getAdapter().getCount());
        assertNotNull(find(list, "小店"));
    }

    @Test
    public void hubLooksUpAShopIdNotStored() {
        owner();
        // The count is written straight onto the store's shop record, so the 7 on screen has to
        // come from the server's answer.
        shop.canclick = 7;
        SettingShopActivity hub = Robolectric.buildActivity(SettingShopActivity.class).setup().get();
        settle();
        assertEquals("7", text(hub, R.id.tv_shengyyu_skip));
    }

    @Test
    public void hubShowsIncomeAndQueriesByDate() {
        owner();
        // An order created now with status 1 and total 12.5 feeds both the total and this month's
        // income on the hub.
        Store.Order o = new Store.Order();
        o.no = "T1";
        o.shopId = shop.id;
        o.status = "1";
        o.total = 12.5;
        o.created = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        server.store.orders.add(o);
        shop.canclick = 7;
        SettingShopActivity hub = hub();
        assertEquals("12.5", text(hub, R.id.tv_money));
        assertEquals("12.5", text(hub, R.id.tv_yue_shouru));
        assertEquals("7", text(hub, R.id.tv_shengyyu_skip));
        // The total is changed after the hub has loaded, so reading 20.0 after the date query
        // shows the hub asked the server again instead of keeping 12.5.
        o.total = 20;
        click(hub, R.id.tv_select);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The day wheel starts on today's day: characters 8 to 10 of a yyyy-MM-dd HH:mm:ss string
        // are the dd part, e.g. 07 for the seventh.
        assertEquals(o.created.substring(8, 10), ((WheelView) picker.findViewById(R.id.wheel_view2)).getSelectedItem());
        picker.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("20.0", text(hub, R.id.tv_date_shouru));
        assertEquals("20.0", text(hub, R.id.tv_yue_shouru));
    }

    @Test
    public void savesShopBanners() throws Exception {
        owner();
        SettingShopActivity hub = hub();
        click(hub, R.id.tv_shop_image);
        // pick(hub, 1) comes before next(...) because the first picture is chosen from the hub,
        // before ShopMainImageActivity opens; one more uploaded there makes two banners in the
        // store.
        pick(hub, 1);
        ShopMainImageActivity main = next(hub, ShopMainImageActivity.class);
        click(main, R.id.tv_upload);
        pick(main, 1);
        click(main, R.id.title_tv_bar_second);
        assertTrue(main.isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shop.banners.size());
        // saved banners open as they are; a save that the server refuses keeps the screen
        SettingShopActivity again = hub();
        click(again, R.id.tv_shop_image);
        ShopMainImageActivity saved = next(again, ShopMainImageActivity.class);
        // Removing the shop record makes the save come back with 店铺不存在.
        server.store.shops.remove(shop.id);
        click(saved, R.id.title_tv_bar_second);
        assertFalse(saved.isFinishing());
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheShopsOrders() {
        owner();
        // The buyer is a separate user, so the list must show the buyer's name 买家 next to the
        // order number.
        int buyer = server.store.addUser("13700000001", "123456", "买家");
        Store.Order o = new Store.Order();
        o.no = "B100";
        o.userId = buyer;
        o.shopId = shop.id;
        o.payWay = "1";
        o.created = "2024-01-01 10:00:00";
        server.store.orders.add(o);
        SettingShopActivity hub = hub();
        click(hub, R.id.tv_order);
        ShopOrderListActivity orders = next(hub, ShopOrderListActivity.class);
        RecyclerView list = rows(orders, 1);
        assertNotNull(find(list, "B100"));
        assertNotNull(find(list, "买家"));
        settle();
        ((TabLayout) orders.findViewById(R.id.tab)).getTabAt(2).select();
        settle();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.empty).getVisibility());
        ActivityController<ShopOrderListActivity> rotated = Robolectric.buildActivity(ShopOrderListActivity.class);
        // setup and recreate both run while the store lock is held, and the recreated screen must
        // still end up listing B100.
        synchronized (server.store) {
            rotated.setup().recreate();
        }
        assertNotNull(find(rows(rotated.get(), 1), "B100"));
    }

    @Test
    public void goodsShowAfterLeavingBeforeTheyArrive() {
        owner();
        // A good with up set to 0 in category 水果. The manager screen reads the shop id from the
        // SHOPE_ID preference, so that is written before the screen is built.
        good("桃", category("水果").id).up = "0";
        PrefsHelper.getInstance(app()).putString("SHOPE_ID", shop.id + "");
        ActivityController<ShopManagerActivity> manager = Robolectric.buildActivity(ShopManagerActivity.class);
        synchronized (server.store) { // the goods answer only after the screen is paused
            manager.setup().pause();
        }
        // After resume the manager list must hold one row, so an answer that came in while the
        // screen was paused must not be lost.
        rows(manager.resume().get(), 1);
        // my shop: paused while the goods that the shop id's answer asks for are on the way
        ActivityController<ShopDetailActivity> my = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(app(), ShopDetailActivity.class).putExtra("type", 1));
        synchronized (server.store) {
            my.setup();
        }
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.onSpinWait();
        synchronized (server.store) {
            shadowOf(getMainLooper()).idle();
            my.pause();
        }
        RecyclerView goods = my.resume().get().findViewById(R.id.mRecyclerView2);
        // After resume the goods list must still fill with the single good.
        await(() -> goods.getChildCount() == 1);
    }

    @Test
    public void setsServicePhoneStyleAndBuysTraffic() {
        owner();
        // Two packages: the one added with second argument 0 is bought at once, and the one added
        // with 5 goes through PayActivity.
        server.store.addTrafficPackage(100, 0);
        server.store.addTrafficPackage(1000, 5);
        SettingShopActivity hub = hub();
        click(hub, R.id.rl_ke_fu);
        ShopKeFuActivity kefu = next(hub, ShopKeFuActivity.class);
        type(kefu, R.id.et_phone, "02788886666");
        click(kefu, R.id.tv_save);
        assertTrue(kefu.isFinishing());
        result(hub, kefu);
        assertEquals("02788886666", text(hub, R.id.tv_phone_number));

        click(hub, R.id.rl_style);
        PayLiuLiangActivity style = next(hub, PayLiuLiangActivity.class);
        // The style screen lists three rows and the traffic screen below two; row 1 of the style
        // screen is 时尚样式.
        rows(style, 3).getChildAt(1).findViewById(R.id.ll).performClick();
        // A save that fails offline must leave the save button enabled for a retry.
        offline();
        click(style, R.id.tv_save);
        assertTrue(style.findViewById(R.id.tv_save).isEnabled());
        online();
        click(style, R.id.tv_save);
        assertTrue(style.isFinishing());
        result(hub, style);
        assertEquals("时尚样式", text(hub, R.id.tv_style));
        assertEquals("时尚样式", shop.style);
        click(hub, R.id.rl_style);
        style = next(hub, PayLiuLiangActivity.class);
        // Saving again without picking a row still closes the screen.
        click(style, R.id.tv_save);
        assertTrue(style.isFinishing());

        click(hub, R.id.tv_pay_liuliang);
        PayLiuLiangActivity buy = next(hub, PayLiuLiangActivity.class);
        rows(buy, 2).getChildAt(0).findViewById(R.id.ll).performClick();
        click(buy, R.id.tv_save);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // canclick becomes 100, the first argument of the package in row 0.
        assertEquals(100, shop.canclick);
        buy = next(hub, PayLiuLiangActivity.class);
        rows(buy, 2).getChildAt(1).findViewById(R.id.ll).performClick();
        click(buy, R.id.tv_save);
        // The second package is not completed on the spot: it starts PayActivity with
        // MESSAGE_ISSUE set to 购买流量.
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("购买流量", pay.getStringExtra("MESSAGE_ISSUE"));
    }
}
