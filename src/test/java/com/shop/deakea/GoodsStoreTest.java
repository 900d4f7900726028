/*
 * Drives the store screens under Robolectric: setUp calls StandIn.start and then StandIn.login
 * with SHOP_MOBILE, and tearDown calls StandIn.stop. Most tests tap a view, take the intent the
 * activity started and build the next activity from it. They then check both what that activity
 * shows and the JSON record of store S1001 that StandInServer.store returns, so each test covers
 * the screen and the data the app sent. The helpers at the end open the store tab, the image
 * picker, the business-hours list and the time dialog, and read rows and store data.
 */
package com.shop.deakea;

import static com.shop.deakea.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.shop.deakea.file.IFileUploadListener;
import com.shop.deakea.food.FoodManagerActivity;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.store.EditActionActivity;
import com.shop.deakea.store.EditStoreActivity;
import com.shop.deakea.store.StoreBusinessActivity;
import com.shop.deakea.store.StoreBusinessEditActivity;
import com.shop.deakea.store.StoreQrCodeActivity;
import com.shop.deakea.widget.SwitchButton;
import com.shop.deakea.widget.TimeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

/** Goods, store details, auto-accept, header image, store QR code and business hours. */
@RunWith(RobolectricTestRunner.class)
public class GoodsStoreTest {

    @Before
    public void setUp() throws Exception {
        // refusedUploadKeepsTheHeaderImage calls StandIn.start and login again after this method,
        // passing a change to the data.
        StandIn.start();
        StandIn.login(StandIn.SHOP_MOBILE);
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test as well as a passing one.
        StandIn.stop();
    }

    @Test
    public void goodsByCategoryAndPutOffSale() {
        MainActivity main = storeTab();
        main.findViewById(R.id.text_food_manager).performClick();
        // next checks that the tap started FoodManagerActivity, builds that activity from the same
        // intent and lets its main looper run.
        FoodManagerActivity food = next(main, FoodManagerActivity.class);
        ListView list = food.findViewById(R.id.food_list_view);
        // The first category is expected to hold exactly two goods.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // row builds a new row view from the adapter each time, so the text reflects what the
        // adapter holds now.
        String row = texts(row(list, 0));
        // The row text is the assertion message, so a failure shows what the row actually held.
        assertTrue(row, row.contains("红烧牛肉饭") && row.contains("月销320") && row.contains("¥ 22.00") && row.contains("下架"));

        RecyclerView classifies = food.findViewById(R.id.food_recycle_view);
        // A RecyclerView creates its view holders only after a measure and layout pass; without
        // this, findViewHolderForAdapterPosition(1) returns null.
        layout(classifies);
        classifies.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The count alone cannot show the switch to the second category, because that category
        // also has two goods; the first row's name must change as well.
        StandIn.await(() -> list.getAdapter().getCount() == 2 && texts(row(list, 0)).contains("柠檬茶"));
        assertTrue(texts(row(list, 1)).contains("冰豆浆") && texts(row(list, 1)).contains("上架"));

        // This view comes from a fresh getView call, so the click relies on the listener that the
        // adapter attaches while binding the row.
        row(list, 0).findViewById(R.id.text_food_lower).performClick();
        // The latest dialog is the confirmation that the off-sale tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        StandIn.await(() -> "商品下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first row of the second category is expected to be goods G3, and its state in the
        // server data must now be false.
        assertFalse(goods("G3").get("state").getAsBoolean());
        // A rebuilt row checks that the adapter's own data changed too, not only the server's.
        assertTrue(texts(row(list, 0)).contains("上架"));
    }

