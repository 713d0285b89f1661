/*
 * Robolectric tests for the order flows, run against the in-process test server whose `Store` the
 * tests seed, inspect and sometimes edit directly. Orders are placed through the confirm, pay and
 * finish screens, or inserted straight into the store with `order`, then listed, paid, cancelled,
 * refunded, confirmed, reviewed or opened in detail through the real activities. Helpers chain
 * each screen to the next by awaiting the started intent and opening it. Alipay and WeChat
 * outcomes come from static test hooks, which `close` puts back to failing after every test.
 */
package com.bribetro.smm.liferange.orders;

import static android.os.Looper.getMainLooper;
import static com.bribetro.smm.liferange.buyer.BuyerTest.buyNow;
import static com.bribetro.smm.liferange.buyer.BuyerTest.buyer;
import static com.bribetro.smm.liferange.buyer.BuyerTest.cart;
import static com.bribetro.smm.liferange.buyer.BuyerTest.checkout;
import static com.bribetro.smm.liferange.buyer.BuyerTest.click;
import static com.bribetro.smm.liferange.buyer.BuyerTest.closeAll;
import static com.bribetro.smm.liferange.buyer.BuyerTest.next;
import static com.bribetro.smm.liferange.buyer.BuyerTest.open;
import static com.bribetro.smm.liferange.buyer.BuyerTest.seedShop;
import static com.bribetro.smm.liferange.buyer.BuyerTest.stock;
import static com.bribetro.smm.liferange.buyer.BuyerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.alipay.sdk.app.PayTask;
import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ConfirmOrderActivity;
import com.bribetro.smm.liferange.activity.MyOrderActivity;
import com.bribetro.smm.liferange.activity.MyOrderCommendActivity;
import com.bribetro.smm.liferange.activity.MyOrderDetailActivity;
import com.bribetro.smm.liferange.activity.PayActivity;
import com.bribetro.smm.liferange.activity.PayFinishActivity;
import com.bribetro.smm.liferange.bean.StyLleBean;
import com.bribetro.smm.liferange.wxapi.WXPayEntryActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A tall screen lets every row of the order lists be laid out at once, so `getChildCount` equals
 * the row count the helpers wait for.
 */
@Config(qualifiers = "h1600dp")
public class OrdersTest extends AppTest {

