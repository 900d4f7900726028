package com.shop.deakea;

import static com.shop.deakea.StandIn.text;
import static com.shop.deakea.SuppliesTest.find;
import static com.shop.deakea.SuppliesTest.page;
import static com.shop.deakea.SuppliesTest.rows;
import static com.shop.deakea.SuppliesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shop.deakea.around.AroundOrderDetailActivity;
import com.shop.deakea.around.AroundOrderlistActivity;
import com.shop.deakea.form.TakeMoneyBalanceActivity;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.setting.SettingActivity;
import com.shop.deakea.store.EditStoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;

import stubserver.StandInServer;

/** The periphery store: home, open or close, coupon orders, detail, scan and mark used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PeripheryTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Every test starts out logged in as the periphery account; one test logs in again as the
        // shop account.
        StandIn.login(StandIn.PERIPHERY_MOBILE);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void homeShowsStoreAndTodayAndOpensItsEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The store name marks the home load as done.
        StandIn.await(() -> text(main, R.id.text_store_name).equals("校园周边·茶语奶茶"));
        // A pull ends when today's figures have come: coupons sold today (paid one and three hours
        // ago: 5.00 and 8.00).
        StandIn.pullToRefresh(main.findViewById(R.id.swipe_view));
        // A coupon paid one or three hours ago counts as today only if that time still falls on
        // today's date; at 02:00, for example, only the one paid at 01:00 counts, giving "5.00"
        // and "1".
        boolean first = LocalDateTime.now().minusHours(1).toLocalDate().equals(LocalDate.now());
        boolean second = LocalDateTime.now().minusHours(3).toLocalDate().equals(LocalDate.now());
        // Amounts in cents divided by 100 and formatted to two decimals, 1300 giving "13.00".
        assertEquals(String.format("%.2f", ((first ? 500 : 0) + (second ? 800 : 0)) / 100f), text(main, R.id.text_today_fee));
        assertEquals(String.valueOf((first ? 1 : 0) + (second ? 1 : 0)), text(main, R.id.text_today_order));

        tap(main.findViewById(R.id.relative_setting));
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The settings screen is told it serves a periphery store.
        assertTrue(setting.getBooleanExtra("isPeriphery", false));
        assertOpens(main, R.id.tv_tixian, TakeMoneyBalanceActivity.class);
        assertOpens(main, R.id.image_logo, EditStoreActivity.class);
        assertOpens(main, R.id.tv_order_list, AroundOrderlistActivity.class);
    }

    @Test
    public void closeTheStoreAndTheStandInKeepsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchCompat open = main.findViewById(R.id.switch_business);
        // The switch shows the store's open state once the home has loaded.
        StandIn.await(() -> open.isChecked());
        // Showing the open state sends nothing: only the user's tap switches the store.
        StandIn.settle(300);
        assertEquals(0, StandIn.answered("/data/store/openSwitch"));
        tap(open);
        assertFalse(open.isChecked());
        StandIn.await(() -> !StandInServer.store("P2001").getAsJsonObject("info").get("opening").getAsBoolean());
        assertEquals(1, StandIn.answered("/data/store/openSwitch"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> text(again, R.id.text_store_name).equals("校园周边·茶语奶茶"));
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_business)).isChecked());
    }

    @Test
    public void couponOrdersByStateWithTheirBackgrounds() {
        AroundOrderlistActivity list = Robolectric.buildActivity(AroundOrderlistActivity.class).setup().get();
        // Page 0 holds the unused coupons; the default data has two.
        View unused = page(list, 0);
        StandIn.await(() -> rows(unused).size() == 2);
        // The background drawable depends on the coupon type, and the disabled variant is used on
        // the used and expired pages.
        assertEquals(R.drawable.ic_coupon_full, background(row(unused, "满30减8")));
        assertEquals(R.drawable.ic_coupon_voucher, background(row(unused, "10元代金券")));
        assertNotNull(find(row(unused, "满30减8"), "8.00"));

        ((TwinklingRefreshLayout) unused.findViewById(R.id.refresh_layout)).startLoadMore();
        StandIn.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(unused).size());

        ((ViewPager) list.findViewById(R.id.test_view_pager)).setCurrentItem(1);
        View used = page(list, 1);
        StandIn.await(() -> rows(used).size() == 1);
        assertEquals(R.drawable.ic_coupon_discount_disabled, background(row(used, "8折券")));
        // A used coupon's row shows the time it was written off.
        assertTrue(((TextView) row(used, "8折券").findViewById(R.id.item_around_order_data)).getText().toString().startsWith("核销时间："));

        ((ViewPager) list.findViewById(R.id.test_view_pager)).setCurrentItem(2);
        View expired = page(list, 2);
        StandIn.await(() -> rows(expired).size() == 1);
        assertEquals(R.drawable.ic_coupon_full_disabled, background(row(expired, "满20减5")));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() throws Exception {
        StandIn.start(d -> {
            // Adds ten copies of the second coupon of the periphery store, Q3200 to Q3209, giving
            // twelve unused coupons; the first page shows ten.
            JsonArray coupons = d.getAsJsonArray("stores").get(1).getAsJsonObject().getAsJsonArray("coupons");
            for (int i = 0; i < 10; i++) {
                JsonObject copy = coupons.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("orderNo", "Q320" + i);
                coupons.add(copy);
            }
        });
        StandIn.login(StandIn.PERIPHERY_MOBILE);
        AroundOrderlistActivity list = Robolectric.buildActivity(AroundOrderlistActivity.class).setup().get();
        View unused = page(list, 0);
        StandIn.await(() -> rows(unused).size() == 10);
        TwinklingRefreshLayout refresh = unused.findViewById(R.id.refresh_layout);
        // The next list request fails; the failed load-more shows the same toast as the end of the
        // data.
        StandIn.failNext("/order/shopPeriphery/list");
        refresh.startLoadMore();
        StandIn.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The next load-more asks for the same page again and gets the remaining two, so the
        // failure did not move the page on.
        refresh.startLoadMore();
        StandIn.await(() -> rows(unused).size() == 12);
    }

    @Test
    public void emptyAnswersShowTheEmptyListAndAnError() {
        // A successful status with a null result.
        String empty = "{\"status\":\"SUCCEED\",\"result\":null}";
        // Queued before the list is built, so its first request gets the empty answer and shows
        // the empty view.
        StandIn.answerNext("/order/shopPeriphery/list", 200, empty);
        AroundOrderlistActivity list = Robolectric.buildActivity(AroundOrderlistActivity.class).setup().get();
        View unused = page(list, 0);
        StandIn.await(() -> unused.findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);

        StandIn.answerNext("/order/shopPeriphery/details", 200, empty);
        // The detail is opened directly with the order's id; its null answer ends in a toast.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AroundOrderDetailActivity.class).putExtra("id", "Q3001");
        Robolectric.buildActivity(AroundOrderDetailActivity.class, open).setup();
        StandIn.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noCouponOrdersShowTheEmptyView() {
        StandIn.login(StandIn.SHOP_MOBILE);
        AroundOrderlistActivity list = Robolectric.buildActivity(AroundOrderlistActivity.class).setup().get();
        View unused = page(list, 0);
        StandIn.await(() -> unused.findViewById(R.id.linear_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(unused).size());
    }

    @Test
    public void detailCopiesTheNumberAndShowsTheRules() {
        AroundOrderlistActivity list = Robolectric.buildActivity(AroundOrderlistActivity.class).setup().get();
        View unused = page(list, 0);
        StandIn.await(() -> rows(unused).size() == 2);
        // Tapping a row opens the detail screen.
        tap(row(unused, "满30减8"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AroundOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        AroundOrderDetailActivity detail = Robolectric.buildActivity(AroundOrderDetailActivity.class, next).setup().get();
        // The coupon state marks the detail load as done.
        StandIn.await(() -> text(detail, R.id.tv_coupon_state_str).equals("未使用"));
        assertEquals("订单详情", text(detail, R.id.tv_detail_title));
        assertEquals("8.00", text(detail, R.id.tv_coupon_price));
        assertNotNull(find(detail.getWindow().getDecorView(), "手机号码：13912340021"));
        // Opened from the list, the detail hides the write-off button.
        assertEquals(View.GONE, detail.findViewById(R.id.textView24).getVisibility());

        // Tapping the order number copies it to the clipboard.
        tap(detail.findViewById(R.id.textView16));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Q3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The rules entry opens a dialog with the coupon's rule text.
        tap(detail.findViewById(R.id.textView13));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "满30元可用，每桌限用一张"));
    }

    @Test
    public void scanAnUnusedCouponAndMarkItUsed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A full URL carrying an orderNo parameter is accepted, as is the bare parameter text used
        // below.
        AroundOrderDetailActivity detail = scan(main, "https://coupon.example/use?orderNo=Q3001");
        // The title differs when the detail is opened from a scan.
        assertEquals("扫码结果", text(detail, R.id.tv_detail_title));
        // An unused scanned coupon gets the write-off button.
        StandIn.await(() -> detail.findViewById(R.id.textView24).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.textView24));
        StandIn.await(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()) && text(detail, R.id.tv_coupon_state_str).equals("已使用"));
        // After the write-off the button hides and the write-off time shows.
        assertEquals(View.GONE, detail.findViewById(R.id.textView24).getVisibility());
        assertTrue(text(detail, R.id.tv_lose_time).startsWith("核销时间:"));

        AroundOrderlistActivity list = Robolectric.buildActivity(AroundOrderlistActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.test_view_pager)).setCurrentItem(1);
        View used = page(list, 1);
        // Q3001 now joins the used page, taking it from one row to two.
        StandIn.await(() -> rows(used).size() == 2);
        assertEquals(R.drawable.ic_coupon_full_disabled, background(row(used, "满30减8")));
    }

    @Test
    public void aUsedCouponOffersNoWriteOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Q3003 is a used coupon in the default data.
        AroundOrderDetailActivity detail = scan(main, "orderNo=Q3003");
        StandIn.await(() -> text(detail, R.id.tv_coupon_state_str).equals("已使用"));
        assertEquals(View.GONE, detail.findViewById(R.id.textView24).getVisibility());
        // This coupon's rules entry gives the no-rules toast.
        tap(detail.findViewById(R.id.textView13));
        StandIn.await(() -> "暂无规则".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anInvalidScanIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> text(main, R.id.text_store_name).equals("校园周边·茶语奶茶"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.tv_scaner));
        // A bare order number without orderNo= is refused, and no detail opens.
        scanned(main, "Q3001");
        StandIn.await(() -> "优惠券无效".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent; each must be the scanner, none the detail.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; )
            assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        // A code the server doesn't know: its message, and no rules to show.
        AroundOrderDetailActivity unknown = scan(main, "orderNo=QX999");
        StandIn.await(() -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(unknown.findViewById(R.id.textView13));
        assertEquals("暂无规则", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Scans the text with the scanner stand-in from the home's scan entry; the detail it opens. */
    private static AroundOrderDetailActivity scan(MainActivity main, String code) {
        StandIn.await(() -> text(main, R.id.text_store_name).equals("校园周边·茶语奶茶"));
        // With the camera granted, the scan entry starts the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.tv_scaner));
        scanned(main, code);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AroundOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AroundOrderDetailActivity.class, next).setup().get();
    }

    private static void scanned(MainActivity main, String code) {
        // The scan entry starts the scanner for a result.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        View content = capture.findViewById(android.R.id.content);
        // Relies on the scanner layout: its content's first child holds the field first and the
        // button after it.
        EditText input = (EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(0);
        input.setText(code);
        ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(1).performClick();
        // Hands the scanner's result code and intent back to the home screen, as on return from
        // it.
        shadowOf(main).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Runs the home screen's handling of the result before the caller looks for the started
        // detail.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(MainActivity main, int entry, Class<?> screen) {
        tap(main.findViewById(entry));
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(View page, String name) {
        // Returns the first row whose views contain that text; throws if none does.
        for (View r : rows(page)) if (find(r, name) != null) return r;
        throw new AssertionError("no row " + name);
    }

    private static int background(View row) {
        // The drawable resource the row's background was created from.
        return shadowOf(row.findViewById(R.id.constraintLayout3).getBackground()).getCreatedFromResId();
    }
}
