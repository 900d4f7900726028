/*
 * Builds the store settings screen: it reads the user id, store phone and a periphery flag from
 * the launching intent, and uses the flag to show or hide the printer entry. It then asks the
 * server whether the store wallet is open, which decides whether the withdrawal-setting entry is
 * shown. One click handler routes every tappable row to a sub-screen, a logout confirmation, or a
 * call window. Logout unbinds the push account, asks the server to drop the stored push token,
 * clears the saved login and replaces this screen with the login screen.
 */
package com.shop.deakea.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.MyApplication;
import com.shop.deakea.R;
import com.shop.deakea.advice.AdviceActivity;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.form.TakeMoneySettingActivity;
import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.printer.PrinterListActivity;
import com.shop.deakea.privacy.AgreementActivity;
import com.shop.deakea.privacy.PrivacyActivity;
import com.shop.deakea.receiver.bean.HmsNotifyParams;
import com.shop.deakea.widget.CallSellerWindow;
import com.shop.deakea.widget.NotationDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.text_take_setting)
    TextView mTextTakeSetting;
    @BindView(R.id.text_printer)
    TextView textPrinter;
    @BindView(R.id.text_printer_line)
    View textPrinterLine;
    /**
     * Comes from the launching intent and can be null when the extra is missing; on logout it is
     * sent as the user whose push token is removed.
     */
    private String mUserId;
    /**
     * Passed on to the advice screen as its "telephone" extra, null included.
     */
    private String mStorePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting, true);
        initStatusBarColor();
        initToolBar(true);
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.text_setting_title));
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        mStorePhone = intent.getStringExtra("storePhone");
        // Defaults to false, so a launch without this extra shows the printer row and its divider
        // line.
        boolean periphery = intent.getBooleanExtra("isPeriphery", false);
        if (periphery) {
            textPrinter.setVisibility(View.GONE);
            textPrinterLine.setVisibility(View.GONE);
        } else {
            textPrinter.setVisibility(View.VISIBLE);
            textPrinterLine.setVisibility(View.VISIBLE);
        }
        // The reply arrives asynchronously, so the withdrawal-setting row keeps its layout
        // visibility until the server answers.
        isStoreWallet();
    }

    /**
     * Every row bound here lands in this one method, which tells them apart by view id; ids with
     * no case fall through to default and do nothing.
     */
    @OnClick({R.id.text_logout, R.id.text_privacy, R.id.text_agreement, R.id.image_back, R.id.text_advice, R.id.text_printer, R.id.text_take_setting, R.id.text_contact})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_logout: {
                // The lambda runs only when the user confirms in the dialog, so dismissing it
                // leaves the session untouched.
                NotationDialog dialog = new NotationDialog(this, () -> {
                    // When no push service exists, the account unbind and token delete are
                    // skipped; the stored login is removed either way.
                    CloudPushService cloudPushService = MyApplication.getApplication().getPushService();
                    if (cloudPushService != null) {
                        cloudPushService.unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });
                        // The token delete request is sent only when a non-empty token was cached,
                        // and it needs the user id read in onCreate.
                        String hmsToken = ApiCache.getInstance().getString("hmsToken");
                        if (!TextUtils.isEmpty(hmsToken)) {
                            deleteHmsNotifyParams(hmsToken, mUserId);
                        }
                    }
                    // The saved login is cleared right away, without waiting for the unbind or
                    // token-delete replies, so logout completes even if those calls fail.
                    ApiCache.getInstance().removeString("userAuthInfo");
                    startLoginAc();
                });
                // The arguments are the title, the question, the confirm label and the cancel
                // label.
                dialog.initViews("提示", "确认是否要退出登录？", "是", "否");
                dialog.show();
                break;
            }
            case R.id.text_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.text_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.text_advice:
                Intent intent = new Intent(this, AdviceActivity.class);
                intent.putExtra("telephone", mStorePhone);
                startActivity(intent);
                break;
            case R.id.text_printer:
                startActivity(new Intent(this, PrinterListActivity.class));
                break;
            case R.id.text_take_setting:
                startActivity(new Intent(this, TakeMoneySettingActivity.class));
                break;
            case R.id.text_contact:
                // The call window opens only when this check returns true, which keeps repeated
                // taps from stacking windows.
                if (NoFastClickUtils.isFastClick()) {
                    // ACTION_DIAL only fills the number into the dialer, so no call permission is
                    // needed and the user still places the call.
                    CallSellerWindow callWindow = new CallSellerWindow(this, () -> {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:000-12345678"));
                        startActivity(dialIntent);});
                    // Shows the same number the dial intent uses, together with its label.
                    callWindow.initStore("000-12345678","平台电话");
                    callWindow.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finishing this screen after starting login means Back from the login screen does not return
     * to settings.
     */
    private void startLoginAc() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Tags the token with user type "STORE" so the server removes this store's registration; the
     * reply is ignored.
     */
    private void deleteHmsNotifyParams(String pushToken, String userId) {
        HmsNotifyParams hmsNotifyParams = new HmsNotifyParams();
        hmsNotifyParams.setToken(pushToken);
        hmsNotifyParams.setUser(userId);
        hmsNotifyParams.setUserType("STORE");
        ApiDataFactory.deleteHmsNotifyParams(1, hmsNotifyParams, new IPresenter() {
            @Override
            public void onSuccess(int reqCode, Object data) {

            }

            @Override
            public void onFail(int reqCode, int code, String errorMsg) {

            }

            @Override
            public void onSuccess(int reqCode, String data) {

            }
        });
    }

    /**
     * 查询店铺是否开通钱包，据此显示或隐藏提现设置
     */
    private void isStoreWallet() {
        ApiDataFactory.isStoreWallet(1, new IPresenter() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                // True shows the row; false, a null reply or a failed request hides it.
                if (data != null) {
                    boolean isWalletOpen = (boolean) data;
                    if (isWalletOpen) {
                        mTextTakeSetting.setVisibility(View.VISIBLE);
                    } else {
                        mTextTakeSetting.setVisibility(View.GONE);
                    }
                } else {
                    mTextTakeSetting.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(int requestCode, String data) {

            }

            @Override
            public void onFail(int reqCode, int code, String errorMsg) {
                mTextTakeSetting.setVisibility(View.GONE);
            }
        });
    }
}
