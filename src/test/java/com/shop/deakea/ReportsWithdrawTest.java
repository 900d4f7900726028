/*
 * Robolectric tests that drive the report, monthly report, balance and withdrawal, and withdrawal
 * settings screens against a local HTTP server that StandIn starts fresh for each test. Each test
 * logs in through the app's own presenter, builds activities by hand from the intents their
 * callers start, clicks views, and runs the main looper through StandIn.await until the server's
 * answers appear. It then asserts on view texts, on toasts, and on the server's stored data read
 * through StandInServer.store. Some tests restart the server with changed data before logging in;
 * StandIn.start stops the running server first. The helpers set up preconditions through direct
 * ApiDataFactory calls and use reflection to read state the screens keep private.
 */
package com.shop.deakea;

import static com.shop.deakea.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.form.FormActivity;
import com.shop.deakea.form.MonthFormActivity;
import com.shop.deakea.form.TakeMoneyBalanceActivity;
import com.shop.deakea.form.TakeMoneySettingActivity;
import com.shop.deakea.form.bean.MonthFormInfo;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Set;
import java.util.function.Consumer;

import stubserver.StandInServer;

/** Reports, monthly report, balance and withdrawal, withdrawal settings. */
@RunWith(RobolectricTestRunner.class)
public class ReportsWithdrawTest {

    /**
     * The withdrawal password that bindAndSetPassword and the settings tests set; the refusal
     * tests compare against other six-digit values.
     */
    private static final String PWD = "246810";
    /** The stand-in keeps the withdrawal password's SMS codes apart from the login codes. */
    private static final String PWD_SMS = "withdraw:" + StandIn.SHOP_MOBILE;

    /**
     * Each test gets a new server, an emptied ApiCache and open click guards, so no login or tap
     * state carries over between tests.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Waits for in-flight answers before stopping, so a cut-off reply cannot reach the app as a
     * failure in the next test.
     */
    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void revenueReportFromStoreTab() {
        StandIn.login(StandIn.SHOP_MOBILE);
        MainActivity main = storeTab();
        // Robolectric does not launch started activities; the intent is taken from the shadow and
        // built by hand.
        main.findViewById(R.id.text_statistic).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("SC01", intent.getStringExtra("school"));
        FormActivity form = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        ViewGroup blocks = form.findViewById(R.id.linear_revenue);
        // Three type blocks plus the TOTAL block; waiting on the count means the report answer has
        // been rendered.
        StandIn.await(() -> blocks.getChildCount() == 4);
        // TOTAL: the four finished orders: food 123.00, packing 1.00, delivery 2.00, less a 1.50 fee.
        View total = blocks.getChildAt(3);
        assertEquals("TOTAL", text(total, R.id.text_revenue_type));
        assertEquals("¥123.00", text(total, R.id.text_food_fee));
        assertEquals("¥1.00", text(total, R.id.text_packing_fee));
        assertEquals("¥2.00", text(total, R.id.text_delivery_fee));
        // 123.00 + 1.00 + 2.00 − 1.50 = 124.50.
        assertEquals("¥124.50", text(total, R.id.text_total_fee));
    }

    @Test
    public void monthReportByYearAndEmptyYear() throws Exception {
        // The four finished orders were placed just now: in this year, on any day of it.
        StandIn.start(data -> data.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonArray("orders").forEach(o -> {
            // Only finished or delivery-complete orders are moved; orders in other states keep
            // their dates, so the sum below counts exactly these four.
            if (Set.of("FINISH", "DELIVERY_COMPLETE").contains(o.getAsJsonObject().get("state").getAsString()))
                o.getAsJsonObject().addProperty("created_time", "now");
        }));
        StandIn.login(StandIn.SHOP_MOBILE);
        MonthFormActivity month = Robolectric.buildActivity(MonthFormActivity.class).setup().get();
        ListView list = month.findViewById(R.id.list_month_form);
        // A non-empty adapter means the current year's months have been loaded.
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        int orders = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MonthFormInfo info = (MonthFormInfo) list.getAdapter().getItem(i);
            // Every month row must fall in the current year, and their order counts must add up to
            // the four moved orders.
            assertTrue(info.getYearMonth().startsWith(year));
            orders += info.getTotalNum();
        }
        assertEquals(4, orders);
        assertEquals(View.GONE, month.findViewById(R.id.linear_empty_view).getVisibility());

