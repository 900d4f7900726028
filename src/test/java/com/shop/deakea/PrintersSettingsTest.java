/*
 * Robolectric tests that drive the shop app's printer list, settings screen, logout, agreement and
 * privacy pages, feedback form and version update against StandInServer, checking both what the
 * screens show and what the server stored. Each test starts fresh server data in setUp, and some
 * restart it with one change to the seeded JSON, then logs in as a shop or periphery account
 * before building any activity. Navigation is followed by reading the next started intent from the
 * Robolectric shadow and building the target activity from that intent in next. Server replies
 * arrive asynchronously, so checks wait on adapters, toasts or server state through StandIn.await
 * rather than asserting at once, and tick advances the main looper between taps.
 */
package com.shop.deakea;

import static com.shop.deakea.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shop.deakea.MyApplication;
import com.shop.deakea.advice.AdviceActivity;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.printer.PrinterListActivity;
import com.shop.deakea.privacy.AgreementActivity;
import com.shop.deakea.privacy.PrivacyActivity;
import com.shop.deakea.service.UpdateService;
import com.shop.deakea.setting.SettingActivity;
import com.shop.deakea.version.view.UpdateDialog;
import com.shop.deakea.widget.AgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import stubserver.StandInServer;

/** Printers, settings, log out, agreement and privacy, feedback and the app update. */
@RunWith(RobolectricTestRunner.class)
public class PrintersSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins from the seeded data; a test that needs
        // other data calls start again with a change.
        StandIn.start();
    }

    @After
    public void tearDown() {
        // Stopping after every test keeps one test's server state and login from reaching the
        // next.
        StandIn.stop();
    }

    @Test
    public void printerListAndTestPrint() {
        StandIn.login(StandIn.SHOP_MOBILE);
        SettingActivity setting = settingsFromStoreTab();
        setting.findViewById(R.id.text_printer).performClick();
        PrinterListActivity printers = next(setting, PrinterListActivity.class);
        ListView list = printers.findViewById(R.id.list_printer_view);
        // The seeded store S1001 has one printer, and the list fills only after the server
        // replies, so rows read before this wait would come from an empty adapter.
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertTrue(texts(row).contains("名称：前台打印机") && texts(row).contains("品牌：FEIE"));
        // Tapping the name in a row asks for a test page; the server records the job as store id,
        // printer name and the test-page label joined by slashes.
        row.findViewById(R.id.text_printer).performClick();
        StandIn.await(() -> StandInServer.printJobs().contains("S1001/前台打印机/测试页"));
        // The success toast is checked only after the job is recorded, so it cannot come from an
        // earlier toast.
        StandIn.await(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindPrinterWithBrand() {
        StandIn.login(StandIn.SHOP_MOBILE);
        PrinterListActivity printers = printers();
        Spinner brands = printers.findViewById(R.id.spinner_brand);
        // The brand spinner is filled from the server with two entries, so index 1 exists only
        // after this wait.
        StandIn.await(() -> brands.getAdapter().getCount() == 2);
        assertEquals("易联云", texts(brands.getAdapter().getView(1, null, brands)).trim());
        // The brand is chosen before the fields are filled, so the bind request carries the second
        // brand and the new row shows that brand's code.
        brands.setSelection(1);
        fillPrinter(printers, "后厨打印机", "4004000009");
        ListView list = printers.findViewById(R.id.list_printer_view);
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(row(list, 1)).contains("名称：后厨打印机") && texts(row(list, 1)).contains("品牌：YILIANYUN"));
        // The new printer is appended after the seeded one, so it sits at index 1 of the store's
        // printers array, and its machineCode comes from the serial typed in.
        JsonObject bound = printers("S1001").get(1).getAsJsonObject();
        assertEquals("4004000009", bound.get("machineCode").getAsString());
    }

    @Test
    public void bindingAPrinterTwiceIsRefused() {
        StandIn.login(StandIn.SHOP_MOBILE);
        PrinterListActivity printers = printers();
        Spinner brands = printers.findViewById(R.id.spinner_brand);
        StandIn.await(() -> brands.getAdapter().getCount() == 2);
        // This serial already belongs to the seeded printer, so the server refuses the bind and
        // the store still has exactly one printer.
        fillPrinter(printers, "前台二号", "918500001");
        StandIn.await(() -> "该打印机已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, printers("S1001").size());
    }

    @Test
    public void removePrinter() {
        StandIn.login(StandIn.SHOP_MOBILE);
        PrinterListActivity printers = printers();
        ListView list = printers.findViewById(R.id.list_printer_view);
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        // The long-click listener is called directly with a row built by row(); it opens a confirm
        // dialog rather than removing the printer at once.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, printers("S1001").size());
        // With the list empty, the empty-state view replaces it.
        assertEquals(View.VISIBLE, printers.findViewById(R.id.text_printer_empty).getVisibility());
    }

    @Test
    public void settingsShowWithdrawalAndCallThePlatform() {
        StandIn.login(StandIn.SHOP_MOBILE);
        SettingActivity setting = settingsFromStoreTab();
        // The withdrawal row turns visible only after the store's cash-out answer arrives; the
        // next test covers the case where it stays hidden.
        StandIn.await(() -> setting.findViewById(R.id.text_take_setting).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.text_contact).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The contact dialog shows the platform's number as configured on the server.
        assertEquals("000-12345678", call.<TextView>findViewById(R.id.text_tel).getText().toString());
        // Without this pause the tap on the number follows the tap that opened the dialog too
        // closely and the double-tap guard drops it.
        tick();
        call.findViewById(R.id.text_tel).performClick();
        Intent dial = shadowOf(setting).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-12345678", dial.getDataString());
    }

    @Test
    public void noWithdrawalRowWhenTheStoreCannotCashOut() throws Exception {
        // The server restarts with the first store's canCashOut set to false.
        StandIn.start(d -> d.getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("canCashOut", false));
        StandIn.login(StandIn.SHOP_MOBILE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A GONE check alone would also pass before the reply arrives, so the test first waits
        // until the cash-out path has been answered and then lets the reply be applied.
        StandIn.await(() -> StandIn.answered("/data/store/canCashOut") > 0);
        StandIn.settle(300);
        assertEquals(View.GONE, setting.findViewById(R.id.text_take_setting).getVisibility());
    }

    @Test
    public void peripherySettingsHaveNoPrinters() {
        // A periphery account; its store name begins with the periphery label checked below.
        StandIn.login(StandIn.PERIPHERY_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home passes the periphery flag once the store details have come.
        StandIn.await(() -> main.<TextView>findViewById(R.id.text_store_name).getText().toString().equals("校园周边·茶语奶茶"));
        main.findViewById(R.id.relative_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        // For periphery stores the printer entry is hidden on the settings screen.
        assertEquals(View.GONE, setting.findViewById(R.id.text_printer).getVisibility());
    }

    @Test
    public void logoutForgetsTheLogin() {
        // The token is put into ApiCache before login, so the login sends it and the server stores
        // it on S1001.
        ApiCache.getInstance().putString("hmsToken", "hms-token-1");
        StandIn.login(StandIn.SHOP_MOBILE);
        StandIn.await(() -> StandInServer.store("S1001").has("hmsToken"));
        SettingActivity setting = logOut();
        assertTrue(setting.isFinishing());
        assertNull(UserAuthInfo.getUserAuthInfo());
        // Logging out removes the token from the server's store record as well as from the device.
        StandIn.await(() -> !StandInServer.store("S1001").has("hmsToken"));
        // The push service's account field is read by reflection and must be cleared by the
        // logout.
        assertNull(StandIn.field(PushServiceFactory.getCloudPushService(), "mAccount"));
        // A fresh home screen with no saved login goes straight to the login screen.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutWithoutThePushServiceForgetsTheLogin() throws Exception {
        StandIn.login(StandIn.SHOP_MOBILE);
        // The application's push service is set to null by reflection, so the logout must still
        // clear the login without it.
        Field push = MyApplication.class.getDeclaredField("mPushService");
        push.setAccessible(true);
        push.set(MyApplication.getApplication(), null);
        logOut();
        assertNull(UserAuthInfo.getUserAuthInfo());
    }

    @Test
    public void agreementAndPrivacyPages() {
        StandIn.login(StandIn.SHOP_MOBILE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.text_agreement).performClick();
        AgreementActivity agreement = next(setting, AgreementActivity.class);
        // StandIn.screen gathers the screen's visible text; the agreement page must contain the
        // whole agreement string resource.
        assertTrue(StandIn.screen(agreement).contains(agreement.getString(R.string.agreement_content)));
        setting.findViewById(R.id.text_privacy).performClick();
        PrivacyActivity privacy = next(setting, PrivacyActivity.class);
        assertTrue(StandIn.screen(privacy).contains(privacy.getString(R.string.privacy_title)));
        assertTrue(StandIn.screen(privacy).contains(privacy.getString(R.string.privacy_content)));

        // The agreement dialog shown on the settings screen has its own two links, which must open
        // the same two pages.
        AgreementDialog dialog = new AgreementDialog(setting);
        dialog.show();
        dialog.findViewById(R.id.text_privacy).performClick();
        next(setting, PrivacyActivity.class);
        dialog.findViewById(R.id.text_agreement).performClick();
        next(setting, AgreementActivity.class);
    }

    @Test
    public void feedbackIsSent() {
        StandIn.login(StandIn.SHOP_MOBILE);
        SettingActivity setting = settingsFromStoreTab();
        setting.findViewById(R.id.text_advice).performClick();
        AdviceActivity advice = next(setting, AdviceActivity.class);
        EditText content = advice.findViewById(R.id.edit_content);
        // A 120-character text is cut to the 100-character limit, so the counter reads 100/100 and
        // not 120/100.
        content.setText("x".repeat(120));
        assertEquals("100/100", advice.<TextView>findViewById(R.id.text_limit).getText().toString());
        // Nine characters give 9/100.
        content.setText("出餐提醒的声音太小");
        assertEquals("9/100", advice.<TextView>findViewById(R.id.text_limit).getText().toString());
        advice.findViewById(R.id.text_submit).performClick();
        // On a successful submit the screen closes itself.
        StandIn.await(advice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject opinion = StandInServer.store("S1001").getAsJsonArray("opinions").get(0).getAsJsonObject();
        assertEquals("出餐提醒的声音太小", opinion.get("textContent").getAsString());
        // The opinion is filed under the phone number of the logged-in shop account.
        assertEquals("020-88880001", opinion.get("user").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        StandIn.login(StandIn.SHOP_MOBILE);
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // An empty submit is refused on the device: the wait gives any request time to happen, yet
        // no opinions array appears on the server and the screen stays open.
        advice.findViewById(R.id.text_submit).performClick();
        StandIn.settle(300);
        assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        assertFalse(StandInServer.store("S1001").has("opinions"));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The seeded version becomes 1.2.0 with a forced update, so the home screen offers an
        // update with no way to decline.
        StandIn.start(version(v -> {
            v.addProperty("appVersion", "1.2.0");
            v.addProperty("file", "deakea-1.2.0.apk");
            v.addProperty("forceUpdate", true);
            v.addProperty("upContent", "新增营业时间设置");
        }));
        StandIn.login(StandIn.SHOP_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> updateDialog() != null);
        Dialog update = updateDialog();
        assertEquals("新增营业时间设置", update.<TextView>findViewById(R.id.text_content).getText().toString());
        // A forced update hides the cancel button.
        assertEquals(View.GONE, update.findViewById(R.id.text_cancel).getVisibility());
        update.findViewById(R.id.text_confirm).performClick();
        // Confirming replaces the update dialog with a progress dialog that stays until the
        // download completes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        // The download runs in UpdateService; the app only starts it, passing the file's address
        // in apkUrl.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra("apkUrl");
        // The address is the API base from the deakea.api.url system property followed by /app/
        // and the file name, for example .../app/deakea-1.2.0.apk.
        assertTrue(url, url.startsWith(System.getProperty("deakea.api.url")) && url.endsWith("/app/deakea-1.2.0.apk"));
        // Robolectric only records started services, so the service is built and given its start
        // command here.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // Exactly one download is enqueued.
        assertEquals(1, downloads.getRequestCount());
        Cursor enqueued = manager.query(new DownloadManager.Query());
        assertTrue(enqueued.moveToFirst());
        // The request is looked up by the id in the first cursor row.
        DownloadManager.Request request = downloads.getRequest(enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals(url, shadowOf(request).getUri().toString());

        // Robolectric's DownloadManager fetches nothing: the test does the system's part.
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The APK is fetched from the same address and written to the request's destination,
        // replacing a file left by an earlier run.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marking the download successful and allowing installs, then letting a second of looper
        // time pass, lets the app notice completion and start the installer.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's file provider.
        assertEquals("com.shop.deakea.fileProvider", install.getData().getAuthority());
        assertTrue(apk.length() > 0);
        // The progress dialog is gone once the install intent has been sent.
        assertFalse(progress.isShowing());
    }

    @Test
    public void sameVersionShowsNoUpdate() {
        StandIn.login(StandIn.SHOP_MOBILE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The seeded version matches the app, so after the version reply has been answered and
        // applied no update dialog is shown.
        StandIn.await(() -> StandIn.answered("/apiAdmin/app/version") > 0);
        StandIn.settle(300);
        assertNull(updateDialog());
    }

    @Test
    public void versionOfAnotherFormOpensNoUpdateAndIsNoCrash() {
        StandIn.login(StandIn.SHOP_MOBILE);
        // The next version reply gives appVersion as an object instead of a string while claiming
        // a new version; no dialog may open and no crash may be recorded.
        StandIn.answerNext("/apiAdmin/app/version", 200, "{\"status\":\"SUCCEED\",\"result\":{\"appVersion\":{\"major\":1},\"newVersion\":true}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> StandIn.answered("/apiAdmin/app/version") > 0);
        StandIn.settle(300);
        assertNull(updateDialog());
        assertEquals(List.of(), StandIn.crashes());
    }

    // ---- helpers ----

    private static SettingActivity settingsFromStoreTab() {
        // Builds the home, opens the personal tab, waits for the seeded store name and then opens
        // settings from there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_main_menu_me).performClick();
        // The store details give the settings the store's phone.
        StandIn.await(() -> main.findViewById(R.id.text_store_name) != null
                && main.<TextView>findViewById(R.id.text_store_name).getText().toString().startsWith("好味道"));
        // Pauses so the settings tap is not dropped by the guard after the tab tap.
        tick();
        main.findViewById(R.id.relative_setting).performClick();
        return next(main, SettingActivity.class);
    }

    private static Dialog updateDialog() {
        // Searches all shown dialogs, since a later dialog may be the latest; returns null when no
        // update dialog has been shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().orElse(null);
    }

    private static PrinterListActivity printers() {
        // The printer list is built directly, not reached through settings.
        return Robolectric.buildActivity(PrinterListActivity.class).setup().get();
    }

    private static void fillPrinter(PrinterListActivity printers, String name, String sn) {
        ((EditText) printers.findViewById(R.id.edit_printer_name)).setText(name);
        ((EditText) printers.findViewById(R.id.edit_printer_sn)).setText(sn);
        ((EditText) printers.findViewById(R.id.edit_printer_key)).setText("key-" + sn);
        // The key is the serial with a key- prefix, for example key-4004000009; the pause lets the
        // bind tap through the double-tap guard.
        tick();
        printers.findViewById(R.id.text_bind_printer).performClick();
    }

    private static JsonArray printers(String storeId) {
        // The server's printers array for that store.
        return StandInServer.store(storeId).getAsJsonArray("printers");
    }

    private static Consumer<JsonObject> version(Consumer<JsonObject> change) {
        // Wraps a change so it edits only the version object of the seeded data before the server
        // starts.
        return d -> change.accept(d.getAsJsonObject("version"));
    }

    /** Lets the double-tap guard pass the next tap. */
    /** Settings, log out, confirm: the login screen opens. */
    private static SettingActivity logOut() {
        // The screen is given userId S1001 as an extra; between the logout tap and the confirm tap
        // the looper is advanced so the confirm is not dropped.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("userId", "S1001")).setup().get();
        setting.findViewById(R.id.text_logout).performClick();
        tick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        return setting;
    }

    private static void tick() {
        // Two seconds of main-looper time pass, which runs delayed work and clears the double-tap
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Asserts the started class, then builds the activity from the same intent so its extras
        // arrive, and pauses so its first loads and posted work run.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        tick();
        return activity;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no view to reuse, rather than reading a row on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

}