    @Test
    public void editMinimumFeeIsSavedAndShown() {
        MainActivity main = storeTab();
        main.findViewById(R.id.text_store_setting).performClick();
        EditStoreActivity store = next(main, EditStoreActivity.class);
        TextView fee = store.findViewById(R.id.text_mini_fee);
        // Waiting for the loaded value keeps the tap below from landing before the store details
        // are bound.
        StandIn.await(() -> fee.getText().toString().equals("¥15.00"));
        assertTrue(StandIn.screen(store).contains("学院路1号一食堂二楼"));

        fee.performClick();
        // getNextStartedActivityForResult removes the intent from the shadow's queue, so only one
        // test step can read it.
        Intent editIntent = shadowOf(store).getNextStartedActivityForResult().intent;
        // Building from the started intent passes the same extras to the edit screen.
        EditActionActivity edit = Robolectric.buildActivity(EditActionActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("2000");
        edit.findViewById(R.id.text_confirm).performClick();
        StandIn.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The digits "2000" are stored as minFee 2000 but shown as ¥20.00 below, and the earlier
        // ¥15.00 follows the same rule, so the display divides the stored value by 100.
        assertEquals(2000, info().get("minFee").getAsInt());
        // Robolectric does not deliver a result on its own; receiveResult passes it to the store
        // screen's onActivityResult, which must reload the fee.
        shadowOf(store).receiveResult(editIntent, Activity.RESULT_OK, null);
        StandIn.await(() -> fee.getText().toString().equals("¥20.00"));
    }

    @Test
    public void minimumFeeTakesNineDigitsAtMost() {
        // The screen is built directly, with no navigation from MainActivity first.
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        TextView fee = store.findViewById(R.id.text_mini_fee);
        StandIn.await(() -> fee.getText().toString().equals("¥15.00"));
        fee.performClick();
        Intent editIntent = shadowOf(store).getNextStartedActivityForResult().intent;
        EditActionActivity edit = Robolectric.buildActivity(EditActionActivity.class, editIntent).setup().get();
        EditText input = edit.findViewById(R.id.edit_content);
        input.setText("12345678901");
        // Eleven typed digits are cut to their first nine: "12345678901" becomes "123456789".
        assertEquals("123456789", input.getText().toString());
        edit.findViewById(R.id.text_confirm).performClick();
        StandIn.await(edit::isFinishing);
        // 123456789 is below Integer.MAX_VALUE (2147483647), so getAsInt reads the saved value
        // back unchanged.
        assertEquals(123456789, info().get("minFee").getAsInt());
    }

    @Test
    public void wrongPhoneIsRefused() {
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        TextView tel = store.findViewById(R.id.text_store_tel);
        // A non-empty phone number shows the details have loaded before the tap.
        StandIn.await(() -> tel.getText().length() > 0);
        tel.performClick();
        Intent editIntent = shadowOf(store).getNextStartedActivityForResult().intent;
        EditActionActivity edit = Robolectric.buildActivity(EditActionActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("12345");
        edit.findViewById(R.id.text_confirm).performClick();
        // Nothing is expected to change here, so the test waits a fixed time instead of awaiting a
        // condition.
        StandIn.settle(300);
        assertEquals("请输入正确电话", ShadowToast.getTextOfLatestToast());
        // The edit screen stays open after a refused number.
        assertFalse(edit.isFinishing());
        // The phone number held by the server is still the original one.
        assertEquals("020-88880001", info().get("telephone").getAsString());
    }

    @Test
    public void autoAcceptIsSaved() {
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        SwitchButton auto = store.findViewById(R.id.switch_auto);
        // A filled store name is taken as the sign that the details, including the switch, have
        // been bound.
        StandIn.await(() -> store.<TextView>findViewById(R.id.text_store_name).getText().length() > 0);
        // The store data starts with auto-accept off.
        assertFalse(auto.isChecked());
        // performClick on a CompoundButton toggles its checked state before the listeners run.
        auto.performClick();
        StandIn.await(() -> info().get("autoConfirm").getAsBoolean());
        // The switch turned at the tap; the next store details show it saved.
        EditStoreActivity again = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        StandIn.await(() -> again.<TextView>findViewById(R.id.text_store_name).getText().length() > 0);
        // A second screen reads the flag back from the server, so the check does not rest on the
        // first screen's switch.
        assertTrue(again.<SwitchButton>findViewById(R.id.switch_auto).isChecked());
    }

    @Test
    public void headerImageFromAlbumIsUploadedAndSaved() throws Exception {
        // image makes an 80x60 JPEG, and pick answers the album request with it.
        EditStoreActivity store = pick(R.id.image_head, image("head.jpg"));
        StandIn.await(() -> info().get("headBgPic").getAsString().contains("/uploads/"));
        String url = info().get("headBgPic").getAsString();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Downloading the saved address and decoding the bytes as an image shows the uploaded file
        // itself arrived intact.
        try (InputStream in = new URL(url).openStream()) {
            assertNotNull(ImageIO.read(in));
        }
        assertFalse(store.isFinishing());
    }

    @Test
    public void refusedUploadKeepsTheHeaderImage() throws Exception {
        // The data is set up again with an existing header image, so the check below can tell
        // whether it was replaced.
        StandIn.start(d -> d.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonObject("info").addProperty("headBgPic", "http://img/old.jpg"));
        StandIn.login(StandIn.SHOP_MOBILE);
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.gif");
        // createNewFile returns true only when the file did not exist, so this also makes sure the
        // file is empty.
        assertTrue(empty.createNewFile());
        pick(R.id.image_head, empty);
        StandIn.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The extra time lets any late save reach the server before its value is read.
        StandIn.settle(300);
        assertEquals("http://img/old.jpg", info().get("headBgPic").getAsString());
    }

    @Test
    public void logoFromAlbumAsksForItsUploadTokenAndShowsAFailure() throws Exception {
        // Only the next call to the token path fails, so the assertion below counts exactly one
        // request to it.
        StandIn.failNext("/apiAdmin/qiniu/token");
        pick(R.id.image_logo, image("logo.jpg"));
        StandIn.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StandIn.answered("/apiAdmin/qiniu/token"));
    }

    @Test
    public void uploadsUnderWayAtOnceEachHearTheirOwnAnswer() throws Exception {
        String upload = "/zuul/o2o/upload/image";
        // One of the three uploads started below gets the failure; which one depends on the order
        // in which they reach the server.
        StandIn.failNext(upload);
        List<List<String>> heard = new ArrayList<>();
        File[] pictures = new File[3];
        for (int i = 0; i < 3; i++) {
            pictures[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".gif");
            // Each file is four bytes, G, I, F and its index, so picture2.gif holds G, I, F, 2 and
            // byte 3 identifies it after upload.
            Files.write(pictures[i].toPath(), new byte[]{'G', 'I', 'F', (byte) i});
            List<String> answers = new ArrayList<>();
            heard.add(answers);
            // All three uploads are started before any has answered, so each listener must receive
            // the answer to its own request.
            ApiDataFactory.uploadImage(pictures[i].getPath(), new IFileUploadListener() {
                @Override
                public void onFileUploadFinished(String result) {
                    answers.add(result);
                }

                @Override
                public void onFileUploadFailed(String path) {
                    answers.add("failed " + path);
                }
            });
        }
        // The wait ends once every listener has heard at least one answer.
        StandIn.await(() -> heard.stream().allMatch(answers -> !answers.isEmpty()));
        // The extra time gives a second or misrouted answer a chance to arrive before the counts
        // are checked.
        StandIn.settle(300);
        // The server fails one of them; each hears one answer, its own: its path, or its file's address.
        int failed = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(1, heard.get(i).size());
            if (heard.get(i).get(0).startsWith("failed ")) {
                // A failure must name this upload's own path, not another's.
                assertEquals("failed " + pictures[i].getPath(), heard.get(i).get(0));
                failed++;
                continue;
            }
            try (InputStream in = new URL(heard.get(i).get(0)).openStream()) {
                // The bytes behind a success address must be this picture's: byte 3 equals its
                // index.
                assertEquals(i, in.readAllBytes()[3]);
            }
        }
        // Exactly one failure matches the single failNext.
        assertEquals(1, failed);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeQrCodeShowsPayUrlAndIsSaved() throws Exception {
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        StandIn.await(() -> store.<TextView>findViewById(R.id.text_store_name).getText().length() > 0);
        store.findViewById(R.id.relative_qr_code).performClick();
        StoreQrCodeActivity qr = next(store, StoreQrCodeActivity.class);
        Bitmap code = ((BitmapDrawable) qr.<ImageView>findViewById(R.id.image_code).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The ARGB pixels go through ZXing's luminance source and binarizer, just as a scanned
        // image would.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code must hold the pay address of store S1001.
        assertEquals("http://pay.example/qrcode/pay/S1001", text);

        // With external storage mounted, saving goes ahead instead of stopping at the storage
        // check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        qr.findViewById(R.id.text_down_code).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The media-scanner broadcast carries the saved file's path; findFirst().get() throws when
        // no such broadcast was sent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        File saved = new File(scan.getData().getPath());
        // The file must be in the public DCIM folder and not be empty.
        assertTrue(saved.getParentFile().equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)) && saved.length() > 0);
    }

