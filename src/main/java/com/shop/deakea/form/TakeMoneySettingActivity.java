/*
 * Lets the store bind or unbind the Alipay account and set its withdrawal password, with two
 * presenters reporting back through the view callbacks below. onCreate starts two loads: the
 * Alipay account and whether a password exists. setAlipayUserInfo stores the result in
 * mAlipayUserInfo, which decides on each tap whether the bind button binds or unbinds. The
 * password flow has an order: the SMS code is requested first, then submitPayPwd sends code and
 * password together. The progress dialogs opened before presenter calls are closed only in
 * onLoadFinished, while the unbind request closes its own dialog in its callback.
 */
package com.shop.deakea.form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.shop.deakea.R;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.form.bean.AlipayUserInfo;
import com.shop.deakea.form.presenter.ChangePayPwdPresenter;
import com.shop.deakea.form.presenter.TakeMoneySettingPresenter;
import com.shop.deakea.form.presenter.impl.ChangePayPwdPresenterImpl;
import com.shop.deakea.form.presenter.impl.TakeMoneySettingPresenterImpl;
import com.shop.deakea.form.view.IChangePayPwdView;
import com.shop.deakea.form.view.ITakeMoneySettingView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.util.CountDownTimerUtils;
import com.shop.deakea.util.PicUtil;
import com.shop.deakea.widget.ApplyMsgDialog;

/**
 * Withdrawal settings: bind or unbind the Alipay account that withdrawals go to, and set the
 * withdrawal password with an SMS code sent to the store's phone.
 */
public class TakeMoneySettingActivity extends BaseActivity implements ITakeMoneySettingView, IChangePayPwdView {

    /**
     * Request code handed to deleteAlipay; the callbacks in confirmUnbind ignore reqCode.
     */
    private static final int UNBIND_ALIPAY_CODE = 0x68;

    private ImageView mImageAvatar;
    private TextView mTextAlipayName;
    private TextView mTextAlipayUserId;
    private Button mBtnBindAlipay;
    private TextView mTextPayPwd;
    private View mLinearPayPwd;
    private TextView mTextGetSmsCode;
    private EditText mEditSmsCode;
    private EditText mEditPayPwd;
    private EditText mEditRePayPwd;

    private TakeMoneySettingPresenter mTakeMoneySettingPresenter;
    private ChangePayPwdPresenter mChangePayPwdPresenter;
    /**
     * Null until the first setAlipayUserInfo arrives, so a tap before then starts the bind flow.
     */
    private AlipayUserInfo mAlipayUserInfo;
    /**
     * May be empty if nothing was cached, and then the SMS button only shows a warning.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money_setting, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("提现设置");
        mImageAvatar = findViewById(R.id.image_alipay_avatar);
        mTextAlipayName = findViewById(R.id.text_alipay_name);
        mTextAlipayUserId = findViewById(R.id.text_alipay_user_id);
        mBtnBindAlipay = findViewById(R.id.btn_bind_alipay);
        mTextPayPwd = findViewById(R.id.text_pay_pwd);
        mLinearPayPwd = findViewById(R.id.linear_pay_pwd);
        mTextGetSmsCode = findViewById(R.id.text_get_sms_code);
        mEditSmsCode = findViewById(R.id.edit_sms_code);
        mEditPayPwd = findViewById(R.id.edit_pay_pwd);
        mEditRePayPwd = findViewById(R.id.edit_re_pay_pwd);
        // The code goes to the phone the store tab cached from the store info.
        mPhone = ApiCache.getInstance().getString(ApiCache.USER_TEL);
        ((TextView) findViewById(R.id.text_pay_phone)).setText(mPhone);

        // Each presenter gets this activity both as its context and as the view it reports to.
        mTakeMoneySettingPresenter = new TakeMoneySettingPresenterImpl(this, this);
        mChangePayPwdPresenter = new ChangePayPwdPresenterImpl(this, this);
        // The branch is chosen at tap time, so it follows whatever account the last
        // setAlipayUserInfo stored, the same state that set the button label.
        mBtnBindAlipay.setOnClickListener(v -> {
            if (isBound()) {
                confirmUnbind();
            } else {
                // A new OpenAuthTask is built on every tap, with the app id read from string
                // resources.
                mTakeMoneySettingPresenter.authV2(getString(R.string.alipay_app_id), new OpenAuthTask(this));
            }
        });
        // Each tap flips the password form between shown and gone.
        mTextPayPwd.setOnClickListener(v -> mLinearPayPwd.setVisibility(
                mLinearPayPwd.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The code goes only to the cached store phone, never to a number the user types.
        mTextGetSmsCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mPhone)) {
                showWarning("未获取到店铺手机号");
                return;
            }
            showProgressDialog("正在发送", true);
            mChangePayPwdPresenter.getPasswordSms(mPhone);
        });
        findViewById(R.id.btn_submit_pwd).setOnClickListener(v -> submitPayPwd());
        // These two loads fill the account card and the password label through setAlipayUserInfo
        // and onAjustPwdResult.
        mTakeMoneySettingPresenter.getAlipayUserInfo();
        mTakeMoneySettingPresenter.ajustPayPwd();
    }

    private boolean isBound() {
        // An info object whose user id is empty counts as unbound, the same as a null one.
        return mAlipayUserInfo != null && !TextUtils.isEmpty(mAlipayUserInfo.getUserId());
    }

    /**
     * The checks run in order and only the first failure is shown; nothing is sent unless all
     * pass. Trimming means " abc" and "abc" match, and a password of only spaces counts as empty.
     * For example, code "1234" with passwords "abc" and "abd" gets the mismatch warning.
     */
    private void submitPayPwd() {
        String smsCode = mEditSmsCode.getText().toString().trim();
        String pwd = mEditPayPwd.getText().toString().trim();
        String rePwd = mEditRePayPwd.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showWarning("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            showWarning("请输入提现密码");
        } else if (!TextUtils.equals(pwd, rePwd)) {
            showWarning("两次输入的密码不一致");
        } else {
            showProgressDialog("提交中", true);
            // Both entries are sent even though they are already known to be equal.
            mChangePayPwdPresenter.setPayPassword(smsCode, pwd, rePwd);
        }
    }

