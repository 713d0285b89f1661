/*
 * Robolectric tests of the wallet screens: setting, changing and resetting the pay password,
 * recharging and withdrawing through Alipay and WeChat, binding those accounts, and bidding for an
 * ad slot paid with life coins. Each test starts with user(), which clears bids and logs in a
 * fresh user with a given pay password and coin balance. It then opens screens with the ChatTest
 * helpers open, next and find, and checks toasts, views and the user or bid records in
 * server.store. The static PayTask, AuthTask and WXAPIFactory results are reset around every test
 * to values the tests read as failures, so a test sees a success only after setting one itself.
 */
package com.bribetro.smm.liferange.wallet;

import static com.bribetro.smm.liferange.chat.ChatTest.find;
import static com.bribetro.smm.liferange.chat.ChatTest.next;
import static com.bribetro.smm.liferange.chat.ChatTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.bribetro.smm.liferange.AppTest;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ADAuctionActivity;
import com.bribetro.smm.liferange.activity.ADAuctionPayActivity;
import com.bribetro.smm.liferange.activity.AccountBindActivity;
import com.bribetro.smm.liferange.activity.AuctionRecoderActivity;
import com.bribetro.smm.liferange.activity.AuctionXianKuangActivity;
import com.bribetro.smm.liferange.activity.PayActivity;
import com.bribetro.smm.liferange.activity.PayFinishActivity;
import com.bribetro.smm.liferange.activity.SetPayPWActivity;
import com.bribetro.smm.liferange.activity.UserAccountSafeActivity;
import com.bribetro.smm.liferange.activity.WithdrawActivity;
import com.bribetro.smm.liferange.wxapi.WXEntryActivity;
import com.bribetro.smm.liferange.wxapi.WXPayEntryActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletTest extends AppTest {

    /**
     * Running both before and after each test matters because these results are static: a success
     * set by one test would otherwise carry into the next.
     */
    @Before
    @After
    public void unpaid() {
        PayTask.setResultStatusForTest("6001");
        AuthTask.setResultForTest("6001", "");
        WXAPIFactory.setPayErrCodeForTest(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** A new user, logged in through the launcher; no ad bids yet. */
    static Store.User user(String payPwd, double coin) {
        server.store.bids.clear();
        // The phone is 1370000 followed by 1000 plus the user count, e.g. 13700001003 when three
        // users exist, so successive calls get different numbers while users are only added.
        Store.User u = server.store.user(server.store.addUser("1370000" + (1000 + server.store.users.size()), "123456", "阿明"));
        u.payPwd = payPwd;
        u.coin = coin;
        login(u.phone, "123456");
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idling after setText lets work posted by the text change run before the next step; the
        // password screen reacts to typed digits alone, with no click.
        idle();
    }

    static void click(Activity a, int id) {
        // Idling before the click lets pending work finish first, so the click acts on the
        // screen's settled state.
        idle();
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String date(long offsetDays) {
        // offsetDays is a long, so the product is computed in long and cannot overflow int;
        // date(1) is tomorrow and date(-1) yesterday, in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 24 * 3600 * 1000));
    }

    @Test
    public void payPasswordSetThenChanged() {
        Store.User u = user("", 0);
        ActivityController<SetPayPWActivity> setting = Robolectric.buildActivity(SetPayPWActivity.class,
                new Intent(app(), SetPayPWActivity.class).putExtra("type", "设置支付密码")).setup();
        SetPayPWActivity set = setting.get();
        // The first six digits move the screen to the confirm prompt; typing the same six again
        // and confirming saves them.
        type(set, R.id.password, "123456");
        assertEquals("请确认支付密码", text(set, R.id.tv_type));
        type(set, R.id.password, "123456");
        synchronized (server.store) {   // the server answers only after the screen, which closes on confirm, is gone
            click(set, R.id.tv_confirm);
            setting.pause().stop().destroy();
        }
        // A set password shows on the client as the IS_SETT_LIFE_PW preference and on the server
        // as payPwd.
        await(() -> PrefsHelper.getInstance(app()).getBoolean("IS_SETT_LIFE_PW", false));
        assertEquals("123456", u.payPwd);

        SetPayPWActivity change = open(SetPayPWActivity.class, new Intent().putExtra("type", "修改支付密码"));
        // Changing starts with the old password; once it is accepted the label asks for the new
        // one, which is then typed twice.
        type(change, R.id.password, "123456");
        await(() -> text(change, R.id.tv_type).equals("请重新设置支付密码"));
        type(change, R.id.password, "654321");
        type(change, R.id.password, "654321");
        click(change, R.id.tv_confirm);
        await(() -> u.payPwd.equals("654321"));
    }

    @Test
    public void payPasswordChecks() {
        user("123456", 0);
        SetPayPWActivity set = open(SetPayPWActivity.class, new Intent().putExtra("type", "设置支付密码"));
        type(set, R.id.password, "123456");
        // A mismatched second entry is caught on the screen itself, so its toast is checked at
        // once; a wrong old password depends on the server, so that toast is awaited.
        type(set, R.id.password, "111111");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        SetPayPWActivity change = open(SetPayPWActivity.class, new Intent().putExtra("type", "修改支付密码"));
        type(change, R.id.password, "000000");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPayPasswordResetBySms() {
        Store.User u = user("123456", 0);
        UserAccountSafeActivity safe = open(UserAccountSafeActivity.class, new Intent().putExtra("type", "忘记支付密码"));
        type(safe, R.id.et_phone_code, u.phone);
        click(safe, R.id.tv_get_code);
        await(() -> server.store.smsCodes.containsKey(u.phone));
        // Picks a code sure to differ from the stored one: 111111 if the store holds 000000,
        // otherwise 000000.
        type(safe, R.id.et_code, "000000".equals(server.store.smsCodes.get(u.phone)) ? "111111" : "000000");
        click(safe, R.id.tv_confirm);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(safe, R.id.et_code, server.store.smsCodes.get(u.phone));
        click(safe, R.id.tv_confirm);
        Intent reset = next(safe);
        // The right code starts SetPayPWActivity with type 忘记支付密码, where the new password is typed
        // twice and saved to payPwd.
        assertEquals("忘记支付密码", reset.getStringExtra("type"));
        SetPayPWActivity set = open(SetPayPWActivity.class, reset);
        type(set, R.id.password, "222222");
        type(set, R.id.password, "222222");
        click(set, R.id.tv_confirm);
        await(() -> u.payPwd.equals("222222"));
    }

    @Test
    public void rechargeByAlipayAndWeChat() {
        user("", 0);
        WithdrawActivity w = open(WithdrawActivity.class, new Intent().putExtra("type", "去充值"));
        click(w, R.id.tv_withdraw);
        // Amount checks come before any payment: an empty amount is asked for, and both 0.5 and a
        // lone "." are refused as below 1.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_much_money, "0.5");
        click(w, R.id.tv_withdraw);
        assertEquals("输入金额不能小于1", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_much_money, ".");
        click(w, R.id.tv_withdraw);
        assertEquals("输入金额不能小于1", ShadowToast.getTextOfLatestToast());
        type(w, R.id.et_much_money, "50");
        click(w, R.id.ll_ali);
        click(w, R.id.tv_withdraw);
        // With the reset Alipay result the payment fails, and the recharge button must be enabled
        // again for another try.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(w.findViewById(R.id.tv_withdraw).isEnabled());
        // The app reads the status set here as paid and starts PayFinishActivity, which shows
        // 充值成功.
        PayTask.setResultStatusForTest("9000");
        click(w, R.id.tv_withdraw);
        Intent done = next(w);
        assertEquals(PayFinishActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("充值成功", text(open(PayFinishActivity.class, done), R.id.tv_type));
        // Clearing the toasts makes sure the 支付失败 read next comes from the WeChat path, not from
        // the earlier Alipay failure.
        ShadowToast.reset();
        click(w, R.id.ll_wei_xin);
        click(w, R.id.tv_withdraw);
        // WeChat's answer is handled in WXPayEntryActivity, which the recharge screen starts; with
        // the cancel code it toasts failure, and after ERR_OK it starts PayFinishActivity.
        open(WXPayEntryActivity.class, next(w));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.setPayErrCodeForTest(BaseResp.ErrCode.ERR_OK);
        click(w, R.id.tv_withdraw);
        Intent paid = next(open(WXPayEntryActivity.class, next(w)));
        assertEquals(PayFinishActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("充值成功", text(open(PayFinishActivity.class, paid), R.id.tv_type));
    }

    @Test
    public void withdrawToBoundWeChat() {
        Store.User u = user("", 100);
        WithdrawActivity w = open(WithdrawActivity.class, new Intent().putExtra("type", "去提现").putExtra("money", "100"));
        // The hint shows only while the amount typed exceeds the money extra, 200 against 100
        // here.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.tv_hint).getVisibility());
        type(w, R.id.et_much_money, "200");
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("输入金额大于可提现金额", text(w, R.id.tv_hint));
        // Neither account is bound yet, so each method is refused with its own toast.
        await(() -> text(w, R.id.tv_ali_account).equals("未绑定"));
        type(w, R.id.et_much_money, "20");
        click(w, R.id.ll_ali);
        click(w, R.id.tv_withdraw);
        assertEquals("未绑定支付宝，不能提现", ShadowToast.getTextOfLatestToast());
        click(w, R.id.ll_wei_xin);
        click(w, R.id.tv_withdraw);
        assertEquals("未绑定微信，不能提现", ShadowToast.getTextOfLatestToast());

        // WeChat is bound by writing straight onto the store user; a new screen is opened so that
        // it loads the bound name.
        u.wxOpenid = "wx-openid";
        u.wxName = "阿明";
        WithdrawActivity bound = open(WithdrawActivity.class, new Intent().putExtra("type", "去提现").putExtra("money", "100"));
        await(() -> text(bound, R.id.tv_wei_xin_account).equals("阿明"));
        type(bound, R.id.et_much_money, "20");
        click(bound, R.id.tv_withdraw);
        Intent done = next(bound);
        // Withdrawing 20 from 100 coins leaves 80, and the finish intent carries momeyType 2.
        assertEquals("2", done.getStringExtra("momeyType"));
        assertEquals(80, u.coin, 0.001);
    }

    @Test
    public void bindAccounts() {
        Store.User u = user("", 0);
        ActivityController<AccountBindActivity> screen = Robolectric.buildActivity(AccountBindActivity.class).setup();
        AccountBindActivity bind = screen.get();
        // 立即绑定 on the bind button marks an unbound account; with the reset AuthTask result the
        // binding fails and the button is enabled again.
        await(() -> text(bind, R.id.tv_bind).equals("立即绑定"));
        click(bind, R.id.tv_bind);
        await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.findViewById(R.id.tv_bind).isEnabled());
        // An auth result carrying an auth_code lets the binding go through, after which the user's
        // name 阿明 shows as the Alipay account.
        AuthTask.setResultForTest("9000", "success=true&auth_code=ali-code");
        click(bind, R.id.tv_bind);
        await(() -> text(bind, R.id.tv_ali_account).equals("阿明"));
        click(bind, R.id.tv_change);
        // WeChat answers the sign-in with a code
        screen.pause();
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0).putExtra("code", "wx-code")).setup();
        await(() -> u.wxOpenid.equals("wx-code"));
        screen.resume();
        await(() -> text(bind, R.id.tv_wei_xin_account).equals("阿明"));
        assertTrue(!bind.findViewById(R.id.tv_change).isEnabled());
    }

    @Test
    public void bidForAdPaidWithLifeCoins() {
        Store.User u = user("123456", 100);
        ADAuctionActivity ad = open(ADAuctionActivity.class, new Intent());
        type(ad, R.id.et_ad, "开业大吉");
        click(ad, R.id.tv_pai_mai);
        Intent payIntent = next(ad);
        // The pay intent carries tomorrow's date as its time.
        assertEquals(date(1), payIntent.getStringExtra("time"));
        ADAuctionPayActivity pay = open(ADAuctionPayActivity.class, payIntent);
        // With no bids in the store the amount shown is 0.
        await(() -> text(pay, R.id.tv_money).equals("0"));
        type(pay, R.id.et_much_money, "30");
        click(pay, R.id.tv_confirm);
        PayActivity cashier = open(PayActivity.class, next(pay));
        // Paying with life coins asks for the pay password in a dialog; entering it completes the
        // payment, 100 minus 30 leaves 70 coins, and the bid is stored with its content.
        click(cashier, R.id.ll_life);
        click(cashier, R.id.tv_pay);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("123456");
        Intent done = next(cashier);
        assertEquals(PayFinishActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(70, u.coin, 0.001);
        assertEquals("开业大吉", server.store.bids.get(0).content);
    }

    @Test
    public void adBidChecks() {
        user("", 0);
        ADAuctionActivity ad = open(ADAuctionActivity.class, new Intent());
        click(ad, R.id.tv_pai_mai);
        assertEquals("请输入广告内容", ShadowToast.getTextOfLatestToast());
        // The pay screen is opened directly with the content and time extras that
        // ADAuctionActivity passes.
        ADAuctionPayActivity pay = open(ADAuctionPayActivity.class, new Intent().putExtra("content", "开业").putExtra("time", date(1)));
        click(pay, R.id.tv_confirm);
        // Without the IS_SETT_LIFE_PW preference, confirm sends the user to set a pay password
        // before any amount check; once the flag is set, an empty amount and then 0 are refused in
        // turn.
        assertEquals(SetPayPWActivity.class.getName(), next(pay).getComponent().getClassName());
        PrefsHelper.getInstance(app()).putBoolean("IS_SETT_LIFE_PW", true);
        ADAuctionPayActivity pay2 = open(ADAuctionPayActivity.class, new Intent().putExtra("content", "开业").putExtra("time", date(1)));
        click(pay2, R.id.tv_confirm);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(pay2, R.id.et_much_money, "0");
        click(pay2, R.id.tv_confirm);
        assertEquals("输入金额不能为0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adBidGoesOnAfterPayPasswordSet() {
        user("", 0);
        ActivityController<ADAuctionPayActivity> c = Robolectric.buildActivity(ADAuctionPayActivity.class,
                new Intent(app(), ADAuctionPayActivity.class).putExtra("content", "开业").putExtra("time", date(1))).setup();
        ADAuctionPayActivity pay = c.get();
        click(pay, R.id.tv_confirm);
        assertEquals(SetPayPWActivity.class.getName(), next(pay).getComponent().getClassName());
        PrefsHelper.getInstance(app()).putBoolean("IS_SETT_LIFE_PW", true);
        // Pausing and resuming makes the screen read the flag again, so confirm is enabled and the
        // amount check runs, refusing "." as 0.
        c.pause().resume();
        assertTrue(pay.findViewById(R.id.tv_confirm).isEnabled());
        type(pay, R.id.et_much_money, ".");
        click(pay, R.id.tv_confirm);
        assertEquals("输入金额不能为0", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    static Store.Bid bid(Store.User u, String day, double money) {
        Store.Bid b = new Store.Bid();
        // Bids are written straight into the store with the store's next id. The content is 广告
        // followed by the money, so 30 gives 广告30.0 through Java's double-to-string conversion,
        // which the record test searches for.
        b.id = server.store.next();
        b.userId = u.id;
        b.content = "广告" + money;
        b.day = day;
        b.money = money;
        b.payWay = "1";
        b.orderNo = "no" + b.id;
        // Each bid is timed at 08:00:00 on its day.
        b.time = day + " 08:00:00";
        server.store.bids.add(b);
        return b;
    }

    @Test
    public void auctionStatusOfTomorrow() {
        Store.User u = user("", 0);
        // Only tomorrow's bid, shown as 30.0, should appear; the one two days out, 50.0, must not.
        bid(u, date(1), 30);
        bid(u, date(2), 50);
        AuctionXianKuangActivity status = open(AuctionXianKuangActivity.class, new Intent());
        await(() -> find(status, "30.0") != null);
        assertTrue(find(status, "50.0") == null);
    }

    @Test
    public void myAuctionRecordsByState() {
        Store.User u = user("", 0);
        bid(u, date(1), 30);
        bid(u, date(-1), 20);
        AuctionRecoderActivity records = open(AuctionRecoderActivity.class, new Intent());
        await(() -> find(records, "广告30.0") != null);
        ((TabLayout) records.findViewById(R.id.tab)).getTabAt(1).select();
        await(() -> find(records, "广告20.0") != null);
        assertTrue(find(records, "广告30.0") == null);
    }
}