    /**
     * Runs after each test to shut the opened screens and reset both payment hooks. Alipay then
     * answers "6001" and WeChat answers a user cancel, so each test starts with both failing until
     * it sets a success value.
     */
    @After
    public void close() {
        closeAll();
        PayTask.setResultStatusForTest("6001");
        WXAPIFactory.setPayErrCodeForTest(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** An order of one red "奶茶" (10 coins) by u, status 0 unpaid, 1 paid, 2 refunded, 3 done. */
    private static Store.Order order(Store.User u, Store.Good g, String status, String payWay) {
        // The order goes into the store the server reads, so the app sees it on its next request
        // without any client call.
        Store d = server.store;
        Store.Order o = new Store.Order();
        // `next()` on the store gives each order its own number, which the detail screen later
        // looks up.
        o.no = "N" + d.next();
        o.userId = u.id;
        o.shopId = g.shopId;
        o.status = status;
        o.payWay = payWay;
        o.ship = 1;
        o.created = "2024-05-01 10:00:00";
        Store.Item i = new Store.Item();
        i.goodId = g.id;
        // The item takes its specs from the good's first stock entry. One unit at 10 coins makes
        // the order total 10, the amount the payment, refund and coin checks below work from.
        i.spec1 = stock(d, g, 0).spec1;
        i.spec2 = stock(d, g, 0).spec2;
        i.count = 1;
        i.name = g.name;
        i.img = "";
        i.specName = "红,大";
        i.price = o.total = 10;
        o.items.add(i);
        d.orders.add(o);
        return o;
    }

    /**
     * Collects the user's orders in store order, so `get(0)` is the first order that user placed.
     */
    private static List<Store.Order> orders(Store.User u) {
        return server.store.orders.stream().filter(o -> o.userId == u.id).collect(Collectors.toList());
    }

    /** Types the pay password into the payment dialog once it shows; returns its field. */
    private static TextView password(String pwd) {
        // The dialog opens asynchronously after a tap, so this waits for it. Typing the six digits
        // submits with no further tap: a wrong value gives a toast and leaves the dialog open for
        // another try.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView field = ShadowDialog.getLatestDialog().findViewById(R.id.password);
        field.setText(pwd);
        return field;
    }

    private static Intent finished(Activity pay) {
        // Waits until the pay screen has started another activity, then takes that intent, which
        // must target `PayFinishActivity`.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, PayFinishActivity.class);
    }

    /** My orders, once n rows (a header and a good per order) are shown. */
    private static RecyclerView myOrders(int n) {
        MyOrderActivity a = open(MyOrderActivity.class, new Intent(app(), MyOrderActivity.class));
        // Each order takes two rows: a header at child 2k and its one-item good row at 2k+1, so n
        // is twice the order count. `state` and `button` depend on this layout and index attached
        // children, not adapter positions.
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        await(() -> rv.getChildCount() == n);
        return rv;
    }

    private static String state(RecyclerView rv, int order) {
        return text(rv.getChildAt(order * 2).findViewById(R.id.tv_order_state));
    }

    private static View button(RecyclerView rv, int order, int id) {
        return rv.getChildAt(order * 2 + 1).findViewById(id);
    }

    /** Buys 2 red "奶茶" now for pickup and pays them with life coins, up to the "支付成功" screen. */
    private static void payWithCoins(Store.Good g) {
        // The amount is two units at 10 coins, hence "20.0". Choosing pickup (`tv_ziti`) before
        // paying avoids any delivery charge.
        ConfirmOrderActivity c = buyNow(g);
        click(c.findViewById(R.id.tv_ziti));
        click(c.findViewById(R.id.tv_pay));
        PayActivity pay = open(PayActivity.class, next(c, PayActivity.class));
        assertEquals("20.0", text(pay.findViewById(R.id.tv_sum_money)));
        click(pay.findViewById(R.id.ll_life));
        click(pay.findViewById(R.id.tv_pay));
        password("123456");
        Activity done = open(PayFinishActivity.class, finished(pay));
        assertEquals("支付成功", text(done.findViewById(R.id.tv_type)));
    }

    @Test
    public void goodPaidWithLifeCoins() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        payWithCoins(g);
        // The buyer starts with 100 coins and the good with 5 units of its first spec, so 100 - 20
        // = 80 and 5 - 2 = 3.
        assertEquals("1", orders(me).get(0).status);
        assertEquals(80, me.coin, 0);
        assertEquals(3, stock(server.store, g, 0).num);
    }

    @Test
    public void alipayAndWechatPaymentsStayUnpaidUntilWechatPays() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        ConfirmOrderActivity c = buyNow(g);
        click(c.findViewById(R.id.tv_ziti));
        click(c.findViewById(R.id.tv_pay));
        // The same intent is reused for three pay screens. Each attempt adds its own order, which
        // is why two unpaid orders exist after the two failed tries.
        Intent in = next(c, PayActivity.class);
        PayActivity pay = open(PayActivity.class, in);
        // With the hook left at "6001", the Alipay attempt fails and shows a toast.
        click(pay.findViewById(R.id.ll_ali));
        click(pay.findViewById(R.id.tv_pay));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        PayActivity wx = open(PayActivity.class, in);
        click(wx.findViewById(R.id.ll_wx));
        click(wx.findViewById(R.id.tv_pay));
        // The pay screen finishes once it hands off to WeChat. The toast reset makes sure the next
        // assertion sees only what `WXPayEntryActivity` reports.
        await(wx::isFinishing);
        ShadowToast.reset();
        open(WXPayEntryActivity.class, next(wx, WXPayEntryActivity.class));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, orders(me).size());
        assertTrue(orders(me).stream().allMatch(o -> o.status.equals("0")));
        // Failed payments charge nothing, and neither order moves past status "0".
        assertEquals(100, me.coin, 0);
        // Only after this switch does the WeChat answer screen lead on to the success screen.
        WXAPIFactory.setPayErrCodeForTest(BaseResp.ErrCode.ERR_OK);
        PayActivity paid = open(PayActivity.class, in);
        click(paid.findViewById(R.id.ll_wx));
        click(paid.findViewById(R.id.tv_pay));
        await(paid::isFinishing);
        Activity answer = open(WXPayEntryActivity.class, next(paid, WXPayEntryActivity.class));
        Activity done = open(PayFinishActivity.class, next(answer, PayFinishActivity.class));
        assertEquals("支付成功", text(done.findViewById(R.id.tv_type)));
        assertEquals("20.0", text(done.findViewById(R.id.tv_money)));
    }

    @Test
    public void cartPaidWithLifeCoins() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        // Two cart lines for two specs of the same good. Checkout pays them as a single order with
        // two items, and the assertions show the lines cost 34 coins together (100 - 66).
        cart(server.store, me, g, 0, 1);
        cart(server.store, me, g, 1, 2);
        PayActivity pay = open(PayActivity.class, checkout());
        click(pay.findViewById(R.id.tv_pay));
        password("123456");
        finished(pay);
        assertEquals("1", orders(me).get(0).status);
        assertEquals(2, orders(me).get(0).items.size());
        assertEquals(66, me.coin, 0);
    }

    @Test
    public void ordersListedByStatus() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        // Three orders give six rows. The status "3" order comes last here yet is the top row, and
        // tab 1 narrows the list to the unpaid order alone.
        order(me, g, "0", "0");
        order(me, g, "1", "0");
        order(me, g, "3", "0");
        MyOrderActivity a = (MyOrderActivity) myOrders(6).getContext();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        assertEquals("已完成", state(rv, 0));
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        await(() -> rv.getChildCount() == 2);
        assertEquals("未付款", state(rv, 0));
        assertEquals("去支付", text(button(rv, 0, R.id.tv_pay)));
    }

    @Test
    public void unpaidOrderPaidLater() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        // Coin orders (payWay "0") are paid from the list through the password dialog. The wrong
        // password is turned down with a toast and the right one typed into the same field pays.
        Store.Order coins = order(me, g, "0", "0");
        click(button(myOrders(2), 0, R.id.tv_pay));
        TextView field = password("111111");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        field.setText("123456");
        await(() -> coins.status.equals("1"));
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // 100 - 10 for the one-unit order.
        assertEquals(90, me.coin, 0);
        // An order with payWay "1" goes through the Alipay hook. It fails first under "6001", then
        // "9000" makes the same button succeed.
        order(me, g, "0", "1");
        RecyclerView rv = myOrders(4);
        click(button(rv, 0, R.id.tv_pay));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        PayTask.setResultStatusForTest("9000");
        click(button(rv, 0, R.id.tv_pay));
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishingPaidWithLifeCoins() {
        Store.Good g = seedShop(server.store);
        // The shop's owner pays here, not the buyer. That owner gets 100 coins and a pay password,
        // and the shop id is saved where the app reads it.
        Store.User owner = server.store.user(server.store.shops.get(g.shopId).userId);
        owner.coin = 100;
        owner.payPwd = "123456";
        login(owner.phone, "123456");
        PrefsHelper.getInstance(app()).putString("SHOPE_ID", g.shopId + "");
        // Gson reads leniently, so the unquoted keys parse. This is a traffic pack of 50 clicks
        // costing 5.
        StyLleBean traffic = new com.google.gson.Gson().fromJson("{liuliangcount:50,money:5}", StyLleBean.class);
        // The first intent publishes a message for 3 coins and the second buys traffic for 5. Both
        // are paid with coins, so 100 - 3 - 5 = 92.
        Intent[] intents = {
                new Intent(app(), PayActivity.class).putExtra("MESSAGE_ISSUE", "留言").putExtra("mesg", "出租")
                        .putExtra("firstTypeId", "1").putExtra("infoTypeId", "2").putExtra("ifTop", "0").putExtra("money", "3"),
                new Intent(app(), PayActivity.class).putExtra("MESSAGE_ISSUE", "购买流量").putExtra("data", traffic)};
        for (Intent in : intents) {
            PayActivity pay = open(PayActivity.class, in);
            click(pay.findViewById(R.id.tv_pay));
            password("123456");
            finished(pay);
        }
        assertEquals(92, owner.coin, 0);
        assertTrue(server.store.messages.stream().anyMatch(m -> m.content.equals("出租")));
        // The traffic purchase sets the shop's click allowance to the pack's 50.
        assertEquals(50, server.store.shops.get(g.shopId).canclick);
    }

    @Test
    public void unpaidOrderCancelledAndPaidOrderRefunded() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Store.Order paid = order(me, g, "1", "0");
        // The unpaid order, added last, is shown on top, so the first cancel tap removes it from
        // the store and the list drops to one order (2 rows).
        Store.Order unpaid = order(me, g, "0", "0");
        RecyclerView rv = myOrders(4);
        click(button(rv, 0, R.id.tv_calcel));
        await(() -> rv.getChildCount() == 2);
        assertFalse(server.store.orders.contains(unpaid));
        // The same button on the paid order refunds it. The status becomes "2" and the 10 coins
        // return: 100 + 10 = 110.
        click(button(rv, 0, R.id.tv_calcel));
        await(() -> "已退款".equals(state(rv, 0)));
        assertEquals("2", paid.status);
        assertEquals(110, me.coin, 0);
    }

    @Test
    public void paidOrderConfirmedThenReviewedOnce() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        payWithCoins(g);
        Store.Order o = orders(me).get(0);
        RecyclerView rv = myOrders(2);
        assertEquals("已付款", state(rv, 0));
        assertEquals("确认收货", text(button(rv, 0, R.id.tv_pay)));
        // On a paid order the button confirms receipt, which sets status "3". After that the same
        // button opens the review screen.
        click(button(rv, 0, R.id.tv_pay));
        await(() -> "已完成".equals(state(rv, 0)));
        assertEquals("3", o.status);
        click(button(rv, 0, R.id.tv_pay));
        Activity list = (Activity) rv.getContext();
        MyOrderCommendActivity c = open(MyOrderCommendActivity.class, next(list, MyOrderCommendActivity.class));
        // Submitting an empty review sends nothing and leaves the button enabled.
        click(c.findViewById(R.id.tv_commend));
        assertTrue(c.findViewById(R.id.tv_commend).isEnabled());
        ((TextView) c.findViewById(R.id.et_commend)).setText("不错");
        // The property redirects the app's requests, so this submit fails. The button must turn
        // enabled again so the review can be resent, and the real server address is put back
        // before the retry.
        System.setProperty("liferange.server", "http://localhost:1");   // no server: the request fails
        click(c.findViewById(R.id.tv_commend));
        await(() -> c.findViewById(R.id.tv_commend).isEnabled());
        System.setProperty("liferange.server", server.url());
        click(c.findViewById(R.id.tv_commend));
        await(c::isFinishing);
        assertEquals("不错", server.store.reviews.get(server.store.reviews.size() - 1).content);
        RecyclerView again = myOrders(2);
        // Once the order holds a review, the list refuses a second one with a toast.
        click(button(again, 0, R.id.tv_pay));
        assertEquals("您已评价,不能重复评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderDetailShowsTheOrderAndConfirmsReceipt() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Store.Order o = order(me, g, "1", "0");
        RecyclerView rv = myOrders(2);
        click(button(rv, 0, R.id.ll_top1));
        MyOrderDetailActivity d = open(MyOrderDetailActivity.class, next((Activity) rv.getContext(), MyOrderDetailActivity.class));
        await(() -> "已付款".equals(text(d.findViewById(R.id.tv_order_state))));
        assertEquals(o.no, text(d.findViewById(R.id.tv_order_number)));
        // One item row, matching the single item `order` creates.
        assertEquals(1, ((android.widget.ListView) d.findViewById(R.id.list_view)).getAdapter().getCount());
        click(d.findViewById(R.id.tv_cinfirm));
        await(d::isFinishing);
        assertEquals("3", o.status);
    }

    /** The detail of an unpaid order as the list opens it. */
    private static MyOrderDetailActivity detail(Store.Order o) {
        // The extras carry the pay label, the shop and the order number the detail screen loads
        // the order by.
        return open(MyOrderDetailActivity.class, new Intent(app(), MyOrderDetailActivity.class).putExtra("style", 2)
                .putExtra("type", "去支付").putExtra("shopId", o.shopId).putExtra("shopNumberOrder", o.no));
    }

    @Test
    public void unpaidOrderPaidFromItsDetail() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        Store.Order coins = order(me, g, "0", "0");
        MyOrderDetailActivity d;
        synchronized (server.store) {   // the server waits: taps before the order has loaded
            d = detail(coins);
            d.findViewById(R.id.tv_cinfirm).performClick();
            // Runs the first tap's queued work while the store's lock still blocks the server, so
            // both taps land before the order has loaded. After release, the detail must still
            // show the order as unpaid.
            shadowOf(getMainLooper()).idle();
            d.findViewById(R.id.tv_cancle).performClick();
        }
        await(() -> "未付款".equals(text(d.findViewById(R.id.tv_order_state))));
        click(d.findViewById(R.id.tv_cinfirm));
        password("123456");
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", coins.status);
        // The Alipay order fails under the "6001" hook, and its pay button must stay usable.
        MyOrderDetailActivity ali = detail(order(me, g, "0", "1"));
        await(() -> "未付款".equals(text(ali.findViewById(R.id.tv_order_state))));
        click(ali.findViewById(R.id.tv_cinfirm));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ali.findViewById(R.id.tv_cinfirm).isEnabled());
        // payWay "2" goes to WeChat. The await needs the button to be enabled again after the
        // cancelled payment.
        MyOrderDetailActivity wx = detail(order(me, g, "0", "2"));
        await(() -> "未付款".equals(text(wx.findViewById(R.id.tv_order_state))));
        click(wx.findViewById(R.id.tv_cinfirm));
        await(() -> wx.findViewById(R.id.tv_cinfirm).isEnabled());
    }

    @Test
    public void ordersShownAgainAfterRotation() {
        Store.Good g = seedShop(server.store);
        order(buyer(server.store), g, "1", "0");
        // `recreate()` destroys the screen and builds a new one, which must load the order again.
        // This controller is not opened through `open`, so the test ends its lifecycle itself.
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup().recreate();
        RecyclerView rv = c.get().findViewById(R.id.swipe_target);
        await(() -> rv.getChildCount() == 2);
        c.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void scrolledOrdersKeepTheirOwnButtons() {
        Store.Good g = seedShop(server.store);
        Store.User me = buyer(server.store);
        for (String status : new String[] {"0", "0", "3", "1"}) order(me, g, status, "0");
        RecyclerView rv = open(MyOrderActivity.class, new Intent(app(), MyOrderActivity.class)).findViewById(R.id.swipe_target);
        await(() -> rv.getChildCount() > 0);
        rv.scrollBy(0, 100000);
        idle();
        rv.scrollBy(0, -100000);
        idle();
        // The top order is the paid one, added last. After scrolling back it must again show
        // "确认收货" with its cancel button visible, not the buttons of whichever order last used the
        // row.
        assertEquals("确认收货", text(button(rv, 0, R.id.tv_pay)));
        assertEquals(View.VISIBLE, button(rv, 0, R.id.tv_calcel).getVisibility());
    }
}
