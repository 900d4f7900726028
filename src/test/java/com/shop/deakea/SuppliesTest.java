/*
 * Robolectric tests that drive the supplies screens through taps and dialogs: the info page,
 * ordering from stock, the "my orders" list with paging, confirming receipt, reporting a problem
 * and cancelling. Each test reaches MaterielActivity or MaterielPurchasingActivity either from
 * MainActivity's "me" menu or by building the activity directly. It then checks toasts, the
 * pager's current page, row labels and the intents started. The helpers at the bottom share one
 * pattern: they find views by their shown text, and they lay out the whole tree first, because
 * RecyclerView rows exist only after a layout pass. setUp starts StandIn and logs in before each
 * test, and tearDown stops it, so no test sees another's state.
 */
package com.shop.deakea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.materiel.MaterielActivity;
import com.shop.deakea.materiel.MaterielPurchasingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import stubserver.StandInServer;

/** Supplies: info page, ordering, my orders, confirm receipt or report a problem, cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SuppliesTest {

    /**
     * Start must come before login, and both run before every test, so each test begins signed in
     * as StandIn.SHOP_MOBILE.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login(StandIn.SHOP_MOBILE);
    }

    /**
     * Stopping after each test keeps orders placed or cancelled in one test from showing up in the
     * next.
     */
    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void infoPageShowsAndCallsThePlatform() {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before the first tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.linear_main_menu_me));
        tap(main.findViewById(R.id.text_materiel));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterielActivity.class.getName(), next.getComponent().getClassName());

        MaterielActivity info = Robolectric.buildActivity(MaterielActivity.class, next).setup().get();
        WebView web = info.findViewById(R.id.web_view);
        // Robolectric's WebView renders nothing, so the page is checked through the data last
        // handed to loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("物料"));
        tap(info.findViewById(R.id.text_contact));
        // The contact tap shows a dialog; the latest shown dialog is taken to be that one.
        Dialog call = ShadowDialog.getLatestDialog();
        TextView tel = call.findViewById(R.id.text_tel);
        tap(tel);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected uri is built from the dialog's own text, so the test holds for whatever
        // number the page shows.
        assertEquals("tel:" + tel.getText(), dial.getData().toString());
    }

    @Test
    public void orderSuppliesThenMyOrdersShowsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.linear_main_menu_me));
        tap(main.findViewById(R.id.materiel_purchasing));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterielPurchasingActivity.class.getName(), next.getComponent().getClassName());

        MaterielPurchasingActivity activity = Robolectric.buildActivity(MaterielPurchasingActivity.class, next).setup().get();
        // Page 0 of the pager is the stock list; rows are looked up by their spec text.
        View stock = page(activity, 0);
        StandIn.await(() -> find(stock, "规格：750ml") != null);
        assertNotNull(find(stock, "打包袋"));
        assertNotNull(find(stock, "库存：150  本月已用：110"));
        // Three plus taps and one minus are a net change of +2, so a count that starts at 0 ends
        // at the "2" asserted below.
        for (int i = 0; i < 3; i++) tap(plus(row(find(stock, "规格：750ml"))));
        tap(minus(row(find(stock, "规格：750ml"))));
        assertEquals("2", ((TextView) row(find(stock, "规格：750ml")).findViewById(R.id.et_num)).getText().toString());
        tap(stock.findViewById(R.id.tv_confirm_order));
        // A successful order also switches the pager to page 1, which the next line checks.
        StandIn.await(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.test_view_pager)).getCurrentItem());
        View orders = page(activity, 1);
        // The newest order is row 0, so the wait is for that row to show quantity 2, not just for
        // any rows.
        StandIn.await(() -> !rows(orders).isEmpty() && find(rows(orders).get(0), "申请数量：2") != null);
        View newest = rows(orders).get(0);
        assertNotNull(find(newest, "申请数量：2"));
        assertNotNull(find(newest, "规格：750ml"));
        // A new order starts in the waiting-for-supplier state.
        assertEquals("待分配供应商", state(newest).getText().toString());
    }

    @Test
    public void orderWithoutItemOrWithZeroIsRefused() {
        MaterielPurchasingActivity activity = Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get();
        View stock = page(activity, 0);
        StandIn.await(() -> find(stock, "规格：500ml") != null);
        // Confirming with nothing chosen gives the none-chosen refusal; after a minus tap on the
        // 500ml row, the same button gives the zero-count refusal instead.
        tap(stock.findViewById(R.id.tv_confirm_order));
        assertEquals("还未选择任何物料", ShadowToast.getTextOfLatestToast());
        tap(minus(row(find(stock, "规格：500ml"))));
        tap(stock.findViewById(R.id.tv_confirm_order));
        assertEquals("物料不能为0", ShadowToast.getTextOfLatestToast());
        // After settling, the pager is still on page 0, so neither refusal placed an order.
        StandIn.settle(200);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.test_view_pager)).getCurrentItem());
    }

    @Test
    public void myOrdersShowEachStateAndPage() {
        MaterielPurchasingActivity activity = Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get();
        // openOrders waits for exactly 10 rows, the size of the first page.
        View orders = openOrders(activity);
        List<String> labels = new ArrayList<>();
        // The first five rows cover all five state labels, in this order.
        for (View r : rows(orders).subList(0, 5)) labels.add(state(r).getText().toString());
        assertEquals(List.of("待分配供应商", "待配送", "已送达待确认", "已完成", "订单已取消"), labels);
        // Only an order waiting for a supplier shows its cancel button: row 0 shows it and row 1
        // does not.
        assertEquals(View.VISIBLE, rows(orders).get(0).findViewById(R.id.tv_order_cancel).getVisibility());
        assertEquals(View.GONE, rows(orders).get(1).findViewById(R.id.tv_order_cancel).getVisibility());

        TwinklingRefreshLayout refresh = orders.findViewById(R.id.refresh_layout);
        // Load more appends one row (10 to 11), and that row is WL0911.
        refresh.startLoadMore();
        StandIn.await(() -> rows(orders).size() == 11);
        assertNotNull(find(rows(orders).get(10), "申请单号：WL0911"));
        // A second load more adds nothing: it toasts that there is no more data, and the count
        // stays 11.
        refresh.startLoadMore();
        StandIn.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(orders).size());
        // Refresh reloads from the first page, so the list drops back to 10 rows.
        refresh.startRefresh();
        StandIn.await(() -> rows(orders).size() == 10);
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() {
        View orders = openOrders(Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get());
        TwinklingRefreshLayout refresh = orders.findViewById(R.id.refresh_layout);
        // The order list request is made to fail once. That failure also toasts "no more data",
        // yet the next load more still brings row 11, so the failed page is asked for again rather
        // than skipped.
        StandIn.failNext("/order/materiel/order/list");
        refresh.startLoadMore();
        StandIn.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        refresh.startLoadMore();
        StandIn.await(() -> rows(orders).size() == 11);
        assertNotNull(find(rows(orders).get(10), "申请单号：WL0911"));
    }

    @Test
    public void confirmReceiptCompletesTheOrder() {
        View orders = openOrders(Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get());
        // WL1003 is the delivered-awaiting-confirmation row; tapping its state label opens the
        // dialog that offers "confirm" and "has problem".
        tap(state(orderRow(orders, "WL1003")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_make_sure));
        StandIn.await(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await(() -> "已完成".equals(state(orderRow(orders, "WL1003")).getText().toString()));
    }

    @Test
    public void reportProblemSendsTheChosenReasons() {
        View orders = openOrders(Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get());
        tap(state(orderRow(orders, "WL1003")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_has_problem));
        Dialog reasons = ShadowDialog.getLatestDialog();
        layout(reasons.getWindow().getDecorView());
        // The reason checkboxes are found by their label text; "破损" is one of them.
        CheckBox damaged = (CheckBox) find(reasons.getWindow().getDecorView(), "破损");
        tap(damaged);
        tap(reasons.findViewById(R.id.tv_confirm));
        StandIn.await(() -> "问题已提交，平台将尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // The reasons dialog closes only after a successful submit.
        assertFalse(reasons.isShowing());
    }

    @Test
    public void reportWithoutReasonIsRefused() {
        View orders = openOrders(Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get());
        tap(state(orderRow(orders, "WL1003")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_has_problem));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请至少选择一个原因", ShadowToast.getTextOfLatestToast());
        // The latest toast is still the refusal after settling, so no later reply replaced it.
        StandIn.settle(300);
        assertEquals("请至少选择一个原因", ShadowToast.getTextOfLatestToast());
        // Nothing was sent: the stand-in's order has no problem reported.
        JsonObject order = StreamSupport.stream(StandInServer.store("S1001").getAsJsonArray("materielOrders").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(o -> o.get("orderNo").getAsString().equals("WL1003")).findFirst().get();
        // This passes when abnormalState is missing or empty on WL1004's sibling WL1003, that is,
        // when no problem was stored for the order.
        assertFalse(order.has("abnormalState") && !order.get("abnormalState").getAsString().isEmpty());
    }

    @Test
    public void confirmingAFinishedOrderShowsTheRefusal() {
        View orders = openOrders(Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get());
        // WL1004 is already finished, yet its state label still opens the dialog; the refusal
        // comes back as a toast and the label stays "已完成".
        tap(state(orderRow(orders, "WL1004")));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_make_sure));
        StandIn.await(() -> "订单当前状态不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", state(orderRow(orders, "WL1004")).getText().toString());
    }

    @Test
    public void cancelAnOrderWaitingForASupplier() {
        View orders = openOrders(Robolectric.buildActivity(MaterielPurchasingActivity.class).setup().get());
        // The cancel button opens a notation dialog, whose text_content holds the question and
        // whose text_confirm accepts.
        tap(orderRow(orders, "WL1001").findViewById(R.id.tv_order_cancel));
        Dialog notation = ShadowDialog.getLatestDialog();
        assertEquals("是否取消订单", ((TextView) notation.findViewById(R.id.text_content)).getText().toString());
        tap(notation.findViewById(R.id.text_confirm));
        StandIn.await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await(() -> "订单已取消".equals(state(orderRow(orders, "WL1001")).getText().toString()));
        assertEquals(View.GONE, orderRow(orders, "WL1001").findViewById(R.id.tv_order_cancel).getVisibility());
    }

    // ---- helpers ----

    /** Taps the view once the double-tap guards' interval has passed. */
    static void tap(View view) {
        // Idling for 2 seconds first moves the paused main looper's clock past the double-tap
        // guard's interval, so back-to-back taps are not swallowed; the idle after the click runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View openOrders(MaterielPurchasingActivity activity) {
        // setChecked(1) turns to the "my orders" page; the wait below returns only once its first
        // page of 10 rows is on screen.
        activity.setChecked(1);
        View orders = page(activity, 1);
        StandIn.await(() -> rows(orders).size() == 10);
        return orders;
    }

    /** The root view of the pager's page at index, laid out. */
    static View page(androidx.fragment.app.FragmentActivity activity, int index) {
        // Idling first runs the pager's pending fragment transactions. "android:switcher:<pager
        // id>:<index>" is the tag FragmentPagerAdapter gives its fragments, so index picks the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.test_view_pager + ":" + index).getView();
    }

    /**
     * The whole window is measured and laid out at exactly 1200 by 12000 px. RecyclerView attaches
     * its row views only during layout, and the tall height lets every row of a page fit (for
     * example all 11 after a load more).
     */
    private static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1200, 12000);
    }

    /** The rows of the page's (outer) list. */
    static List<View> rows(View page) {
        layout(page);
        RecyclerView list = page.findViewById(R.id.list_order_view);
        List<View> rows = new ArrayList<>();
        // Only rows that are attached as children are returned, that is, the ones created in the
        // last layout pass.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View orderRow(View orders, String orderNo) {
        // Rows are matched on their "申请单号：" text. A missing order throws AssertionError with its
        // number, so the test fails with a readable message.
        for (View r : rows(orders)) if (find(r, "申请单号：" + orderNo) != null) return r;
        throw new AssertionError("no row " + orderNo);
    }

    private static TextView state(View orderRow) {
        // This state label is also what opens the confirm / problem dialog on delivered orders.
        return orderRow.findViewById(R.id.tv_order_state);
    }

    /** The row of the innermost list that holds the view. */
    private static View row(View inside) {
        View v = inside;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The minus and plus buttons beside the count. */
    private static View minus(View childRow) {
        // This relies on the count's parent holding the minus button at child 0, the count at
        // child 1 and the plus button at child 2.
        return ((ViewGroup) childRow.findViewById(R.id.et_num).getParent()).getChildAt(0);
    }

    private static View plus(View childRow) {
        return ((ViewGroup) childRow.findViewById(R.id.et_num).getParent()).getChildAt(2);
    }

    /** The first shown view whose text is the given text, or null. */
    static View find(View root, String text) {
        // Layout runs before the search, so rows the lists have not created yet can be matched.
        layout(root);
        return findIn(root, text);
    }

    private static View findIn(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree. The search is depth-first, parent
        // before children, and stops at the first match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findIn(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
