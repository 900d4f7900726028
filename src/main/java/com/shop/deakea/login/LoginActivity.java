/*
 * First login screen. The user types a mobile number and taps the SMS-code label, and the
 * presenter requests a code. When the presenter reports the code as sent through onSmsCode, the
 * label turns into a 60-second countdown and LoginActivityStep2 is opened for a result with the
 * number. If step 2 returns RESULT_OK, this screen finishes too.
 */
package com.shop.deakea.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.login.presenter.LoginPresenter;
import com.shop.deakea.login.presenter.impl.LoginPresenterImpl;
import com.shop.deakea.login.view.ILoginView;
import com.shop.deakea.util.CountDownTimerUtils;
import com.shop.deakea.util.PicUtil;

public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.text_sms_code)
    TextView mTextSmsCode;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;

    private LoginPresenter mLoginPresenter;
    private String mUserMobile;
    /**
     * Must match the request code that onActivityResult checks.
     */
    private static final int LOGIN_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, true);
        ButterKnife.bind(this);
        mLoginPresenter = new LoginPresenterImpl(this, this);
        PicUtil.loadDrawableByGlide(this, R.mipmap.ic_launcher, mImageLogo);
    }

    @OnClick({R.id.text_sms_code})
    public void onViewClick(View view) {
        // The number is read on every click, so onSmsCode later passes the number as it stood at
        // the last tap.
        mUserMobile = mEditName.getText().toString();
        switch (view.getId()) {
            case R.id.text_sms_code:
                // The request goes ahead only when NoFastClickUtils.isFastClick() returns true;
                // otherwise the tap does nothing.
                if (NoFastClickUtils.isFastClick()) {
                    if (TextUtils.isEmpty(mUserMobile)) {
                        showWarning(getString(R.string.text_tel_empty));
                        return;
                    }
                    mLoginPresenter.getSmsCode(mUserMobile);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginActivityStep2 sets RESULT_OK only after a successful login, so a failed or
        // timed-out step 2 leaves this screen open.
        if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Left empty: the login itself is carried out and reported in LoginActivityStep2.
     */
    @Override
    public void onAuthLogin(boolean isSuccess, String errorMsg) {

    }

    @Override
    public void onSmsCode(String message) {
        showSuccess(message);
        // The timer runs 60000 ms with 1000 ms ticks, so the label updates about 60 times before
        // it is enabled again.
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(60000, 1000);
        timerUtils.start();
        timerUtils.setOnDownTimerListener(new CountDownTimerUtils.OnDownTimerListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void currentSeconds(long seconds) {
                // Taps stay blocked for the whole countdown, so no second code can be requested
                // meanwhile.
                mTextSmsCode.setClickable(false);
                // The seconds left are shown in front of the label text.
                mTextSmsCode.setText(seconds + getString(R.string.sms_code_later));
            }

            @Override
            public void onTimeFinished() {
                mTextSmsCode.setClickable(true);
                mTextSmsCode.setText(getString(R.string.get_again));
            }
        });
        // Only "tel" is passed, so step 2 falls back to its 60000 ms default for its own timer.
        Intent loginStep2Intent = new Intent(LoginActivity.this, LoginActivityStep2.class);
        loginStep2Intent.putExtra("tel", mUserMobile);
        startActivityForResult(loginStep2Intent, LOGIN_REQUEST);
    }
}
