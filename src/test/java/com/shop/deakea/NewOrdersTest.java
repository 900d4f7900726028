package com.shop.deakea;

import static com.shop.deakea.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.finance.FinanceActivity;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.order.CancelOrderActivity;
import com.shop.deakea.order.OrderInfoActivity;
import com.shop.deakea.order.bean.newest.OrderListInfoV;
import com.shop.deakea.order.fragment.todo.DeliveryOrderFragment;
import com.shop.deakea.order.fragment.todo.TakeOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

/** New orders: list, accept, refuse with a reason, cloud print, order details. */
@RunWith(RobolectricTestRunner.class)
public class NewOrdersTest {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Set by open, or directly in emptyListShowsEmptyView, and read by the tests and helpers; each
     * test builds a new activity.
     */
    private MainActivity main;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void listShowsWaitingOrdersWithGoodsCustomerAndAge() {
        // The default data holds three waiting orders, D1001 to D1003.
        open(3);
        assertEquals(Arrays.asList("D1001", "D1002", "D1003"), orderNos(list));
        View row = row(list, 0);
        assertEquals("1", text(row.findViewById(R.id.text_short_no)));
        assertEquals("张三", text(row.findViewById(R.id.text_user)));
        assertEquals("学院路1号3栋201", text(row.findViewById(R.id.text_address)));
        assertEquals("不要辣", text(row.findViewById(R.id.text_remark)));
        assertEquals("外卖-配送", text(row.findViewById(R.id.text_order_type)));
        assertEquals("尽快送达", text(row.findViewById(R.id.text_appoint_time)));
        assertEquals("x2", text(row.findViewById(R.id.text_food_total_count)));
        assertEquals("¥ 30.00", text(row.findViewById(R.id.text_food_total_item)));
        assertEquals(2, ((ListView) row.findViewById(R.id.food_list_view)).getAdapter().getCount());
        // The age counts from the order's time (three minutes before the stand-in started).
        long age = SystemClock.elapsedRealtime() - ((Chronometer) row.findViewById(R.id.timer)).getBase();
        // The Chronometer base is on the elapsedRealtime clock, so the age shown is elapsed-now
        // minus base; the order's own time is converted to epoch milliseconds to check against it.
        long created = LocalDateTime.parse(created("D1001"), TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(age > 170_000);
        // Within two seconds of the wall-clock age, which shows the base comes from created_time
        // and not from when the row was bound.
        assertEquals(System.currentTimeMillis() - created, age, 2_000);
        // The call icon starts a dial intent whose data is a tel: URI with the customer's number.
        tap(row.findViewById(R.id.image_call));
        assertEquals("tel:13912340001", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void unreconciledBillReminderOpensFinance() {
        open(3);
        // Open has already waited for a dialog, so the latest one is the reminder.
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(text(reminder.findViewById(R.id.text_content)).contains("对账"));
        tap(reminder.findViewById(R.id.text_confirm));
        assertEquals(FinanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListShowsEmptyView() throws Exception {
        // Turns every PAID order into CLOSE_END, so nothing waits; open can't be used here because
        // it waits for rows and for the reminder.
        StandIn.start(d -> orders(d).forEach(o -> {
            if (o.getAsJsonObject().get("state").getAsString().equals("PAID")) o.getAsJsonObject().addProperty("state", "CLOSE_END");
        }));
        StandIn.login(StandIn.SHOP_MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.list_new_order);
        // Waits on the empty view, then checks that the adapter holds no rows.
        StandIn.await(() -> main.findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void loadMoreAddsPagesOfTenAndRefreshStartsAgain() throws Exception {
        // Adds twelve copies of the third order, N0 to N11, created 10 to 21 minutes ago, giving
        // 15 waiting orders.
        StandIn.start(d -> {
            JsonArray orders = orders(d);
            for (int i = 0; i < 12; i++) {
                JsonObject copy = orders.get(2).getAsJsonObject().deepCopy();
                copy.addProperty("order_no", "N" + i);
                copy.addProperty("created_time", "now-" + (10 + i) + "m");
                orders.add(copy);
            }
        });
        // The first page holds ten of the fifteen.
        open(10);
        TwinklingRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.startLoadMore();
        // 10 from the first page plus the remaining 5.
        StandIn.await(() -> list.getAdapter().getCount() == 15);
        refresh.startLoadMore();
        // A second load-more finds nothing and shows the toast; the count stays at 15.
        StandIn.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getAdapter().getCount());
        // A refresh starts from the first page again, so the list drops back to 10.
        refresh.startRefresh();
        StandIn.await(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void acceptMovesOrderToDeliveryOrTakeTab() {
        open(3);
        // The delivery and take tabs are open already: accepted orders join them without a pull to refresh.
        tap(main.findViewById(R.id.linear_main_menu_home));
        // Before any accept, the waiting-rider stage holds only D1004.
        ListView waitingRider = stage(main, "ORDER_BEE_TO_CONFIRM");
        StandIn.await(() -> orderNos(waitingRider).equals(Arrays.asList("D1004")));
        tap(main.findViewById(R.id.linear_main_menu_take));
        // Before any accept, the SELF take page holds D1008 and D1016.
        ListView self = take(main, "SELF");
        StandIn.await(() -> orderNos(self).equals(Arrays.asList("D1008", "D1016")));
        tap(main.findViewById(R.id.linear_main_menu_order));
        // This view was built for D1001 and is kept so it can be used again once D1001 has been
        // accepted.
        View row = row(list, 0);
        // Accepting D1001 leaves D1002 and D1003.
        accept(row);
        StandIn.await(() -> orderNos(list).equals(Arrays.asList("D1002", "D1003")));
        // Position 1 is now D1003.
        accept(row(list, 1));
        StandIn.await(() -> orderNos(list).equals(Arrays.asList("D1002")));

        tap(main.findViewById(R.id.linear_main_menu_home));
        // D1001 appears in the waiting-rider stage.
        StandIn.await(() -> orderNos(waitingRider).contains("D1001"));
        tap(main.findViewById(R.id.linear_main_menu_take));
        // D1003 appears on the SELF page.
        StandIn.await(() -> orderNos(self).contains("D1003"));

        // Accepted meanwhile: the server refuses and the app shows its answer.
        accept(row);
        StandIn.await(() -> "订单已被处理，无法接单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refuseWithReasonRemovesOrder() {
        open(3);
        // Position 1 is D1002.
        CancelOrderActivity cancel = openCancel(1);
        // Confirming with no reason selected only shows a toast.
        tap(cancel.findViewById(R.id.btn_confirm));
        assertEquals("请选择取消订单原因", ShadowToast.getTextOfLatestToast());
        ListView reasons = cancel.findViewById(R.id.list_reason_view);
        // Selects the second of the four reasons.
        reasons.performItemClick(null, 1, 1);
        tap(cancel.findViewById(R.id.btn_confirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认是否取消接单？", text(confirm.findViewById(R.id.text_content)));
        tap(confirm.findViewById(R.id.text_confirm));
        StandIn.await(cancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        ((TwinklingRefreshLayout) main.findViewById(R.id.refresh_layout)).startRefresh();
        // The pull above is what reloads the list; after it D1002 is gone.
        StandIn.await(() -> orderNos(list).equals(Arrays.asList("D1001", "D1003")));
    }

    @Test
    public void refusalTheServerRejectsShowsErrorAndStays() {
        open(3);
        CancelOrderActivity cancel = openCancel(0);
        accept(row(list, 0));
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        ((ListView) cancel.findViewById(R.id.list_reason_view)).performItemClick(null, 0, 0);
        tap(cancel.findViewById(R.id.btn_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        // The refusal gets the server's error toast, and the cancel screen stays open.
        StandIn.await(() -> "订单已被处理，无法拒单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
    }

    @Test
    public void printSendsOrderToBoundCloudPrinter() {
        open(3);
        tap(row(list, 0).findViewById(R.id.image_printer));
        StandIn.await(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("S1001/前台打印机/订单D1001"), StandInServer.printJobs());
    }

    @Test
    public void printWithoutBoundPrinterShowsRefusal() throws Exception {
        // Empties the store's printer list, so printing is refused and no job is recorded.
        StandIn.start(d -> store(d).add("printers", new JsonArray()));
        open(3);
        tap(row(list, 0).findViewById(R.id.image_printer));
        StandIn.await(() -> "门店还未绑定云打印机".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInServer.printJobs().isEmpty());
    }

    @Test
    public void detailsFromRowShowFeesStateRiderAndCall() {
        open(3);
        tap(main.findViewById(R.id.linear_main_menu_home));
        // The waiting-pickup stage holds D1005 among its orders.
        ListView waitingPickup = stage(main, "ORDER_BEE_TO_TAKE");
        StandIn.await(() -> orderNos(waitingPickup).contains("D1005"));
        // Clicks D1005 at its own index, which starts the detail screen with orderNo as an extra.
        waitingPickup.performItemClick(null, orderNos(waitingPickup).indexOf("D1005"), 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("D1005", next.getStringExtra("orderNo"));

        // Builds the detail screen from that same intent.
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, next).setup().get();
        // Waits for the customer name, which marks the detail load as done.
        StandIn.await(() -> "钱七".equals(text(info.findViewById(R.id.text_user))));
        assertEquals("学院路1号2栋303", text(info.findViewById(R.id.text_user_address)));
        assertEquals("骑手取餐中", text(info.findViewById(R.id.text_state)));
        assertEquals("骑手正拼命赶路中，请您耐心等待...", text(info.findViewById(R.id.text_state_desc)));
        assertEquals("无", text(info.findViewById(R.id.text_remark)));
        assertEquals("¥ 19.00", text(info.findViewById(R.id.order_info_income)));
        assertEquals("¥ 0.00", text(info.findViewById(R.id.text_delivery_fee)));
        assertEquals(1, ((ListView) info.findViewById(R.id.food_list_view)).getAdapter().getCount());

        tap(info.findViewById(R.id.image_call_user));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_tel));
        assertEquals("tel:13912340005", shadowOf(info).getNextStartedActivity().getData().toString());

        RecyclerView riders = info.findViewById(R.id.recycle_delivery_user);
        assertEquals(View.VISIBLE, riders.getVisibility());
        // The rider row is created and bound directly, not taken from a laid-out RecyclerView.
        RecyclerView.ViewHolder rider = riders.getAdapter().createViewHolder(riders, 0);
        riders.getAdapter().bindViewHolder(rider, 0);
        // Finds the rider row's call entry by its label.
        tap(withText(rider.itemView, "拨打电话"));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("骑手电话", text(call.findViewById(R.id.text_title)));
        tap(call.findViewById(R.id.text_tel));
        // The rider dialog dials the rider's number.
        assertEquals("tel:13900000011", shadowOf(info).getNextStartedActivity().getData().toString());
    }

    /**
     * Logs in, starts the main screen and waits for the new orders list to hold that many rows and
     * for the reconciliation reminder.
     */
    private void open(int rows) {
        StandIn.login(StandIn.SHOP_MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.list_new_order);
        // Waits for both the first page of rows and a dialog, so tests start only after both
        // loads; a null adapter counts as not yet loaded.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows
                && ShadowDialog.getLatestDialog() != null);
    }

    /**
     * Leaves waiting for the server's answer to the caller.
     */
    private void accept(View row) {
        tap(row.findViewById(R.id.btn_confirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认是否接单？", text(confirm.findViewById(R.id.text_content)));
        tap(confirm.findViewById(R.id.text_confirm));
    }

    private CancelOrderActivity openCancel(int position) {
        tap(row(list, position).findViewById(R.id.btn_cancel));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent must carry the order number at that position.
        assertEquals(orderNos(list).get(position), next.getStringExtra("orderNo"));
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, next).setup().get();
        ListView reasons = cancel.findViewById(R.id.list_reason_view);
        // Waits until the four refusal reasons have loaded.
        StandIn.await(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 4);
        return cancel;
    }

    /** Turns the delivery tab to one stage (taps its tab); that stage's list. */
    static ListView stage(MainActivity main, String orderType) {
        // Listed in the order of the tabs, so a stage's index is its tab position.
        List<String> stages = Arrays.asList("ORDER_BEE_TO_CONFIRM", "ORDER_BEE_TO_TAKE", "ORDER_BEE_SELF_DELIVERY", "ORDER_BEE_TO_DELIVERY");
        ((TabLayout) main.findViewById(R.id.tab_parents)).getTabAt(stages.indexOf(orderType)).select();
        // Drains the looper so the selected page's fragment and view exist before page looks them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return page(main, DeliveryOrderFragment.class, orderType);
    }

    /** Turns the take tab to the SELF or CANTEEN page (taps its header); that page's list. */
    static ListView take(MainActivity main, String type) {
        // SELF taps the self header; any other type taps the canteen header.
        tap(main.findViewById(type.equals("SELF") ? R.id.text_self_order : R.id.text_canteen_order));
        return page(main, TakeOrderFragment.class, type);
    }

    /** The list of the page of that order type in a main tab of that class. */
    private static ListView page(MainActivity main, Class<? extends Fragment> tab, String orderType) {
        // Looks through top-level fragments of the given class, then through their child fragments
        // for the one whose orderType argument matches; throws if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!tab.isInstance(f)) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.getArguments() != null && orderType.equals(child.getArguments().getString("orderType"))) {
                    // The child fragment's view must already be created.
                    return child.getView().findViewById(R.id.list_order_view);
                }
            }
        }
        throw new AssertionError("no page " + orderType);
    }

    static List<String> orderNos(ListView list) {
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list, so await polls can run before the first load.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // The adapter items are OrderListInfoV, and each contributes its order_no.
            out.add(((OrderListInfoV) list.getAdapter().getItem(i)).getOrder_no());
        }
        return out;
    }

    static View row(ListView list, int position) {
        // Builds a new view with no convertView; it is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** The shown view under root whose text is the given text. */
    static View withText(View root, String text) {
        // Depth-first in child order; returns the first match, or null when nothing matches.
        if (root instanceof TextView && text.equals(text(root))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls down once answered with that reply, then again: the second pull goes out only once the first has ended. */
    static void refreshAfterReply(TwinklingRefreshLayout refresh, String path, String reply) {
        // Counts the answers already given on this path before queuing the reply for its next
        // request.
        int asked = StandIn.answered(path);
        StandIn.answerNext(path, 200, reply);
        StandIn.await(() -> {
            refresh.startRefresh();
            // asked + 2 means the queued reply was served and then one more answer came after it;
            // startRefresh is called again on each poll until that holds.
            return StandIn.answered(path) >= asked + 2;
        });
    }

    /** A tap, past the double-tap guard. */
    static void tap(View view) {
        // Moves looper time two seconds ahead so the click guard lets this click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // performClick returns false when no click listener is set, which fails the test.
        assertTrue(view.performClick());
        // Runs the work the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time the stand-in gives the order. */
    private static String created(String orderNo) {
        // Reads the live data of store S1001, the shop account's store.
        for (JsonElement o : StandInServer.store("S1001").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) return o.getAsJsonObject().get("created_time").getAsString();
        }
        throw new AssertionError("no order " + orderNo);
    }

    private static JsonObject store(JsonObject data) {
        // The first store in the data, which holds the shop's orders and printers.
        return data.getAsJsonArray("stores").get(0).getAsJsonObject();
    }

    private static JsonArray orders(JsonObject data) {
        return store(data).getAsJsonArray("orders");
    }
}
