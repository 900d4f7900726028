/*
 * Hosts the store app's main screen: on create or on a new intent it sends the user to
 * LoginActivity when UserAuthInfo.getUserAuthInfo() is null; otherwise it picks a layout by store
 * type and starts a version check. Stores of type "periphery" get only AroundStoreFragment, with
 * the bottom menu hidden. Other stores get four tab fragments swapped in one container by
 * hide/show transactions; each is created once and kept in a field. For updates,
 * initProgressDialog starts UpdateService with a Messenger so download progress reaches
 * ProgressHandler, and a local "downloadId" broadcast then starts the install flow. On API 26+
 * installing first checks or requests install permission, falls back to the unknown-sources
 * settings screen, and retries when that screen returns.
 */
package com.shop.deakea.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.around.AroundStoreFragment;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.base.MainPagerAdapter;
import com.shop.deakea.home.StoreFragment;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.main.presenter.MainPresenter;
import com.shop.deakea.main.presenter.impl.MainPresenterImpl;
import com.shop.deakea.main.view.IMainView;
import com.shop.deakea.order.fragment.todo.DeliveryOrderFragment;
import com.shop.deakea.order.fragment.todo.NewOrderChildFragment;
import com.shop.deakea.order.fragment.todo.TakeOrderFragment;
import com.shop.deakea.service.UpdateService;
import com.shop.deakea.version.presenter.UpdatePresenter;
import com.shop.deakea.version.presenter.impl.UpdatePresenterImpl;
import com.shop.deakea.version.view.IUpdateResult;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Implements IMainView for the main presenter and IUpdateResult for the update presenter; onCreate
 * creates both presenters with this activity as their view.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity implements IMainView, IUpdateResult {

    /**
     * Sent, together with the installed versionName, to the version check.
     */
    private static final String APP_TYPE = "STORE";
    private static final String DEVICE_TYPE = "ANDROID";

    @BindView(R.id.main_navigation_menu)
    LinearLayout mainNavigationMenu;
    /**
     * Despite their field names, these icon and label pairs bind to the home, order, me and take
     * menu items; the enable* methods toggle their selected state.
     */
    @BindView(R.id.main_menu_home)
    ImageView mImageMenuDelivery;
    @BindView(R.id.text_menu_home)
    TextView mTextMenuDelivery;
    @BindView(R.id.main_menu_order)
    ImageView mImageMenuOrder;
    @BindView(R.id.text_menu_order)
    TextView mTextMenuOrder;
    @BindView(R.id.main_menu_me)
    ImageView mImageMenuStore;
    @BindView(R.id.text_menu_me)
    TextView mTextMenuStore;
    @BindView(R.id.main_menu_take)
    ImageView mImageMenuTake;
    @BindView(R.id.text_menu_take)
    TextView mTextMenuTake;
    @BindView(R.id.linear_main_menu_home)
    LinearLayout mLinearMenuHome;
    @BindView(R.id.linear_main_menu_order)
    LinearLayout mLinearMenuOrder;
    @BindView(R.id.linear_main_menu_me)
    LinearLayout mLinearMenuMe;

    /**
     * Request codes for the result of the unknown-sources settings screen and the result of the
     * install-packages permission request.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 101;
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 102;

    /**
     * Each fragment is created on its first selection and reused after that; null means it has not
     * been added yet.
     */
    private DeliveryOrderFragment mDeliveryOrderFragment;
    private NewOrderChildFragment mTodoNewOrderFragment;
    private StoreFragment mStoreFragment;
    private TakeOrderFragment mTakeOrderFragment;
    private AroundStoreFragment aroundStoreFragment;

    //主Presenter
    private MainPresenter mMainPresenter;
    //升级Presenter
    private UpdatePresenter mUpdatePresenter;
    //进度框
    private ProgressDialog mProgressDialog;
    private LocalBroadcastManager mLocalBroadcastManager;
    private DownloadIdReceiver mDownloadIdReceiver;
    /**
     * Id of the finished download taken from the "downloadId" broadcast; -1 means none has been
     * received yet.
     */
    private long downloadId = -1L;

    /**
     * Receives progress messages from UpdateService through the Messenger built in
     * initProgressDialog.
     */
    private ProgressHandler mProgressHandler = new ProgressHandler(this);

    /**
     * Reads the percentage from arg1, updates the dialog, and dismisses it at 100; messages that
     * arrive after the weak reference is cleared are dropped.
     */
    @SuppressLint("HandlerLeak")
    public class ProgressHandler extends Handler {

        private final WeakReference<MainActivity> mActivity;

        private ProgressHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = mActivity.get();
            if (activity == null) return;
            int progress = msg.arg1;
            if (mProgressDialog != null) mProgressDialog.setProgress(progress);
            if (progress == 100 && mProgressDialog != null) mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main, true);
        initStatusBarColor();
        ButterKnife.bind(this);
        ApiCache.getInstance().putIsFirstLaunch();
        mMainPresenter = new MainPresenterImpl(this, this);
        mMainPresenter.init(getSupportFragmentManager());
        mUpdatePresenter = new UpdatePresenterImpl(this, this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mDownloadIdReceiver = new DownloadIdReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("downloadId");
        // Registered before the login check, so it exists even when finish() follows; onDestroy
        // unregisters it.
        mLocalBroadcastManager.registerReceiver(mDownloadIdReceiver, intentFilter);
        // With no cached user, the app goes to login and closes this screen; checkIdentity needs a
        // user, because it calls getStoreType() on it.
        if (UserAuthInfo.getUserAuthInfo() == null) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        } else {
            checkIdentity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same routing again when the activity is reused with a new intent.
        if (UserAuthInfo.getUserAuthInfo() == null) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        } else {
            checkIdentity();
        }
    }

    private void checkIdentity() {
        // Calling equals on getStoreType() requires the store type to be non-null.
        if (UserAuthInfo.getUserAuthInfo().getStoreType().equals("periphery")) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //隐藏其它fragment
            hideFragments(ft);
            if (aroundStoreFragment == null) {
                aroundStoreFragment = AroundStoreFragment.Companion.newInstance();
                ft.add(R.id.main_frame_view, aroundStoreFragment);
            } else {
                ft.show(aroundStoreFragment);
            }
            // Periphery stores see only this fragment, so the tab bar is hidden.
            mainNavigationMenu.setVisibility(View.GONE);
            ft.commit();
        } else {
            mainNavigationMenu.setVisibility(View.VISIBLE);
            // Other stores open on tab 0, the order list.
            setChoiceItem(0);
        }
        //检查版本
        checkVersion();
    }

    private void checkVersion() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            mUpdatePresenter.checkVersion(APP_TYPE, DEVICE_TYPE, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package name is only logged, and no version check is made.
            e.printStackTrace();
        }
    }

    /**
     * Entry point of the install flow, reached from the download broadcast and on return from the
     * settings screen. On API 26+ without install permission it requests the permission and
     * continues in onRequestPermissionsResult; below API 26 it installs directly.
     */
    private void checkAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean result = getPackageManager().canRequestPackageInstalls();
            if (result) {
                // With permission granted but no download id yet, nothing happens.
                if (downloadId != -1L) installApk(downloadId);
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);
            }
        } else {
            installApk(downloadId);
        }
    }

    /**
     * On API 24+ the APK is exposed through the FileProvider authority with read and write grants;
     * if no file was found there, the intent is started without any data.
     */
    private void installApk(long downloadId) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = queryDownloadedApk(downloadId);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (file != null) {
                Uri contentUri = FileProvider.getUriForFile(this, "com.shop.deakea.fileProvider", file);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
        } else {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(i);
    }

    /**
     * Looks up the download by id, limited to successful downloads, and turns its local URI into a
     * File. It returns null for id -1, a missing row or an empty URI, and closes the cursor
     * whenever one was returned.
     */
    private File queryDownloadedApk(long downloadId) {
        File targetApkFile = null;
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (downloadId != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = manager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    @SuppressLint("Range")
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) targetApkFile = new File(Uri.parse(uriString).getPath());
                }
                cur.close();
            }
        }
        return targetApkFile;
    }

    @OnClick({R.id.linear_main_menu_home, R.id.linear_main_menu_order,
            R.id.linear_main_menu_me, R.id.linear_main_menu_take})
    public void onViewClick(View v) {
        // The tab indices in setChoiceItem are 0 orders, 1 take, 2 home and 3 me, and each click
        // maps onto one of them.
        switch (v.getId()) {
            case R.id.linear_main_menu_home://主页
                setChoiceItem(2);
                break;
            case R.id.linear_main_menu_order://订单
                setChoiceItem(0);
                break;
            case R.id.linear_main_menu_me://我的
                setChoiceItem(3);
                break;
            case R.id.linear_main_menu_take://接单
                setChoiceItem(1);
                break;
        }
    }

    /**
     * Each enable* method marks one tab's icon and label as selected and clears the other three
     * pairs.
     */
    private void enableDeliveryView() {
        mTextMenuDelivery.setSelected(true);
        mImageMenuDelivery.setSelected(true);
        mTextMenuOrder.setSelected(false);
        mImageMenuOrder.setSelected(false);
        mTextMenuStore.setSelected(false);
        mImageMenuStore.setSelected(false);
        mTextMenuTake.setSelected(false);
        mImageMenuTake.setSelected(false);
    }

    private void enableNewOrder() {
        mImageMenuOrder.setSelected(true);
        mTextMenuOrder.setSelected(true);
        mTextMenuDelivery.setSelected(false);
        mImageMenuDelivery.setSelected(false);
        mTextMenuStore.setSelected(false);
        mImageMenuStore.setSelected(false);
        mTextMenuTake.setSelected(false);
        mImageMenuTake.setSelected(false);
    }

    private void enableTakeOrderView() {
        mTextMenuStore.setSelected(false);
        mImageMenuStore.setSelected(false);
        mTextMenuDelivery.setSelected(false);
        mImageMenuDelivery.setSelected(false);
        mTextMenuOrder.setSelected(false);
        mImageMenuOrder.setSelected(false);
        mTextMenuTake.setSelected(true);
        mImageMenuTake.setSelected(true);
    }

    private void enableStoreView() {
        mTextMenuStore.setSelected(true);
        mImageMenuStore.setSelected(true);
        mTextMenuDelivery.setSelected(false);
        mImageMenuDelivery.setSelected(false);
        mTextMenuOrder.setSelected(false);
        mImageMenuOrder.setSelected(false);
        mTextMenuTake.setSelected(false);
        mImageMenuTake.setSelected(false);
    }

    /**
     * Everything runs in one commit: existing tab fragments are hidden, the chosen one is added on
     * first use or shown again, and the highlight moves. Example: the first tap on take adds
     * TakeOrderFragment, and later taps only show it. Any other index just hides them all.
     */
    private void setChoiceItem(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            //订单
            case 0:
                if (mTodoNewOrderFragment == null) {
                    mTodoNewOrderFragment = NewOrderChildFragment.getInstance();
                    transaction.add(R.id.main_frame_view, mTodoNewOrderFragment);
                } else {
                    transaction.show(mTodoNewOrderFragment);
                }
                enableNewOrder();
                break;
            case 1:
                if (mTakeOrderFragment == null) {
                    mTakeOrderFragment = TakeOrderFragment.getInstance();
                    transaction.add(R.id.main_frame_view, mTakeOrderFragment);
                } else {
                    transaction.show(mTakeOrderFragment);
                }
                enableTakeOrderView();
                break;
            //配送
            case 2:
                if (mDeliveryOrderFragment == null) {
                    mDeliveryOrderFragment = DeliveryOrderFragment.getInstance();
                    transaction.add(R.id.main_frame_view, mDeliveryOrderFragment);
                } else {
                    transaction.show(mDeliveryOrderFragment);
                }
                enableDeliveryView();
                break;
            case 3:
                if (mStoreFragment == null) {
                    mStoreFragment = StoreFragment.getInstance();
                    transaction.add(R.id.main_frame_view, mStoreFragment);
                } else {
                    transaction.show(mStoreFragment);
                }
                enableStoreView();
                break;
        }
        transaction.commit();
    }

    /**
     * Only fragments that have already been created are hidden; AroundStoreFragment is not among
     * them.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mTodoNewOrderFragment != null) {
            ft.hide(mTodoNewOrderFragment);
        }
        if (mTakeOrderFragment != null) {
            ft.hide(mTakeOrderFragment);
        }
        if (mDeliveryOrderFragment != null) {
            ft.hide(mDeliveryOrderFragment);
        }
        if (mStoreFragment != null) {
            ft.hide(mStoreFragment);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same index mapping as setChoiceItem, but only updates the highlight.
        if (position == 0) enableNewOrder();
        else if (position == 1) enableTakeOrderView();
        else if (position == 2) enableDeliveryView();
        else if (position == 3) enableStoreView();
    }

    /**
     * Left empty; this activity swaps its tabs with fragment transactions.
     */
    @Override
    public void setPagerAdapter(MainPagerAdapter mainPagerAdapter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the download receiver that onCreate registered.
        if (mDownloadIdReceiver != null) mLocalBroadcastManager.unregisterReceiver(mDownloadIdReceiver);
    }

    class DownloadIdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which checkAndroidO treats as no download on API 26+.
            downloadId = intent.getLongExtra("downloadId", -1L);
            checkAndroidO();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES:
                // The install check runs again whatever the result code, requesting permission
                // again if it is still denied.
                checkAndroidO();//再次执行安装流程，包含权限判等
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUEST_CODE:
                // A denied or empty result opens the unknown-sources settings for this package,
                // and returning from it lands in onActivityResult with GET_UNKNOWN_APP_SOURCES.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //安装应用
                    installApk(downloadId);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                }
                break;
            // Request code 11003: when granted, the QR scan starts in the around-store fragment if
            // that fragment exists; otherwise a warning is shown.
            case 11003:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (aroundStoreFragment != null) aroundStoreFragment.startQrCode();
                } else {
                    showWarning("请至权限中心打开本应用的相机访问权限");
                }
                break;
        }
    }

    /**
     * The update presenter calls this with the APK URL; the service receives the Messenger so it
     * can post progress to mProgressHandler.
     */
    @Override
    public void initProgressDialog(String apkUrl) {
        //通知Service下载最新包
        Intent intent = new Intent(this, UpdateService.class);
        Messenger messenger = new Messenger(mProgressHandler);
        intent.putExtra("messenger", messenger);
        intent.putExtra("apkUrl", apkUrl);
        startService(intent);
        //初始化下载进度框并显示
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled, so it stays until ProgressHandler sees progress 100.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIcon(R.mipmap.ic_launcher);
        mProgressDialog.setTitle("下载中");
        mProgressDialog.show();
    }

    /**
     * Left empty: nothing is done when the app is already current.
     */
    @Override
    public void isLastVersion(boolean isLastVersion) {

    }
}