    /**
     * Reached only through isBound, so mAlipayUserInfo is non-null here; the request sends the
     * record's getId, not the Alipay user id.
     */
    private void confirmUnbind() {
        ApplyMsgDialog dialog = new ApplyMsgDialog(this, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog("提交中", true);
                ApiDataFactory.deleteAlipay(UNBIND_ALIPAY_CODE, mAlipayUserInfo.getId(), new IPresenter() {
                    @Override
                    public void onSuccess(int reqCode, Object data) {
                        dismissProgressDialog();
                        showSuccess("解绑成功");
                        // Reloading the account, rather than clearing fields here, lets
                        // setAlipayUserInfo switch the card and button back to the unbound state.
                        mTakeMoneySettingPresenter.getAlipayUserInfo();
                    }

                    @Override
                    public void onFail(int reqCode, int code, String errorMsg) {
                        dismissProgressDialog();
                        showWarning(errorMsg);
                    }

                    @Override
                    public void onSuccess(int reqCode, String data) {

                    }
                });
            }

            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("", "确认解绑支付宝账号？", "解绑", "取消");
        dialog.show();
    }

    @Override
    public void setAlipayUserInfo(AlipayUserInfo userInfo) {
        // A null argument is stored as well, and it shows the unbound state.
        mAlipayUserInfo = userInfo;
        if (isBound()) {
            mTextAlipayName.setText(userInfo.getNickName());
            mTextAlipayUserId.setText(userInfo.getUserId());
            PicUtil.loadCirclePic(this, userInfo.getAvatar(), mImageAvatar);
            mBtnBindAlipay.setText("解绑");
        } else {
            mTextAlipayName.setText("未绑定支付宝");
            mTextAlipayUserId.setText("");
            mImageAvatar.setImageResource(R.drawable.ic_default_user);
            mBtnBindAlipay.setText("绑定支付宝");
        }
    }

    @Override
    public void onAjustPwdResult(boolean hasPayPwd) {
        // The same label is the toggle for the password form, so only its text changes.
        mTextPayPwd.setText(hasPayPwd ? "修改提现密码" : "设置提现密码");
    }

    @Override
    public void onBindAlipayResult(boolean ok, String message) {
        if (ok) {
            showSuccess(message);
        } else {
            showWarning(message);
        }
    }

    @Override
    public void onSmsCodeResult(boolean ok, String message) {
        // On failure the button stays clickable so the user can retry at once.
        if (!ok) {
            showWarning(message);
            return;
        }
        showSuccess("验证码已发送");
        // Blocks repeat sends for the 60000 ms countdown, which ticks every 1000 ms.
        mTextGetSmsCode.setClickable(false);
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(60000, 1000);
        timerUtils.setOnDownTimerListener(new CountDownTimerUtils.OnDownTimerListener() {
            @Override
            public void currentSeconds(long seconds) {
                // Each tick shows the seconds value followed by the sms_code_later text.
                mTextGetSmsCode.setText(seconds + getString(R.string.sms_code_later));
            }

            @Override
            public void onTimeFinished() {
                mTextGetSmsCode.setClickable(true);
                mTextGetSmsCode.setText(getString(R.string.get_again));
            }
        });
        timerUtils.start();
    }

    @Override
    public void onPwdResult(boolean ok, String message) {
        // After success the form is cleared and hidden, and the password state is queried again so
        // the label changes to the modify text.
        if (ok) {
            showSuccess("提现密码设置成功");
            mEditSmsCode.setText("");
            mEditPayPwd.setText("");
            mEditRePayPwd.setText("");
            mLinearPayPwd.setVisibility(View.GONE);
            mTakeMoneySettingPresenter.ajustPayPwd();
        } else {
            showWarning(message);
        }
    }

    @Override
    public void onLoadFinished() {
        // Closes whichever progress dialog a presenter call left open.
        dismissProgressDialog();
    }
}