        month.findViewById(R.id.text_year).performClick();
        // The year picker is a PopupWindow, which the application shadow exposes as the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView years = popup.getContentView().findViewById(R.id.year_list_view);
        // The first year entry is 2021, a year with no orders, so the list must empty and the
        // empty view must show.
        years.performItemClick(null, 0, 0);
        StandIn.await(() -> month.findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("2021年", text(month, R.id.text_year));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void balanceWithdrawAndRecord() {
        StandIn.login(StandIn.SHOP_MOBILE);
        bindAndSetPassword();
        TakeMoneyBalanceActivity balance = openBalance();
        // Amount already withdrawn before this test's withdrawal.
        assertEquals("¥500.00", text(balance, R.id.text_withdrawals));
        assertTrue(balance.findViewById(R.id.btn_take_money).isEnabled());

        withdraw(balance, "10.5", PWD);
        // 528.00 − 10.50 = 517.50 on screen; the server keeps cents, so 51750.
        StandIn.await(() -> text(balance, R.id.text_balance).equals("517.50"));
        assertEquals(51750, balance());
        // 500.00 + 10.50 = 510.50 withdrawn in total.
        assertEquals("¥510.50", text(balance, R.id.text_withdrawals));
        ListView records = balance.findViewById(R.id.list_trading_flow);
        // The record reloads after the balance: page one still holds 10 rows, the newest first.
        StandIn.await(() -> text(records.getAdapter().getView(0, null, records), R.id.text_trad_fee).equals("-¥ 10.50"));
        View first = records.getAdapter().getView(0, null, records);
        assertEquals(10, records.getAdapter().getCount());
        assertEquals("支付宝提现", text(first, R.id.text_trad_type));
    }

    @Test
    public void wrongWithdrawPasswordIsRefused() {
        StandIn.login(StandIn.SHOP_MOBILE);
        bindAndSetPassword();
        withdraw(openBalance(), "10", "999999");
        StandIn.await(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 52800 cents is the untouched 528.00 balance.
        assertEquals(52800, balance());
    }

    @Test
    public void amountOverBalanceIsRefused() {
        StandIn.login(StandIn.SHOP_MOBILE);
        bindAndSetPassword();
        // One cent over the 528.00 balance.
        withdraw(openBalance(), "528.01", PWD);
        // A fixed wait rather than await, because the toast text is the only signal and has no
        // server answer to wait for.
        StandIn.settle(200);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(52800, balance());
    }

    @Test
    public void withdrawalRecordPagesAndRefreshes() {
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneyBalanceActivity balance = openBalance();
        ListView records = balance.findViewById(R.id.list_trading_flow);
        TwinklingRefreshLayout refresh = balance.findViewById(R.id.refresh_layout);
        // Page one holds 10 records and page two holds 1; a second load-more finds nothing and
        // leaves the count at 11, and refresh goes back to page one only.
        StandIn.await(() -> records.getAdapter().getCount() == 10);
        refresh.startLoadMore();
        StandIn.await(() -> records.getAdapter().getCount() == 11);
        refresh.startLoadMore();
        StandIn.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, records.getAdapter().getCount());
        refresh.startRefresh();
        StandIn.await(() -> records.getAdapter().getCount() == 10);
    }

    @Test
    public void failedRecordLoadMoreLoadsThatPageOnRetry() {
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneyBalanceActivity balance = openBalance();
        ListView records = balance.findViewById(R.id.list_trading_flow);
        TwinklingRefreshLayout refresh = balance.findViewById(R.id.refresh_layout);
        StandIn.await(() -> records.getAdapter().getCount() == 10);
        // Lets the first page's requests finish, so the queued failure is taken by the load-more
        // request rather than an earlier one.
        StandIn.settle(300);
        // Only the next request to this path gets the HTTP 500 error envelope; later requests go
        // to the server as usual.
        StandIn.failNext("/data/store/trading_flow");
        refresh.startLoadMore();
        // The layout must end the failed load-more before another can start.
        StandIn.await(() -> !StandIn.busy(refresh));
        refresh.startLoadMore();
        // The retry must ask for the same page that failed: 10 + 1 = 11 rows, with none skipped or
        // duplicated.
        StandIn.await(() -> records.getAdapter().getCount() == 11);
    }

    @Test
    public void peripheryBalanceWithEmptyRecord() {
        // The second account's store has a balance of 186.00 and no withdrawal records.
        StandIn.login(StandIn.PERIPHERY_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The store name only shows once the main screen's store answer has arrived, so the
        // withdraw row is ready to click.
        StandIn.await(() -> text(main, R.id.text_store_name).equals("校园周边·茶语奶茶"));
        main.findViewById(R.id.tv_tixian).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeMoneyBalanceActivity.class.getName(), intent.getComponent().getClassName());
        TakeMoneyBalanceActivity balance = Robolectric.buildActivity(TakeMoneyBalanceActivity.class, intent).setup().get();
        StandIn.await(() -> balance.findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);
        StandIn.await(() -> text(balance, R.id.text_balance).equals("186.00"));
        assertEquals("¥0.00", text(balance, R.id.text_withdrawals));
    }

    @Test
    public void withdrawalOffDisablesWithdraw() throws Exception {
        // The first store in the data file is S1001, the shop account's store.
        StandIn.start(data -> data.getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("canCashOut", false));
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneyBalanceActivity balance = openBalance();
        // openBalance has already waited for the balance text, so it can be checked at once;
        // withdrawal being off does not hide the balance.
        assertEquals("528.00", text(balance, R.id.text_balance));
        // The button is only disabled once the canCashOut answer has arrived and been applied,
        // hence the count and the short settle.
        StandIn.await(() -> StandIn.answered("/data/store/canCashOut") > 0);
        StandIn.settle(300);
        assertTrue(!balance.findViewById(R.id.btn_take_money).isEnabled());
    }

    @Test
    public void setWithdrawPasswordFromSettings() {
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneySettingActivity setting = openSettingFromStoreTab();
        // The password label depends on the isExist answer, and the Alipay name shows the account
        // answer has arrived; both are needed before reading the label.
        StandIn.await(() -> StandIn.answered("/data/store/payPwd/isExist") > 0 && text(setting, R.id.text_alipay_name).length() > 0);
        // This label means no password exists yet; after success it reads as the modify label.
        assertEquals("设置提现密码", text(setting, R.id.text_pay_pwd));
        setting.findViewById(R.id.text_pay_pwd).performClick();
        // The phone number comes from ApiCache, which the store tab filled.
        assertEquals(StandIn.SHOP_MOBILE, text(setting, R.id.text_pay_phone));
        setting.findViewById(R.id.text_get_sms_code).performClick();
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Codes for the withdrawal password are kept under PWD_SMS, apart from the login codes.
        String code = StandInServer.lastSmsCode(PWD_SMS);
        assertNotNull(code);
        submitPassword(setting, code, PWD, PWD);
        StandIn.await(() -> text(setting, R.id.text_pay_pwd).equals("修改提现密码"));
        assertEquals("提现密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void differentPasswordsAreRefused() {
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneySettingActivity setting = openSetting();
        submitPassword(setting, "123456", PWD, "135790");
        // Mismatched passwords are checked on a fixed wait; the label staying unchanged shows no
        // password was set.
        StandIn.settle(200);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("设置提现密码", text(setting, R.id.text_pay_pwd));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneySettingActivity setting = openSetting();
        setting.findViewById(R.id.text_get_sms_code).performClick();
        StandIn.await(() -> StandInServer.lastSmsCode(PWD_SMS) != null);
        String code = StandInServer.lastSmsCode(PWD_SMS);
        // Any code other than the one sent will do: 111111 if the sent code happens to be 000000,
        // otherwise 000000.
        submitPassword(setting, code.equals("000000") ? "111111" : "000000", PWD, PWD);
        StandIn.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置提现密码", text(setting, R.id.text_pay_pwd));
    }

    @Test
    public void bindAndUnbindAlipay() throws Exception {
        StandIn.login(StandIn.SHOP_MOBILE);
        TakeMoneySettingActivity setting = openSetting();
        StandIn.await(() -> text(setting, R.id.text_alipay_name).equals("未绑定支付宝"));
        // The bind button hands over to Alipay's app, which the test device lacks (and whose SDK
        // would try to reach Alipay's hosts): Alipay's answer goes straight to the callback the
        // presenter gives OpenAuthTask.
        Bundle answer = new Bundle();
        answer.putString("auth_code", "auth-code-2");
        // OK together with an auth_code bundle is the shape of a successful authorisation answer;
        // the presenter sends the code to the server to bind.
        authCallback(setting).onResult(OpenAuthTask.OK, "", answer);
        StandIn.await(() -> text(setting, R.id.text_alipay_name).startsWith("支付宝用户"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The screen shows the userId the server stored for S1001 on binding.
        assertEquals(s(StandInServer.store("S1001").getAsJsonObject("alipay"), "userId"), text(setting, R.id.text_alipay_user_id));

        // Once an account is bound, the same button unbinds after a confirmation dialog; the
        // server then stores a JSON null.
        setting.findViewById(R.id.btn_bind_alipay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        StandIn.await(() -> text(setting, R.id.text_alipay_name).equals("未绑定支付宝"));
        assertTrue(StandInServer.store("S1001").get("alipay").isJsonNull());
    }

    // ---- helpers ----

    private static MainActivity storeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_main_menu_me).performClick();
        // The store tab's views may not exist yet after the click, hence the null check before
        // reading the name; the shop account's store name starts with this prefix.
        StandIn.await(() -> main.findViewById(R.id.text_store_name) != null
                && text(main, R.id.text_store_name).startsWith("好味道"));
        return main;
    }

    /** Store tab, then its setting row, then the withdrawal settings row once it shows. */
    private static TakeMoneySettingActivity openSettingFromStoreTab() {
        MainActivity main = storeTab();
        main.findViewById(R.id.relative_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The withdrawal settings row stays hidden until the settings screen has loaded, and
        // clicking it earlier would do nothing.
        StandIn.await(() -> settings.findViewById(R.id.text_take_setting).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.text_take_setting).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(TakeMoneySettingActivity.class, next).setup().get();
    }

    private static TakeMoneySettingActivity openSetting() {
        // The store tab caches the store's phone; the code goes to it.
        ApiCache.getInstance().putString(ApiCache.USER_TEL, StandIn.SHOP_MOBILE);
        TakeMoneySettingActivity setting = Robolectric.buildActivity(TakeMoneySettingActivity.class).setup().get();
        // A non-empty Alipay name shows the account answer is in; the click then opens the
        // password form.
        StandIn.await(() -> text(setting, R.id.text_alipay_name).length() > 0);
        setting.findViewById(R.id.text_pay_pwd).performClick();
        return setting;
    }

    private static TakeMoneyBalanceActivity openBalance() {
        TakeMoneyBalanceActivity balance = Robolectric.buildActivity(TakeMoneyBalanceActivity.class).setup().get();
        // A non-empty balance means the first balance answer has been shown.
        StandIn.await(() -> text(balance, R.id.text_balance).length() > 0);
        return balance;
    }

    /** Withdraws once the screen has the bound account and knows a password exists, which it shows nowhere. */
    private static void withdraw(TakeMoneyBalanceActivity balance, String yuan, String pwd) {
        // Both private fields must be loaded, or the click has no account or password state to act
        // on; the enabled button also covers the canCashOut answer.
        StandIn.await(() -> StandIn.field(balance, "mAlipayUserInfo") != null && (Boolean) StandIn.field(balance, "mHasPayPwd")
                && balance.findViewById(R.id.btn_take_money).isEnabled());
        ((EditText) balance.findViewById(R.id.edit_money)).setText(yuan);
        ((EditText) balance.findViewById(R.id.edit_pay_pwd)).setText(pwd);
        balance.findViewById(R.id.btn_take_money).performClick();
    }

    private static void submitPassword(Activity setting, String code, String pwd, String rePwd) {
        ((EditText) setting.findViewById(R.id.edit_sms_code)).setText(code);
        ((EditText) setting.findViewById(R.id.edit_pay_pwd)).setText(pwd);
        ((EditText) setting.findViewById(R.id.edit_re_pay_pwd)).setText(rePwd);
        // The three fields are filled before submitting; nothing waits here, so each caller waits
        // for its own outcome.
        setting.findViewById(R.id.btn_submit_pwd).performClick();
    }

    /** A bound Alipay account and a withdrawal password, set through the app's network calls. */
    private static void bindAndSetPassword() {
        // The order matters: bind first, then request a code (kept under PWD_SMS), then set the
        // password with that code. Each step waits for and asserts its own success before the next
        // starts.
        api(p -> ApiDataFactory.bindAlipay(1, "auth-code-1", p));
        api(p -> ApiDataFactory.getPasswordSms(1, StandIn.SHOP_MOBILE, p));
        api(p -> ApiDataFactory.setPayPassword(1, StandIn.SHOP_MOBILE, StandInServer.lastSmsCode(PWD_SMS), PWD, p));
    }

    private static void api(Consumer<IPresenter> call) {
        // A one-element array, so the anonymous presenter can write the outcome: "ok" on either
        // success, the server's message on failure, which assertEquals then shows.
        String[] answer = new String[1];
        call.accept(new IPresenter() {
            @Override
            public void onSuccess(int type, Object result) {
                answer[0] = "ok";
            }

            @Override
            public void onSuccess(int type, String result) {
                answer[0] = "ok";
            }

            @Override
            public void onFail(int type, int code, String message) {
                answer[0] = message;
            }
        });
        StandIn.await(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
    }

    private static OpenAuthTask.Callback authCallback(TakeMoneySettingActivity setting) throws Exception {
        // Two reflective steps: from the activity to its presenter, then from the presenter to the
        // callback it hands to OpenAuthTask.
        Field field = TakeMoneySettingActivity.class.getDeclaredField("mTakeMoneySettingPresenter");
        field.setAccessible(true);
        Object presenter = field.get(setting);
        field = presenter.getClass().getDeclaredField("mOpenAuthCallback");
        field.setAccessible(true);
        return (OpenAuthTask.Callback) field.get(presenter);
    }


    private static int balance() {
        // The server keeps the balance in cents, so 528.00 reads as 52800.
        return StandInServer.store("S1001").get("balance").getAsInt();
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
