/*
 * Robolectric tests of MainActivity's take tab (self-pickup and canteen lists) and delivery tab
 * (four order stages with tab badges). setUp logs in through StandIn and then builds MainActivity,
 * so the activity's first requests are made signed in. Lists are reached through NewOrdersTest's
 * take and stage helpers by their keys, and rows are read with row and orderNos. Tab badges are
 * read through badge and count, and pull finds a list's refresh layout so that a test can trigger
 * load more or refresh. Each test taps buttons, confirms dialogs and then checks the lists,
 * badges, toasts, print jobs or started intents.
 */
package com.shop.deakea;

import static com.shop.deakea.NewOrdersTest.orderNos;
import static com.shop.deakea.NewOrdersTest.refreshAfterReply;
import static com.shop.deakea.NewOrdersTest.row;
import static com.shop.deakea.NewOrdersTest.stage;
import static com.shop.deakea.NewOrdersTest.take;
import static com.shop.deakea.NewOrdersTest.tap;
import static com.shop.deakea.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StandInServer;

/** Take tab (self-pickup and canteen orders) and delivery tab stages. */
@RunWith(RobolectricTestRunner.class)
public class TakeDeliveryTest {

    /**
     * Built fresh in setUp after login, so each test starts from a newly opened main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login(StandIn.SHOP_MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void takeTabListsSelfAndCanteenOrdersAndConfirmsPickup() {
        // Switching tabs first makes the take lists load before they are looked up.
        tap(main.findViewById(R.id.linear_main_menu_take));
        ListView self = take(main, "SELF"), canteen = take(main, "CANTEEN");
        // Self and canteen lists each hold two orders, in this order.
        StandIn.await(() -> orderNos(self).equals(Arrays.asList("D1008", "D1016"))
                && orderNos(canteen).equals(Arrays.asList("D1009", "D1017")));
        // The badge counts match the list sizes, 2 each.
        StandIn.await(() -> "2".equals(text(main.findViewById(R.id.text_self_count)))
                && "2".equals(text(main.findViewById(R.id.text_canteen_count))));

        View row = row(self, 0);
        assertEquals("吴十", text(row.findViewById(R.id.text_user)));
        // Confirming pickup removes D1008 and drops the self count from 2 to 1.
        tap(row.findViewById(R.id.btn_take_finish));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认用户已取餐", text(confirm.findViewById(R.id.text_content)));
        tap(confirm.findViewById(R.id.text_confirm));
        StandIn.await(() -> orderNos(self).equals(Arrays.asList("D1016")));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        StandIn.await(() -> "1".equals(text(main.findViewById(R.id.text_self_count))));
        // A load more after the removal brings nothing new: the toast appears and the list is
        // unchanged.
        pull(self).startLoadMore();
        StandIn.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("D1016"), orderNos(self));

        // The canteen list is turned to before its first row's printer is tapped. The recorded job
        // reads shop/printer/order for D1009.
        tap(main.findViewById(R.id.text_canteen_order));
        tap(row(canteen, 0).findViewById(R.id.image_printer));
        StandIn.await(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("S1001/前台打印机/订单D1009"), StandInServer.printJobs());
    }

    @Test
    public void pickupIsOffForTomorrowsAppointmentAndForRefunds() {
        tap(main.findViewById(R.id.linear_main_menu_take));
        ListView self = take(main, "SELF"), canteen = take(main, "CANTEEN");
        StandIn.await(() -> orderNos(self).size() == 2 && orderNos(canteen).size() == 2);
        // The self list's second row is tomorrow's appointment; in the canteen list, row 1 is
        // refunding and row 0 is today's order.
        View tomorrow = row(self, 1), refunding = row(canteen, 1), today = row(canteen, 0);
        assertTrue(text(tomorrow.findViewById(R.id.text_appoint_time)).startsWith("预约明天"));
        assertFalse(tomorrow.findViewById(R.id.btn_take_finish).isEnabled());
        assertEquals("用户退款中", text(refunding.findViewById(R.id.btn_take_finish)));
        assertFalse(refunding.findViewById(R.id.btn_take_finish).isEnabled());
        assertEquals("确认取餐", text(today.findViewById(R.id.btn_take_finish)));
        assertTrue(today.findViewById(R.id.btn_take_finish).isEnabled());
    }

    @Test
    public void deliveryTabShowsFourStagesWithCountsAndRiders() {
        tap(main.findViewById(R.id.linear_main_menu_home));
        // Every stage counts its orders at opening, before any is turned to.
        for (int i = 0; i < 4; i++) {
            // The loop index is copied to an effectively final local because a lambda cannot
            // capture i, which changes.
            int stage = i;
            StandIn.await(() -> "1".equals(count(stage)));
        }
        // The keys are in tab order 0 to 3, which is the index badge and count take; each stage
        // starts with one order.
        String[] stages = {"ORDER_BEE_TO_CONFIRM", "ORDER_BEE_TO_TAKE", "ORDER_BEE_SELF_DELIVERY", "ORDER_BEE_TO_DELIVERY"};
        String[] orders = {"D1004", "D1005", "D1006", "D1007"};
        for (int i = 0; i < 4; i++) {
            ListView list = stage(main, stages[i]);
            String orderNo = orders[i];
            StandIn.await(() -> orderNos(list).equals(Arrays.asList(orderNo)));
        }

        View row = row(stage(main, "ORDER_BEE_TO_TAKE"), 0);
        assertEquals("尽快送达", text(row.findViewById(R.id.text_appoint_time)));
        RecyclerView riders = row.findViewById(R.id.recycle_delivery_user);
        assertEquals(View.VISIBLE, riders.getVisibility());
        // The rider list's adapter is driven by hand, so position 0 can be checked without laying
        // out the inner RecyclerView.
        RecyclerView.ViewHolder rider = riders.getAdapter().createViewHolder(riders, 0);
        riders.getAdapter().bindViewHolder(rider, 0);
        assertTrue(NewOrdersTest.withText(rider.itemView, "配送员：王师傅") != null);
        assertEquals("骑手取餐中", text(rider.itemView.findViewById(R.id.tv_delivery_state)));
        tap(NewOrdersTest.withText(rider.itemView, "拨打电话"));
        // The call button starts a dial intent for the rider's number.
        assertEquals("tel:13900000011", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void rowButtonFollowsStageAndDeliveryType() {
        tap(main.findViewById(R.id.linear_main_menu_home));
        ListView toConfirm = stage(main, "ORDER_BEE_TO_CONFIRM"), toTake = stage(main, "ORDER_BEE_TO_TAKE");
        ListView selfDelivery = stage(main, "ORDER_BEE_SELF_DELIVERY"), delivering = stage(main, "ORDER_BEE_TO_DELIVERY");
        StandIn.await(() -> orderNos(toConfirm).size() == 1 && orderNos(toTake).size() == 1
                && orderNos(selfDelivery).size() == 1 && orderNos(delivering).size() == 1);
        // Only the to-take and self-delivery stages show the action button; to-confirm and
        // delivering hide it.
        assertEquals(View.GONE, row(toConfirm, 0).findViewById(R.id.tv_cooking_finish).getVisibility());
        assertEquals("出餐完成", text(row(toTake, 0).findViewById(R.id.tv_cooking_finish)));
        assertEquals(View.GONE, row(delivering, 0).findViewById(R.id.tv_cooking_finish).getVisibility());
        // Self-delivery: accepted 24 minutes ago with a 30-minute limit, so time is left.
        StandIn.await(() -> row(selfDelivery, 0).findViewById(R.id.text_count_down_view).getVisibility() == View.VISIBLE);
        View self = row(selfDelivery, 0);
        assertEquals("开始配送", text(self.findViewById(R.id.tv_cooking_finish)));
        // The time-out text stays hidden while the countdown still has time left.
        assertEquals(View.GONE, self.findViewById(R.id.text_time_out).getVisibility());
    }

    @Test
    public void mealPreparedMarksTheOrderInItsStage() {
        tap(main.findViewById(R.id.linear_main_menu_home));
        ListView toTake = stage(main, "ORDER_BEE_TO_TAKE");
        StandIn.await(() -> orderNos(toTake).size() == 1);
        tap(row(toTake, 0).findViewById(R.id.tv_cooking_finish));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认备餐已完成", text(confirm.findViewById(R.id.text_content)));
        tap(confirm.findViewById(R.id.text_confirm));
        StandIn.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // After preparing, the same button reads "已出餐".
        StandIn.await(() -> "已出餐".equals(text(row(toTake, 0).findViewById(R.id.tv_cooking_finish))));
        // Prepared once: the button does nothing more.
        Dialog latest = ShadowDialog.getLatestDialog();
        tap(row(toTake, 0).findViewById(R.id.tv_cooking_finish));
        // No new dialog appears, which shows the second tap was ignored.
        assertTrue(ShadowDialog.getLatestDialog() == latest);
    }

    @Test
    public void selfDeliveryStartsThenCompletes() {
        tap(main.findViewById(R.id.linear_main_menu_home));
        ListView delivering = stage(main, "ORDER_BEE_TO_DELIVERY");
        StandIn.await(() -> orderNos(delivering).equals(Arrays.asList("D1007")));
        ListView selfDelivery = stage(main, "ORDER_BEE_SELF_DELIVERY");
        StandIn.await(() -> orderNos(selfDelivery).equals(Arrays.asList("D1006")));
        // Starting delivery moves D1006 out of self-delivery. The stage shows its empty view, the
        // delivering badge goes from 1 to 2, and the self-delivery badge hides at 0.
        tap(row(selfDelivery, 0).findViewById(R.id.tv_cooking_finish));
        assertEquals("确认开始配送?", text(ShadowDialog.getLatestDialog().findViewById(R.id.text_content)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        StandIn.await(() -> orderNos(selfDelivery).isEmpty());
        // The empty view is a sibling of the list's refresh layout, so it is reached through the
        // list's grandparent.
        assertEquals(View.VISIBLE, ((View) selfDelivery.getParent().getParent()).findViewById(R.id.linear_empty_view).getVisibility());
        StandIn.await(() -> "2".equals(count(3)));
        assertEquals(View.GONE, badge(2).getVisibility());

        // Turning to 配送中 shows the started order without a pull to refresh.
        stage(main, "ORDER_BEE_TO_DELIVERY");
        // The started order D1006 is listed ahead of D1007.
        StandIn.await(() -> orderNos(delivering).equals(Arrays.asList("D1006", "D1007")));
        View row = row(delivering, 0);
        assertEquals("确认送达", text(row.findViewById(R.id.tv_cooking_finish)));
        tap(row.findViewById(R.id.tv_cooking_finish));
        assertEquals("确认已送达?", text(ShadowDialog.getLatestDialog().findViewById(R.id.text_content)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm));
        // Confirming arrival removes D1006 and leaves D1007.
        StandIn.await(() -> orderNos(delivering).equals(Arrays.asList("D1007")));
    }

    @Test
    public void emptyOrMalformedListRepliesEndTheLoad() {
        tap(main.findViewById(R.id.linear_main_menu_take));
        ListView self = take(main, "SELF");
        StandIn.await(() -> orderNos(self).size() == 2);
        // A null result and a string result in place of a list are both fed through a refresh.
        // Afterwards the list still holds both orders, so neither reply cleared it.
        refreshAfterReply(pull(self), "/order/store/confirmed/self/list", "{\"status\":\"SUCCEED\",\"result\":null}");
        refreshAfterReply(pull(self), "/order/store/confirmed/self/list", "{\"status\":\"SUCCEED\",\"result\":\"D1008\"}");
        StandIn.await(() -> orderNos(self).equals(Arrays.asList("D1008", "D1016")));

        tap(main.findViewById(R.id.linear_main_menu_home));
        ListView toConfirm = stage(main, "ORDER_BEE_TO_CONFIRM");
        StandIn.await(() -> orderNos(toConfirm).size() == 1);
        // The same holds for the to-confirm stage: a null result leaves D1004 listed.
        refreshAfterReply(pull(toConfirm), "/order/store/no_delivery/list", "{\"status\":\"SUCCEED\",\"result\":null}");
        StandIn.await(() -> orderNos(toConfirm).equals(Arrays.asList("D1004")));
    }

    /** The count badge on a stage's tab in the delivery tab. */
    private TextView badge(int stage) {
        // Each tab's custom view holds its count badge; the stage index is the tab position.
        return ((TabLayout) main.findViewById(R.id.tab_parents)).getTabAt(stage).getCustomView().findViewById(R.id.tab_host_count_text);
    }

    private String count(int stage) {
        // Null is returned while the badge is hidden, so a check for "1" stays false until the
        // badge is visible.
        return badge(stage).getVisibility() == View.VISIBLE ? text(badge(stage)) : null;
    }

    /** The pull-to-refresh layout around a list. */
    private static TwinklingRefreshLayout pull(ListView list) {
        View v = list;
        while (!(v instanceof TwinklingRefreshLayout)) v = (View) v.getParent();
        return (TwinklingRefreshLayout) v;
    }
}
