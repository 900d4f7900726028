/*
 * Drives the store tab and the finance screens under Robolectric against the StandIn server and
 * checks what the screens show and what reaches the server. Before each test, setUp starts a fresh
 * StandIn with its seeded data and logs in with the shop's mobile number. Tests that need other
 * data restart StandIn with an edit to its JSON and log in again. Screens are built with
 * Robolectric controllers, and clicks go through tap, which idles the main looper around each
 * click. Waits poll a condition through StandIn.await, replies for a path can be overridden with
 * answerNext or failNext, and crashes() must stay empty wherever bad replies are fed.
 */
package com.shop.deakea;

import static com.shop.deakea.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.finance.FinanceActivity;
import com.shop.deakea.finance.FinanceErrorActivity;
import com.shop.deakea.finance.FinanceInfoActivity;
import com.shop.deakea.finance.bean.FinanceOrderInfo;
import com.shop.deakea.finance.fragment.HasFinanceFragment;
import com.shop.deakea.finance.fragment.UnFinanceFragment;
import com.shop.deakea.food.FoodManagerActivity;
import com.shop.deakea.form.FormActivity;
import com.shop.deakea.form.MonthFormActivity;
import com.shop.deakea.form.TakeMoneyBalanceActivity;
import com.shop.deakea.history.HistoryActivity;
import com.shop.deakea.home.StoreFragment;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.materiel.MaterielActivity;
import com.shop.deakea.materiel.MaterielPurchasingActivity;
import com.shop.deakea.materiel.MaterielWarnDialog;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.setting.SettingActivity;
import com.shop.deakea.store.EditStoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.StreamSupport;

import stubserver.StandInServer;