    @Test
    public void addBusinessHours() {
        ActivityController<StoreBusinessActivity> hours = businessHours();
        ListView list = hours.get().findViewById(R.id.list_business_time);
        hours.get().findViewById(R.id.text_add_business).performClick();
        StoreBusinessEditActivity edit = next(hours.get(), StoreBusinessEditActivity.class);
        // A new entry has nothing to delete, so the delete action is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.text_delete_business).getVisibility());

        edit.findViewById(R.id.text_morning).performClick();
        // The first time dialog sets the start and the second sets the end, giving "12:00-14:00".
        pickTime(12);
        pickTime(14);
        assertEquals("12:00-14:00", edit.<TextView>findViewById(R.id.text_morning).getText().toString());
        edit.findViewById(R.id.text_week).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        ListView days = week.findViewById(R.id.list_week_view);
        // Positions 0 and 2 are ticked; they show as "周一,周三" and are saved as daysV "1,3", so each
        // stored day number is the position plus one.
        days.performItemClick(null, 0, 0);
        days.performItemClick(null, 2, 2);
        week.findViewById(R.id.text_confirm).performClick();
        assertEquals("周一,周三", edit.<TextView>findViewById(R.id.text_week).getText().toString());

        save(edit);
        StandIn.await(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The new entry is found by its days, because the two entries loaded at the start are
        // still in the list.
        JsonObject added = StreamSupport.stream(StandInServer.store("S1001").getAsJsonArray("business").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(b -> b.get("daysV").getAsString().equals("1,3")).findFirst().get();
        assertEquals("12:00-14:00", added.get("businessHours1").getAsString());
        // Pausing and resuming makes the list load again, going from two entries to three.
        hours.pause().resume();
        StandIn.await(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void deleteBusinessHours() {
        ActivityController<StoreBusinessActivity> hours = businessHours();
        ListView list = hours.get().findViewById(R.id.list_business_time);
        // Row 1 is the weekend entry that the store data starts with.
        assertTrue(texts(row(list, 1)).contains("周六,周日"));
        list.performItemClick(row(list, 1), 1, 1);
        StoreBusinessEditActivity edit = next(hours.get(), StoreBusinessEditActivity.class);
        // Opening an existing entry fills in its saved morning hours.
        assertEquals("10:00-14:00", edit.<TextView>findViewById(R.id.text_morning).getText().toString());
        edit.findViewById(R.id.text_delete_business).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        StandIn.await(edit::isFinishing);
        // Two entries less the deleted one leaves one on the server.
        assertEquals(1, StandInServer.store("S1001").getAsJsonArray("business").size());
        hours.pause().resume();
        StandIn.await(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void hoursWithoutDaysAreRefused() {
        ActivityController<StoreBusinessActivity> hours = businessHours();
        hours.get().findViewById(R.id.text_add_business).performClick();
        StoreBusinessEditActivity edit = next(hours.get(), StoreBusinessEditActivity.class);
        // Only evening hours are set and no day is ticked.
        edit.findViewById(R.id.text_night).performClick();
        pickTime(17);
        pickTime(20);
        save(edit);
        StandIn.settle(300);
        assertEquals("请设置应用于哪一天", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The server still holds its two starting entries.
        assertEquals(2, StandInServer.store("S1001").getAsJsonArray("business").size());
    }

    // ---- helpers ----

    private static MainActivity storeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_main_menu_me).performClick();
        // The store name view belongs to the part of the screen that the menu tap shows, so it may
        // be null until that part is attached.
        StandIn.await(() -> main.findViewById(R.id.text_store_name) != null
                && main.<TextView>findViewById(R.id.text_store_name).getText().toString().startsWith("好味道"));
        return main;
    }

    /** Opens the picker of the image (header or logo), chooses the album and answers it with the file. */
    private static EditStoreActivity pick(int image, File picture) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granting these permissions lets the photo popup open without a permission request.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        StandIn.await(() -> store.<TextView>findViewById(R.id.text_store_name).getText().length() > 0);
        store.findViewById(image).performClick();
        // The header or logo tap is expected to show a popup with camera and album choices.
        PopupWindow photo = app.getLatestPopupWindow();
        assertTrue(photo.isShowing());
        photo.getContentView().findViewById(R.id.btn_camera_pop_album).performClick();
        Intent pick = shadowOf(store).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result hands back a file Uri, which the screen then uploads.
        shadowOf(store).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return store;
    }

    private static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A new BufferedImage is all black, which is enough for an image that ImageIO and the app
        // can read.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static ActivityController<StoreBusinessActivity> businessHours() {
        EditStoreActivity store = Robolectric.buildActivity(EditStoreActivity.class).setup().get();
        store.findViewById(R.id.text_action_business_time).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreBusinessActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned instead of the activity, so tests can pause and resume it to
        // reload the list.
        ActivityController<StoreBusinessActivity> hours = Robolectric.buildActivity(StoreBusinessActivity.class, intent).setup();
        ListView list = hours.get().findViewById(R.id.list_business_time);
        // The store data starts with two business-hour entries.
        StandIn.await(() -> list.getAdapter().getCount() == 2);
        return hours;
    }

    /** Sets the shown time dialog to the hour and confirms it. */
    private static void pickTime(int hour) {
        // The cast fails if the latest dialog is not a TimeDialog.
        TimeDialog dialog = (TimeDialog) ShadowDialog.getLatestDialog();
        dialog.getTimePicker().setHour(hour);
        dialog.findViewById(R.id.text_confirm).performClick();
        // Running the main looper here lets the confirm finish, so the next pickTime finds the
        // end-time dialog as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the title bar's save action. */
    private static void save(Activity activity) {
        // The save action is found by its text because the test looks it up by label instead of by
        // id.
        find(activity.getWindow().getDecorView(), activity.getString(R.string.base_action_save)).performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares the text whether or not it carries spans.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // A depth-first search returns the first match in child order, or null when no
                // view shows the text.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume on the new activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two seconds of looper time let work posted by the new screen, such as its first load,
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a new row view on every call.
        return list.getAdapter().getView(position, null, list);
    }

    private static void layout(View view) {
        // A fixed 1080 by 200 size gives the RecyclerView room to lay out the category rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 200);
    }

    /** The texts a row shows. */
    private static JsonObject info() {
        // Returns the info object of store S1001 held by StandInServer; the minFee, telephone,
        // autoConfirm and headBgPic checks all read it.
        return StandInServer.store("S1001").getAsJsonObject("info");
    }

    private static JsonObject goods(String id) {
        // findFirst().get() throws NoSuchElementException when no goods entry has this id.
        return StreamSupport.stream(StandInServer.store("S1001").getAsJsonArray("goods").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(g -> g.get("id").getAsString().equals(id)).findFirst().get();
    }
}
