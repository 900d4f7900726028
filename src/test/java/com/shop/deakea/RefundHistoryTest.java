/*
 * Robolectric tests of the refund request list and the three-tab order history against
 * StandInServer: agreeing to or refusing a refund moves an order between lists, and the history
 * tabs are checked for content, details, paging, refresh, empty data, malformed replies and reused
 * rows. The refund list fragment is hosted in a bare AppCompatActivity by refunds(), and a history
 * tab is reached by tapping its label and taking that tab's fragment from the pager adapter. The
 * tall screen from the config qualifier, together with the fixed layout in row(), keeps every row
 * laid out as a child so rows can be read by position. Each tap advances the main looper two
 * seconds before clicking and runs posted work after it.
 */
package com.shop.deakea;

import static com.shop.deakea.NewOrdersTest.refreshAfterReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.history.HistoryActivity;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.RefundOrderActivity;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.fragment.todo.RefundOrderChildFragment;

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

/** Refund requests and order history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RefundHistoryTest {

    /**
     * Every test starts from seeded data with the shop account logged in; tests that need other
     * data restart the server and log in again.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login(StandIn.SHOP_MOBILE);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void agreeToRefundMovesTheOrderToRefunded() {
        ActivityController<AppCompatActivity> host = refunds();
        ListView list = host.get().findViewById(R.id.list_order_view);
        // The seed has one pending refund request, D1011.
        assertEquals(List.of("D1011"), orderNos(list));
        String screen = StandIn.screen(host.get());
        assertTrue(screen, screen.contains("退款原因 饭菜洒了"));
        // The countdown depends on when the test runs, so only its form is fixed: an hour of 01
        // with minutes 40 to 59, followed by the auto-refusal label.
        assertTrue(screen, screen.matches("(?s).*01:[45]\\d:\\d\\d 自动拒绝退款.*"));

        // Agreeing asks for confirmation in a dialog before anything is sent.
        tap(row(list, 0).findViewById(R.id.btn_agree));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await(() -> list.getAdapter().getCount() == 0);
        // With no requests left the empty view shows.
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.linear_empty_view).getVisibility());

        HistoryActivity history = history();
        // Tab 2 is the refunded list; D1011 now comes before the seeded D1012.
        ListView refunded = page(history, 2).findViewById(R.id.list_order_view);
        StandIn.await(() -> orderNos(refunded).contains("D1011"));
        assertEquals(List.of("D1011", "D1012"), orderNos(refunded));
        ListView finished = page(history, 0).findViewById(R.id.list_order_view);
        StandIn.await(() -> finished.getAdapter().getCount() > 0);
        // A refunded order no longer shows among finished ones.
        assertFalse(orderNos(finished).contains("D1011"));
    }

    @Test
    public void refuseWithReasonSendsItBackToFinished() {
        ActivityController<AppCompatActivity> host = refunds();
        ListView list = host.get().findViewById(R.id.list_order_view);
        tap(row(list, 0).findViewById(R.id.btn_refuse));
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        // Refusing opens a separate screen for the reason, given the order number as an extra.
        assertEquals(RefundOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1011", next.getStringExtra("orderNo"));

        RefundOrderActivity refuse = Robolectric.buildActivity(RefundOrderActivity.class, next).setup().get();
        EditText reason = refuse.findViewById(R.id.edit_content);
        tap(refuse.findViewById(R.id.btn_confirm));
        // An empty reason is refused with a toast before any request.
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        // 120 characters are cut to the 100-character limit, so the counter reads 100/100; the
        // eight-character reason then reads 8/100.
        reason.setText("长".repeat(120));
        assertEquals("100/100", ((TextView) refuse.findViewById(R.id.text_limit)).getText().toString());
        reason.setText("餐品已送达且完好");
        assertEquals("8/100", ((TextView) refuse.findViewById(R.id.text_limit)).getText().toString());
        tap(refuse.findViewById(R.id.btn_confirm));
        StandIn.await(refuse::isFinishing);

        // Pausing and resuming the host makes the list load again, after which the refused request
        // is gone.
        host.pause().resume();
        StandIn.await(() -> list.getAdapter().getCount() == 0);
        HistoryActivity history = history();
        ListView finished = page(history, 0).findViewById(R.id.list_order_view);
        StandIn.await(() -> orderNos(finished).contains("D1011"));
        ListView refunded = page(history, 2).findViewById(R.id.list_order_view);
        StandIn.await(() -> refunded.getAdapter().getCount() > 0);
        // The refused order returns to finished, and refunded still holds only the seeded D1012.
        assertEquals(List.of("D1012"), orderNos(refunded));
    }

    @Test
    public void answerToAnAlreadyAnsweredRequestShowsTheRefusal() {
        ActivityController<AppCompatActivity> host = refunds();
        ListView list = host.get().findViewById(R.id.list_order_view);
        tap(row(list, 0).findViewById(R.id.btn_refuse));
        Intent refuseIntent = shadowOf(host.get()).getNextStartedActivity();
        // Both refuse screens are built from the same intent before either submits, so the second
        // one answers a request that the first has already closed.
        RefundOrderActivity first = Robolectric.buildActivity(RefundOrderActivity.class, refuseIntent).setup().get();
        RefundOrderActivity second = Robolectric.buildActivity(RefundOrderActivity.class, refuseIntent).setup().get();
        ((EditText) first.findViewById(R.id.edit_content)).setText("不同意");
        tap(first.findViewById(R.id.btn_confirm));
        StandIn.await(first::isFinishing);

        ((EditText) second.findViewById(R.id.edit_content)).setText("也不同意");
        tap(second.findViewById(R.id.btn_confirm));
        // The server refuses the second answer with a toast and the screen stays open.
        StandIn.await(() -> "该订单没有待处理的退款申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());

        // The toast count is taken first because the expected text is the same as the previous
        // toast's, so only a new toast shows that the agree reply arrived.
        int toasts = ShadowToast.shownToastCount();
        // The list still shows the stale row, and agreeing from it meets the same refusal.
        tap(row(list, 0).findViewById(R.id.btn_agree));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("该订单没有待处理的退款申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsFinishedCancelledRefundedAndOpensDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.linear_main_menu_me));
        tap(main.findViewById(R.id.text_history_order));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        ListView finished = page(history, 0).findViewById(R.id.list_order_view);
        ListView cancelled = page(history, 1).findViewById(R.id.list_order_view);
        ListView refunded = page(history, 2).findViewById(R.id.list_order_view);
        StandIn.await(() -> finished.getAdapter().getCount() > 0 && cancelled.getAdapter().getCount() > 0
                && refunded.getAdapter().getCount() > 0);
        // Finished orders come in the server's list order D1011, D1010, D1014, D1015.
        assertEquals(List.of("D1011", "D1010", "D1014", "D1015"), orderNos(finished));
        assertEquals(List.of("D1013"), orderNos(cancelled));
        assertEquals(List.of("D1012"), orderNos(refunded));

        tap(history.findViewById(R.id.text_history_cancel));
        // Tapping the cancelled label turns the pager to page 1.
        assertEquals(1, ((ViewPager) history.findViewById(R.id.history_pager)).getCurrentItem());
        assertTrue(shadowOf(cancelled).performItemClick(0));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking a cancelled row opens its details with its order number.
        assertEquals("D1013", detail.getStringExtra("orderNo"));
    }

    @Test
    public void refreshLoadMoreAndOfflineRows() throws Exception {
        StandIn.start(data -> {
            // Four offline finished orders are added, one and three deep copies sharing D1099, so
            // finished has 4 + 4 = 8 orders, of which the first page shows 7.
            JsonObject offline = JsonParser.parseString("{\"order_no\": \"D1099\", \"short_no\": 99, \"state\": \"FINISH\","
                    + " \"delivery_type\": \"self\", \"type\": \"OFFLINE\", \"created_time\": \"now-3d\", \"complete_time\": \"now-3d\","
                    + " \"goods\": []}").getAsJsonObject();
            store(data).getAsJsonArray("orders").add(offline);
            for (int i = 0; i < 3; i++) store(data).getAsJsonArray("orders").add(offline.deepCopy());
        });
        StandIn.login(StandIn.SHOP_MOBILE);
        HistoryActivity history = history();
        ListView finished = page(history, 0).findViewById(R.id.list_order_view);
        StandIn.await(() -> finished.getAdapter().getCount() == 7);
        TwinklingRefreshLayout refresh = page(history, 0).findViewById(R.id.refresh_layout);
        refresh.startLoadMore();
        // Loading more adds the eighth row; a second load-more finds nothing and reports it with a
        // toast, leaving 8.
        StandIn.await(() -> finished.getAdapter().getCount() == 8);
        refresh.startLoadMore();
        StandIn.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, finished.getAdapter().getCount());
        refresh.startRefresh();
        // A refresh goes back to the first page only, so the count drops to 7.
        StandIn.await(() -> finished.getAdapter().getCount() == 7);

        shadowOf(history).clearNextStartedActivities();
        // Row 6 starts no activity, while row 0 opens D1011's details.
        assertTrue(shadowOf(finished).performItemClick(6));
        assertNull(shadowOf(history).getNextStartedActivity());
        assertTrue(shadowOf(finished).performItemClick(0));
        assertEquals("D1011", shadowOf(history).getNextStartedActivity().getStringExtra("orderNo"));
    }

    @Test
    public void emptyHistoryShowsEmptyViews() throws Exception {
        // The store's orders are replaced by an empty array, so all three tabs load nothing.
        StandIn.start(data -> store(data).add("orders", new JsonArray()));
        StandIn.login(StandIn.SHOP_MOBILE);
        HistoryActivity history = history();
        for (int i = 0; i < 3; i++) {
            View page = page(history, i);
            StandIn.await(() -> page.findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);
            // Each tab must show its empty view with an empty adapter.
            assertEquals(0, ((ListView) page.findViewById(R.id.list_order_view)).getAdapter().getCount());
        }
    }

    @Test
    public void malformedListReplyEndsTheLoad() {
        ActivityController<AppCompatActivity> host = refunds();
        ListView list = host.get().findViewById(R.id.list_order_view);
        // The reply gives records as a string instead of an array; the load must end and the list
        // keep D1011.
        refreshAfterReply(host.get().findViewById(R.id.refresh_layout), "/order/store/wait/refund/page",
                "{\"status\":\"SUCCEED\",\"result\":{\"total\":1,\"records\":\"D1011\"}}");
        StandIn.await(() -> orderNos(list).equals(List.of("D1011")));
    }

    @Test
    public void aRowShownAgainLeavesItsOldCountdown() {
        ActivityController<AppCompatActivity> host = refunds();
        ListView list = host.get().findViewById(R.id.list_order_view);
        // The row on screen before the refresh is kept to compare with the one after it.
        View before = row(list, 0);
        TextView oldTimer = before.findViewById(R.id.text_refund_timer);
        ((TwinklingRefreshLayout) host.get().findViewById(R.id.refresh_layout)).startRefresh();
        // A refresh builds new row views, so the top row becomes a different view object.
        StandIn.await(() -> row(list, 0) != before);
        TextView timer = row(list, 0).findViewById(R.id.text_refund_timer);
        String oldText = oldTimer.getText().toString(), text = timer.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds the old row's countdown has stopped while the new row's has moved
        // on.
        assertEquals(oldText, oldTimer.getText().toString());
        assertFalse(text.equals(timer.getText().toString()));
    }

    @Test
    public void failedLoadMoreLoadsThatPageOnRetry() throws Exception {
        // Ten more of each: fourteen finished, eleven cancelled, eleven refunded; two pages each.
        StandIn.start(data -> {
            // Copies get numbered order numbers such as D1010-0 so they differ from the originals.
            JsonArray orders = store(data).getAsJsonArray("orders");
            for (String no : new String[]{"D1010", "D1013", "D1012"}) {
                JsonObject order = order(orders, no);
                for (int i = 0; i < 10; i++) {
                    JsonObject copy = order.deepCopy();
                    copy.addProperty("order_no", no + "-" + i);
                    orders.add(copy);
                }
            }
        });
        StandIn.login(StandIn.SHOP_MOBILE);
        HistoryActivity history = history();
        // Each pair is first-page rows and all rows for finished, cancelled and refunded: 4 + 10 =
        // 14 with 7 first, 1 + 10 = 11 with 7 first, and 1 + 10 = 11 with 10 first.
        int[][] pages = {{7, 14}, {7, 11}, {10, 11}};
        for (int i = 0; i < 3; i++) {
            View page = page(history, i);
            ListView list = page.findViewById(R.id.list_order_view);
            TwinklingRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
            int first = pages[i][0], all = pages[i][1];
            StandIn.await(() -> list.getAdapter().getCount() == first);
            StandIn.settle(300);
            // Only the next request on this tab's path fails, so the first load-more fails and the
            // second, after the layout is idle, must fetch the same page and not skip it.
            StandIn.failNext(LIST_PATHS[i]);
            refresh.startLoadMore();
            StandIn.await(() -> !StandIn.busy(refresh));
            refresh.startLoadMore();
            StandIn.await(() -> list.getAdapter().getCount() == all);
        }
    }

    @Test
    public void malformedListRepliesEndTheLoadWithoutACrash() {
        HistoryActivity history = history();
        for (int i = 0; i < 3; i++) {
            View page = page(history, i);
            ListView list = page.findViewById(R.id.list_order_view);
            TwinklingRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
            StandIn.await(() -> list.getAdapter().getCount() > 0);
            StandIn.settle(300);
            List<String> shown = orderNos(list);
            String path = LIST_PATHS[i];
            // The next reply on this path has a null result; after that refresh ends, the count of
            // answers is recorded so the wait below can tell when a second, normal refresh has
            // been answered too.
            StandIn.answerNext(path, 200, "{\"status\":\"SUCCEED\",\"result\":null}");
            refresh.startRefresh();
            StandIn.await(() -> !StandIn.busy(refresh));
            int answered = StandIn.answered(path);
            refresh.startRefresh();
            StandIn.await(() -> StandIn.answered(path) > answered && !StandIn.busy(refresh));
            // Neither refresh may change the rows that were shown.
            assertEquals(shown, orderNos(list));
        }
        // No crash may have been recorded across the three tabs.
        assertEquals(List.of(), StandIn.crashes());
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnOrder() throws Exception {
        // Each page comes from its own history screen; before the change the refunded row shows a
        // refund reason and the finished row a goods count of x1.
        View refundedPage = page(history(), 2), finishedPage = page(history(), 0);
        ListView refunded = refundedPage.findViewById(R.id.list_order_view), finished = finishedPage.findViewById(R.id.list_order_view);
        StandIn.await(() -> refunded.getAdapter().getCount() == 1 && finished.getAdapter().getCount() == 4);
        assertEquals("退款原因 送餐太慢", StandIn.text(row(refunded, 0), R.id.text_apply_reason));
        assertEquals("x1", StandIn.text(row(finished, 0), R.id.text_food_total_count));

        // Newest now, each shown in the top row that showed another order before: a refunded
        // order without a refund record and a finished order without goods.
        StandIn.start(data -> {
            // Both copies are given the newest created time, so they sort to the top and take the
            // rows the originals showed.
            JsonArray orders = store(data).getAsJsonArray("orders");
            JsonObject noRecord = order(orders, "D1012").deepCopy(), noGoods = order(orders, "D1010").deepCopy();
            noRecord.addProperty("order_no", "D1112");
            noRecord.remove("refund_record");
            noGoods.addProperty("order_no", "D1110");
            noGoods.add("goods", new JsonArray());
            for (JsonObject o : List.of(noRecord, noGoods)) {
                o.addProperty("created_time", "now");
                orders.add(o);
            }
        });
        // The restart drops the earlier login, so the account logs in again before refreshing.
        StandIn.login(StandIn.SHOP_MOBILE);
        ((TwinklingRefreshLayout) refundedPage.findViewById(R.id.refresh_layout)).startRefresh();
        ((TwinklingRefreshLayout) finishedPage.findViewById(R.id.refresh_layout)).startRefresh();
        StandIn.await(() -> refunded.getAdapter().getCount() == 2 && finished.getAdapter().getCount() == 5);
        assertEquals("D1112", orderNos(refunded).get(0));
        assertFalse(StandIn.texts(row(refunded, 0)), StandIn.texts(row(refunded, 0)).contains("送餐太慢"));
        assertEquals("D1110", orderNos(finished).get(0));
        // A finished order with no goods shows empty count and fee, not the values of the order
        // shown before.
        assertEquals("", StandIn.text(row(finished, 0), R.id.text_food_total_count));
        assertEquals("", StandIn.text(row(finished, 0), R.id.text_food_total_fee));
    }

    /**
     * Paths in tab order: finished, cancelled, refunded, matching the page index.
     */
    private static final String[] LIST_PATHS = {"/order/store/completed/list", "/order/store/cancel/refund/page", "/order/store/refunded/list"};

    private static JsonObject order(JsonArray orders, String orderNo) {
        for (JsonElement o : orders) {
            if (o.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) return o.getAsJsonObject();
        }
        // Fails setup with the missing order number when the seed has no such order.
        throw new AssertionError(orderNo);
    }

    private static JsonObject store(JsonObject data) {
        // The first store in the seeded data.
        return data.getAsJsonArray("stores").get(0).getAsJsonObject();
    }

    /** The refund requests screen, hosted in a plain activity (no screen of this version adds it). */
    private static ActivityController<AppCompatActivity> refunds() {
        // commitNow attaches the fragment at once, so its list exists when looked up; the helper
        // returns only after the first load has filled it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RefundOrderChildFragment.getInstance()).commitNow();
        ListView list = host.get().findViewById(R.id.list_order_view);
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        return host;
    }

    private static HistoryActivity history() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    /** Turns the history to a tab (taps it); that tab's page. */
    private static View page(HistoryActivity history, int index) {
        // Taps the label for the given index, then takes that tab's fragment from the pager
        // adapter and waits until it has a view.
        tap(history.findViewById(new int[]{R.id.text_history_finish, R.id.text_history_cancel, R.id.text_history_refunded}[index]));
        ViewPager pager = history.findViewById(R.id.history_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        StandIn.await(() -> page.getView() != null);
        return page.getView();
    }

    private static List<String> orderNos(ListView list) {
        List<String> out = new ArrayList<>();
        // A list without an adapter yet yields an empty list, so waits can call this before the
        // first load.
        if (list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((OrderListInfoV) list.getAdapter().getItem(i)).getOrder_no());
        return out;
    }

    private static View row(ListView list, int position) {
        // Measuring and laying out the list at a fixed 1080 by 8000 pixels makes its rows
        // children; the child is found by position less the first visible one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tap(View view) {
        // Two seconds pass before the click so the guard lets it through, the click must be
        // handled, and the idle after it runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