/** Store tab: dashboard, open or close, stock warning, entries; finance reconciliation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StoreFinanceTest {

    /**
     * Runs before every test so that each one starts from the seeded data with a stored login,
     * which later tests read back from ApiCache under userAuthInfo.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login(StandIn.SHOP_MOBILE);
    }

    /**
     * Stops StandIn after every test, including the tests that restarted it with their own data.
     */
    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void dashboardShowsStoreTodayAndStockWarningAndRefreshes() throws Exception {
        // The order accepted below was placed just now: one of today's, at any time of day.
        StandIn.start(data -> StreamSupport.stream(data.getAsJsonArray("stores").get(0).getAsJsonObject()
                .getAsJsonArray("orders").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(o -> o.get("order_no").getAsString().equals("D1001")).forEach(o -> o.addProperty("created_time", "now")));
        // A new StandIn knows no token (as the expired-login test relies on), so the shop must log
        // in again after the restart above.
        StandIn.login(StandIn.SHOP_MOBILE);
        MainActivity main = storeTab();
        // storeTab has already waited for the store name, and by then relative_image_default must
        // be GONE.
        assertEquals(View.GONE, main.findViewById(R.id.relative_image_default).getVisibility());
        // The stock warning only appears after the stock reply has come back, so it is polled for
        // rather than expected at once.
        StandIn.await(() -> stockWarning() != null);
        Dialog warning = stockWarning();
        assertTrue(warning.isShowing());
        String text = ((TextView) warning.findViewById(R.id.text_info_desc)).getText().toString();
        assertTrue(text, text.contains("餐盒750ml 剩余30，低于最低库存50"));
        // Confirming must dismiss the dialog, which is what isShowing checks next.
        tap(warning.findViewById(R.id.text_confirm));
        assertFalse(warning.isShowing());

        TextView fee = main.findViewById(R.id.text_today_fee), count = main.findViewById(R.id.text_today_order);
        // A pull ends when today's figures have come.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_view);
        // A first pull brings today's figures before the baseline is read, so the baseline is
        // never taken from a screen that is still loading.
        StandIn.pullToRefresh(swipe);
        // Both views must hold plain numbers that parse as a double and an int; any other text
        // fails the test here.
        double feeBefore = Double.parseDouble(fee.getText().toString());
        int countBefore = Integer.parseInt(count.getText().toString());
        // A new order (food 30.00, packing bonus 1.00, management fee 1.50) is accepted elsewhere.
        boolean[] accepted = new boolean[1];
        // The order is accepted through the app's API client rather than through this screen; a
        // refusal throws in onFail, and only the object-typed onSuccess sets the flag.
        ApiDataFactory.confirmOrder(1, "D1001", new IPresenter() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                accepted[0] = true;
            }

            @Override
            public void onSuccess(int requestCode, String data) {
            }

            @Override
            public void onFail(int requestCode, int code, String message) {
                throw new AssertionError(message);
            }
        });
        // The second pull must wait for the accept reply, or it could read the figures from before
        // the order.
        StandIn.await(() -> accepted[0]);
        StandIn.pullToRefresh(swipe);
        // One accepted order adds exactly one to today's count.
        assertEquals(countBefore + 1, Integer.parseInt(count.getText().toString()));
        // The fee rises by 30.00 + 1.00 − 1.50 = 29.50, and the 0.001 tolerance absorbs rounding
        // in the parsed doubles.
        assertEquals(feeBefore + 29.50, Double.parseDouble(fee.getText().toString()), 0.001);
    }

    @Test
    public void noStockWarningWhenSuppliesSuffice() throws Exception {
        // Before the restart, the stock of the second item in the first materiel group is set to
        // 80.
        StandIn.start(data -> data.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonArray("materiels").get(0)
                .getAsJsonObject().getAsJsonArray("materielList").get(1).getAsJsonObject().addProperty("stock", 80));
        StandIn.login(StandIn.SHOP_MOBILE);
        storeTab();
        // An absence cannot be awaited, so the test waits until the stock request has been
        // answered and then lets 300 ms pass for any dialog to appear before checking that none
        // did.
        StandIn.await(() -> StandIn.answered("/data/materiel/stock") > 0);
        StandIn.settle(300);
        assertNull(stockWarning());
    }

    @Test
    public void refreshEndsWhenTodayFiguresFailOrComeEmpty() throws Exception {
        MainActivity main = storeTab();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_view);
        StandIn.pullToRefresh(swipe);
        // This is the fee after a good load, and none of the four bad replies below may change it.
        String fee = text(main, R.id.text_today_fee);
        // No figures, figures of another form, a gateway's error page, a refused login with no body.
        String today = "/data/financial/bill/today/statistics";
        // Each pair is an HTTP status and a body queued for the next today-figures request. Each
        // pull has to end even though its reply is unusable, or the loop cannot go on.
        for (String[] answer : new String[][]{{"200", "{\"status\":\"SUCCEED\",\"result\":null}"},
                {"200", "{\"status\":\"SUCCEED\",\"result\":{\"money\":\"lots\",\"num\":1}}"},
                {"502", "<html>502 Bad Gateway</html>"}, {"401", ""}}) {
            StandIn.answerNext(today, Integer.parseInt(answer[0]), answer[1]);
            StandIn.pullToRefresh(swipe);
        }
        // Leaves time for late handling of the last reply before comparing.
        StandIn.settle(300);
        assertEquals(fee, text(main, R.id.text_today_fee));
        // None of the four replies may have crashed the app.
        assertEquals(List.of(), StandIn.crashes());
    }

    @Test
    public void answersAfterTheStoreTabIsGoneAreDropped() {
        // StoreFragment is hosted in a bare activity so that it can be torn down without
        // MainActivity around it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, StoreFragment.getInstance()).commitNow();
        // The host is destroyed right after the fragment's requests go out, so their answers reach
        // a fragment whose activity is gone.
        host.pause().stop().destroy();
        // Waits for both the store info and today's figures to be answered, then 500 ms more, so
        // that any late callback has run before the checks for no crash and no stock warning.
        StandIn.await(() -> StandIn.answered("/data/store/info") > 0 && StandIn.answered("/data/financial/bill/today/statistics") > 0);
        StandIn.settle(500);
        assertEquals(List.of(), StandIn.crashes());
        assertNull(stockWarning());
    }

    @Test
    public void closeTheStoreAndTheNextStoreInfoShowsIt() {
        MainActivity main = storeTab();
        Checkable business = main.findViewById(R.id.switch_business);
        // The seeded store starts open.
        assertTrue(business.isChecked());
        // Showing the open state sends it once (the switch's listener): that answer comes first.
        StandIn.await(() -> StandIn.answered("/data/store/openSwitch") == 1);
        // The click flips the switch and sends the closed state; opening() then reads StandIn's
        // store record, so the server state is checked and not just the view.
        main.findViewById(R.id.switch_business).performClick();
        assertFalse(business.isChecked());
        StandIn.await(() -> !opening());

        // A new MainActivity loads the store info again, and its switch must show the closed state
        // saved on the server.
        MainActivity again = storeTab();
        assertFalse(((Checkable) again.findViewById(R.id.switch_business)).isChecked());
        // Reopening goes the same way, and a third tab must show the switch on.
        again.findViewById(R.id.switch_business).performClick();
        StandIn.await(StoreFinanceTest::opening);
        assertTrue(((Checkable) storeTab().findViewById(R.id.switch_business)).isChecked());
    }

    @Test
    public void eachEntryOpensItsScreenOrLoginWhenLoggedOut() {
        // Map.of takes at most ten pairs, and there are exactly ten entries here. Its iteration
        // order is unspecified, which is harmless because each tap is checked on its own.
        Map<Integer, Class<?>> entries = Map.of(R.id.text_store_setting, EditStoreActivity.class,
                R.id.text_food_manager, FoodManagerActivity.class, R.id.text_statistic, FormActivity.class,
                R.id.text_finance, FinanceActivity.class, R.id.text_materiel, MaterielActivity.class,
                R.id.text_history_order, HistoryActivity.class, R.id.text_month_form, MonthFormActivity.class,
                R.id.text_take_money, TakeMoneyBalanceActivity.class, R.id.relative_setting, SettingActivity.class,
                R.id.materiel_purchasing, MaterielPurchasingActivity.class);
        MainActivity main = storeTab();
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            tap(main.findViewById(e.getKey()));
            // getNextStartedActivity takes the intent off the shadow's queue, so each loop turn
            // sees only the intent from the tap it just made.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(e.getValue().getSimpleName(), next);
            assertEquals(e.getValue().getName(), next.getComponent().getClassName());
            // The statistics screen must receive the seeded school code SC01 and the settings
            // screen the user id S1001.
            if (e.getValue() == FormActivity.class) assertEquals("SC01", next.getStringExtra("school"));
            if (e.getValue() == SettingActivity.class) assertEquals("S1001", next.getStringExtra("userId"));
        }

        // Removing the stored login makes the store tab behave as logged out.
        ApiCache.getInstance().removeString("userAuthInfo");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // StoreFragment is added to a new host after the login has been removed.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StoreFragment.getInstance()).commitNow();
        // The store name view shows the logged-out text instead of a store name.
        assertEquals("注册/登录", ((TextView) host.findViewById(R.id.text_store_name)).getText().toString());
        // With no login, every entry must lead to LoginActivity instead of its own screen.
        for (int id : entries.keySet()) {
            tap(host.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void expiredLoginSendsTheUserToLogin() throws Exception {
        // A new stand-in knows no token: the stored login has expired.
        String login = ApiCache.getInstance().getString("userAuthInfo");
        // Restarting drops every token, and putting the saved login back leaves the app holding a
        // token that the new StandIn rejects.
        StandIn.start();
        ApiCache.getInstance().putString("userAuthInfo", login);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StoreFragment.getInstance()).commitNow();
        // peekNextStartedActivity waits without taking the intent off the queue, so the next line
        // can still read it.
        StandIn.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The redirect comes with the token-timeout toast from the app's resources.
        assertEquals(host.getString(R.string.token_time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void financeShowsLatestBillAndConfirmsIt() {
        MainActivity main = storeTab();
        // FinanceActivity is built from the intent the tab actually started, so it gets whatever
        // extras the tab puts on it.
        tap(main.findViewById(R.id.text_finance));
        Intent next = shadowOf(main).getNextStartedActivity();
        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class, next));
        assertEquals(View.VISIBLE, finance.findViewById(R.id.linear_finance).getVisibility());
        // These figures come from the seeded bill. Counts carry the 单 suffix, and fees carry a ¥
        // prefix with two decimals.
        assertEquals("2单", text(finance, R.id.text_effective_yesterday_count));
        assertEquals("¥ 83.50", text(finance, R.id.text_effective_yesterday_fee));
        assertEquals("2单", text(finance, R.id.text_invalid_count));
        assertEquals("¥ 33.00", text(finance, R.id.text_invalid_fee));
        assertEquals("4单", text(finance, R.id.text_todo_count));
        assertEquals("1单", text(finance, R.id.text_process_yesterday_count));
        assertEquals("¥ 43.50", text(finance, R.id.text_process_yesterday_fee));
        // The abnormal-order count comes from its own request, so it is awaited rather than read
        // at once.
        StandIn.await(() -> text(finance, R.id.text_statistic_count).equals("1单"));
        ListView bills = finance.findViewById(R.id.list_finance_view);
        // Two bills are listed, and row 1 is a confirmed one, as the confirmed-bill test shows.
        assertEquals(2, bills.getAdapter().getCount());

        // Confirming takes two taps: the button, then the confirm of the dialog it opens.
        tap(finance.findViewById(R.id.btn_finance));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> finance.findViewById(R.id.linear_finish).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, finance.findViewById(R.id.linear_finance).getVisibility());
        // A screen built afterwards must open in the finished state, which proves StandIn saved
        // the confirmation.
        FinanceActivity again = finance(Robolectric.buildActivity(FinanceActivity.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_finish).getVisibility());
    }

    @Test
    public void appealClosesTheScreenAndTheBillShowsUnderAppeal() {
        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class));
        // The apply button starts with its appeal text.
        assertEquals("账目异常", text(finance, R.id.btn_apply));
        tap(finance.findViewById(R.id.btn_apply));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        // Until the reply comes, the latest dialog is still the confirm dialog, so the test waits
        // for a dialog that has image_close.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.image_close) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.image_close));
        // Closing the result dialog finishes the finance screen.
        assertTrue(finance.isFinishing());

        FinanceActivity again = finance(Robolectric.buildActivity(FinanceActivity.class));
        // A reopened screen shows the under-appeal text and the button no longer takes clicks.
        assertEquals("正在申诉中", text(again, R.id.btn_apply));
        assertFalse(again.findViewById(R.id.btn_apply).isClickable());
    }

    @Test
    public void refusedConfirmAndAppealShowTheServerMessage() {
        // Both screens load the same bill, so acting through the second one leaves the first one
        // stale.
        FinanceActivity stale = finance(Robolectric.buildActivity(FinanceActivity.class));
        FinanceActivity other = finance(Robolectric.buildActivity(FinanceActivity.class));
        tap(other.findViewById(R.id.btn_apply));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.image_close) != null);
        // The stale screen still offers an appeal. The server refuses it, its message appears as a
        // toast, and the screen stays open.
        tap(stale.findViewById(R.id.btn_apply));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> "该账单正在申诉中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());

        tap(other.findViewById(R.id.btn_finance));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> other.findViewById(R.id.linear_finish).getVisibility() == View.VISIBLE);
        // A confirm from the stale screen is refused the same way, and its linear_finance stays
        // visible.
        tap(stale.findViewById(R.id.btn_finance));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> "该账单已对账".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, stale.findViewById(R.id.linear_finance).getVisibility());
    }

    @Test
    public void billOrdersListBothTabsAndOpenDetails() throws Exception {
        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class));
        tap(finance.findViewById(R.id.text_finance_info));
        Intent next = shadowOf(finance).getNextStartedActivity();
        assertEquals(FinanceInfoActivity.class.getName(), next.getComponent().getClassName());
        // applyType must be 0 on the intent the finance screen starts, and -1 would mean the extra
        // is missing.
        assertEquals(0, next.getIntExtra("applyType", -1));

        FinanceInfoActivity info = Robolectric.buildActivity(FinanceInfoActivity.class, next).setup().get();
        ViewPager pager = info.findViewById(R.id.order_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is HasFinanceFragment and page 1 is UnFinanceFragment, and the test waits until
        // the pager has created both views.
        HasFinanceFragment has = (HasFinanceFragment) pages.getItem(0);
        UnFinanceFragment un = (UnFinanceFragment) pages.getItem(1);
        StandIn.await(() -> has.getView() != null && un.getView() != null);
        ListView hasList = has.getView().findViewById(R.id.list_order_view), unList = un.getView().findViewById(R.id.list_order_view);
        StandIn.await(() -> hasList.getAdapter().getCount() > 0 && unList.getAdapter().getCount() > 0);
        // The seeded bill orders split into D1010 and D1014 on page 0 and D1012 and D1013 on page
        // 1, in list order.
        assertEquals(List.of("D1010", "D1014"), orderNos(hasList));
        assertEquals(List.of("D1012", "D1013"), orderNos(unList));

        // Tapping text_un_finance switches the pager to page 1.
        tap(info.findViewById(R.id.text_un_finance));
        assertEquals(1, pager.getCurrentItem());
        // performItemClick returns true only if the list's item-click listener ran, and the detail
        // intent then carries that row's order number.
        assertTrue(shadowOf(unList).performItemClick(0));
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D1012", detail.getStringExtra("orderNo"));

        // A refresh that fails (the login expired) ends, so the pull after a new login loads again.
        String login = ApiCache.getInstance().getString("userAuthInfo");
        // One restart both expires the login and empties the orders, so the reload after the new
        // login can only show the empty view.
        StandIn.start(d -> d.getAsJsonArray("stores").get(0).getAsJsonObject().add("orders", new JsonArray()));
        ApiCache.getInstance().putString("userAuthInfo", login);
        TwinklingRefreshLayout refresh = has.getView().findViewById(R.id.refresh_layout);
        // This refresh fails because the token is unknown, but it must still end, which
        // StandIn.refreshing reports.
        refresh.startRefresh();
        StandIn.await(() -> !StandIn.refreshing(refresh));
        StandIn.login(StandIn.SHOP_MOBILE);
        // After the new login, the next refresh loads no orders and linear_empty_view appears.
        refresh.startRefresh();
        StandIn.await(() -> has.getView().findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void confirmedBillOpensWithoutActionsAndAnEmptyRefundedTab() {
        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class));
        // Row 1 of the bill list is the confirmed bill, and its intent carries state CONFIRMED.
        assertTrue(shadowOf((ListView) finance.findViewById(R.id.list_finance_view)).performItemClick(1));
        Intent next = shadowOf(finance).getNextStartedActivity();
        assertEquals("CONFIRMED", next.getStringExtra("state"));
        FinanceInfoActivity info = Robolectric.buildActivity(FinanceInfoActivity.class, next).setup().get();
        // A confirmed bill opens with linear_action hidden.
        assertEquals(View.GONE, info.findViewById(R.id.linear_action).getVisibility());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) info.findViewById(R.id.order_pager)).getAdapter();
        StandIn.await(() -> pages.getItem(0).getView() != null && pages.getItem(1).getView() != null);
        ListView hasList = pages.getItem(0).getView().findViewById(R.id.list_order_view);
        View unEmpty = pages.getItem(1).getView().findViewById(R.id.linear_empty_view);
        // Page 0 must list D1015 while page 1 shows its empty view.
        StandIn.await(() -> hasList.getAdapter().getCount() > 0 && unEmpty.getVisibility() == View.VISIBLE);
        assertEquals(List.of("D1015"), orderNos(hasList));
    }

    @Test
    public void abnormalOrdersOpenFromTheFinanceScreen() {
        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class));
        // The count must read 1单 before the entry is used, and the list it opens then holds the
        // one abnormal order D1014.
        StandIn.await(() -> text(finance, R.id.text_statistic_count).equals("1单"));
        tap(finance.findViewById(R.id.relative_error_order));
        Intent next = shadowOf(finance).getNextStartedActivity();
        assertEquals(FinanceErrorActivity.class.getName(), next.getComponent().getClassName());

        FinanceErrorActivity errors = Robolectric.buildActivity(FinanceErrorActivity.class, next).setup().get();
        ListView list = errors.findViewById(R.id.list_order_view);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(List.of("D1014"), orderNos(list));
        assertTrue(shadowOf(list).performItemClick(0));
        // The order-number extra must match the tapped row.
        assertEquals("D1014", shadowOf(errors).getNextStartedActivity().getStringExtra("orderNo"));
    }

    @Test
    public void abnormalAndBillOrdersLoadAFailedPageAgainAndARefreshDropsGoneRows() throws Exception {
        // Ten more abnormal orders in yesterday's bill: eleven abnormal orders, twelve bill orders.
        StandIn.start(data -> {
            // The edit reaches into the first store's orders before StandIn serves them.
            JsonArray orders = data.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonArray("orders");
            JsonObject abnormal = StreamSupport.stream(orders.spliterator(), false).map(JsonElement::getAsJsonObject)
                    .filter(o -> o.get("order_no").getAsString().equals("D1014")).findFirst().orElseThrow();
            // Ten deep copies of D1014, numbered D1400 to D1409, make 1 + 10 = 11 abnormal orders,
            // and 12 bill orders counting D1010.
            for (int i = 0; i < 10; i++) {
                JsonObject copy = abnormal.deepCopy();
                copy.addProperty("order_no", "D140" + i);
                orders.add(copy);
            }
        });
        StandIn.login(StandIn.SHOP_MOBILE);
        FinanceErrorActivity errors = Robolectric.buildActivity(FinanceErrorActivity.class).setup().get();
        TwinklingRefreshLayout errorRefresh = errors.findViewById(R.id.refresh_layout);
        ListView errorList = errors.findViewById(R.id.list_order_view);
        // The first load shows 10 of the 11 abnormal orders, and load more has to bring in the
        // 11th.
        loadMoreAfterAFailure(errorRefresh, errorList, "/data/financial/bill/abnormal/page", 10, 11);

        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class));
        tap(finance.findViewById(R.id.text_finance_info));
        FinanceInfoActivity info = Robolectric.buildActivity(FinanceInfoActivity.class, shadowOf(finance).getNextStartedActivity()).setup().get();
        HasFinanceFragment has = (HasFinanceFragment) ((FragmentPagerAdapter) ((ViewPager) info.findViewById(R.id.order_pager)).getAdapter()).getItem(0);
        StandIn.await(() -> has.getView() != null);
        // The bill tab goes the same way, from 10 rows to 12.
        loadMoreAfterAFailure(has.getView().findViewById(R.id.refresh_layout), has.getView().findViewById(R.id.list_order_view),
                "/data/financial/bill/day/list", 10, 12);

        // The orders are set right: a refresh finds no abnormal order any more.
        StandIn.answerNext("/data/financial/bill/abnormal/page", 200, "{\"status\":\"SUCCEED\",\"result\":{\"total\":0,\"records\":[]}}");
        // The queued empty page must bring the count down to 0, so a refresh replaces the rows
        // instead of adding to them.
        errorRefresh.startRefresh();
        StandIn.await(() -> errorList.getAdapter().getCount() == 0);
    }

    @Test
    public void malformedOrderRepliesEndTheLoadWithoutACrash() {
        // The reply claims SUCCEED, but records is an object where a list is read.
        String malformed = "{\"status\":\"SUCCEED\",\"result\":{\"records\":{}}}";
        // The reply is queued before the screen exists, so the first load gets it.
        StandIn.answerNext("/data/financial/bill/abnormal/page", 200, malformed);
        FinanceErrorActivity errors = Robolectric.buildActivity(FinanceErrorActivity.class).setup().get();
        StandIn.await(() -> StandIn.answered("/data/financial/bill/abnormal/page") == 1);
        TwinklingRefreshLayout errorRefresh = errors.findViewById(R.id.refresh_layout);
        // The malformed reply has been answered; this refresh gets StandIn's own data and must
        // show the one abnormal order, so the failed load does not block later ones.
        errorRefresh.startRefresh();
        StandIn.await(() -> ((ListView) errors.findViewById(R.id.list_order_view)).getAdapter().getCount() == 1);

        // The bill screen, its bills and their statistics malformed.
        StandIn.answerNext("/data/financial/bill/abnormal/statistics", 200, "{\"status\":\"SUCCEED\",\"result\":[1]}");
        StandIn.answerNext("/data/financial/bill/day7/list", 200, "{\"status\":\"SUCCEED\",\"result\":{\"billDate\":[]}}");
        // This screen is built and left alone; it only has to survive both replies, and crashes
        // are checked at the end.
        Robolectric.buildActivity(FinanceActivity.class).setup();
        StandIn.await(() -> StandIn.answered("/data/financial/bill/abnormal/statistics") == 1
                && StandIn.answered("/data/financial/bill/day7/list") == 1);
        StandIn.settle(300);

        // Even with the refunded list malformed, page 0 must still fill with its two orders.
        StandIn.answerNext("/data/financial/bill/day/refunded/list", 200, malformed);
        FinanceActivity finance = finance(Robolectric.buildActivity(FinanceActivity.class));
        tap(finance.findViewById(R.id.text_finance_info));
        FinanceInfoActivity info = Robolectric.buildActivity(FinanceInfoActivity.class, shadowOf(finance).getNextStartedActivity()).setup().get();
        HasFinanceFragment has = (HasFinanceFragment) ((FragmentPagerAdapter) ((ViewPager) info.findViewById(R.id.order_pager)).getAdapter()).getItem(0);
        StandIn.await(() -> has.getView() != null && StandIn.answered("/data/financial/bill/day/refunded/list") == 1);
        ListView hasList = has.getView().findViewById(R.id.list_order_view);
        StandIn.await(() -> hasList.getAdapter().getCount() == 2);
        TwinklingRefreshLayout refresh = has.getView().findViewById(R.id.refresh_layout);
        // Two bad bill-list replies arrive in turn. Each refresh must end, as StandIn.busy
        // reports.
        for (String reply : new String[]{malformed, "{\"status\":\"SUCCEED\",\"result\":null}"}) {
            StandIn.answerNext("/data/financial/bill/day/list", 200, reply);
            refresh.startRefresh();
            StandIn.await(() -> !StandIn.busy(refresh));
        }
        // A last refresh with StandIn's own reply must show D1010 and D1014 again.
        refresh.startRefresh();
        StandIn.await(() -> !StandIn.busy(refresh));
        assertEquals(List.of("D1010", "D1014"), orderNos(hasList));
        assertEquals(List.of(), StandIn.crashes());
    }

    /** A load-more that fails, then one that loads: the list shows every order of both pages. */
    private static void loadMoreAfterAFailure(TwinklingRefreshLayout refresh, ListView list,
                                              String path, int firstPage, int all) {
        // Waits for the first page, then 300 ms more, so that no load is still running when the
        // failure is queued.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == firstPage);
        StandIn.settle(300);
        // The failed load-more must end before the second one starts.
        StandIn.failNext(path);
        refresh.startLoadMore();
        StandIn.await(() -> !StandIn.busy(refresh));
        // The second load-more must still fetch what the failure missed, bringing the count to
        // all, for example 10 + 1 = 11 abnormal orders or 10 + 2 = 12 bill orders.
        refresh.startLoadMore();
        StandIn.await(() -> list.getAdapter().getCount() == all);
    }

    private static MainActivity storeTab() {
        // Builds MainActivity through setup, then opens the store tab with the me menu item.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.linear_main_menu_me));
        // The seeded store name marks that the store info has loaded, and callers rely on this
        // before reading the tab.
        StandIn.await(() -> text(main, R.id.text_store_name).equals("好味道快餐（一食堂店）"));
        return main;
    }

    private static Dialog stockWarning() {
        // Returns the first MaterielWarnDialog among the dialogs shown so far, or null when none
        // was shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterielWarnDialog).findFirst().orElse(null);
    }

    private static boolean opening() {
        // Reads StandIn's own record for store S1001, so the open state is checked at the server
        // rather than on screen.
        return StandInServer.store("S1001").getAsJsonObject("info").get("opening").getAsBoolean();
    }

    private static FinanceActivity finance(ActivityController<FinanceActivity> controller) {
        FinanceActivity finance = controller.setup().get();
        // Returns only once the bill list has rows, so callers can read the figures and tap bills
        // right away.
        StandIn.await(() -> ((ListView) finance.findViewById(R.id.list_finance_view)).getAdapter().getCount() > 0);
        return finance;
    }

    private static List<String> orderNos(ListView list) {
        List<String> out = new ArrayList<>();
        // Every adapter item must be a FinanceOrderInfo, or the cast throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((FinanceOrderInfo) list.getAdapter().getItem(i)).getOrderNo());
        return out;
    }

    private static void tap(View view) {
        // First lets pending main-looper work, including tasks timed within two seconds, run, so
        // that the view reflects what has already happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test here.
        assertTrue(view.performClick());
        // Runs what the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
