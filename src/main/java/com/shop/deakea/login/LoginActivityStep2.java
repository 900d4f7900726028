/*
 * Second login step. It shows where the code was sent, runs a countdown, and submits the number
 * plus the entered code once the verify view is full. A successful login reports RESULT_OK to
 * LoginActivity, opens MainActivity and closes this screen. A failure shows the message and keeps
 * the screen for another try, and when the countdown ends the screen closes by itself.
 */
package com.shop.deakea.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.login.presenter.LoginPresenter;
import com.shop.deakea.login.presenter.impl.LoginPresenterImpl;
import com.shop.deakea.login.view.ILoginView;
import com.shop.deakea.login.view.VerifyCodeView;
import com.shop.deakea.main.MainActivity;
import com.shop.deakea.util.CountDownTimerUtils;

public class LoginActivityStep2 extends BaseActivity implements ILoginView {

    @BindView(R.id.verify_view)
    VerifyCodeView mVerifyView;
    @BindView(R.id.text_hint_tel)
    TextView mTextHintTel;
    @BindView(R.id.text_timer)
    TextView mTextTimer;

    private String mUserTel;
    private LoginPresenter mLoginPresenter;
    /**
     * Kept so that onDestroy can cancel the countdown started in onCreate.
     */
    private CountDownTimerUtils mTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_step2, true);
        ButterKnife.bind(this);
        initStatusBarColor();
        initToolBar(true);
        mLoginPresenter = new LoginPresenterImpl(this, this);
        mUserTel = getIntent().getStringExtra("tel");
        // Defaults to 60000 ms when the starting activity passes no "currentMillis" extra.
        long currentMillis = getIntent().getLongExtra("currentMillis", 60000);
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(currentMillis, 1000);
        timerUtils.start();
        mTimerUtils = timerUtils;
        timerUtils.setOnDownTimerListener(new CountDownTimerUtils.OnDownTimerListener() {
            @Override
            public void currentSeconds(long seconds) {
                mTextTimer.setText(seconds + "秒后，重新获取验证码");
            }

            @Override
            public void onTimeFinished() {
                // Finishing without setResult leaves LoginActivity open, so the user can request a
                // new code there.
                LoginActivityStep2.this.finish();
            }
        });
        mTextHintTel.setText("验证码已发送至：+86 " + mUserTel);
        initViews();
    }

    private void initViews() {
        mVerifyView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The number comes from the "tel" extra; if that extra was absent, getStringExtra
                // gives null and null is sent.
                mLoginPresenter.authLogin(mUserTel,mVerifyView.getEditContent());
                showProgressDialog("正在登录", true);
            }

            @Override
            public void invalidContent() {
            }
        });
    }
    @Override
    public void onAuthLogin(boolean isSuccess, String errorMsg) {
        // Dismissed first so that neither outcome leaves the progress dialog showing.
        dismissProgressDialog();
        if (isSuccess) {
            showSuccess(getString(R.string.login_success));
            // Set before finish() so that LoginActivity receives RESULT_OK in onActivityResult and
            // closes as well.
            setResult(RESULT_OK);
            startActivity(new Intent(LoginActivityStep2.this, MainActivity.class));
            finish();
        }else {
            showWarning(errorMsg);
        }

    }

    /**
     * Left empty: this step never requests a code.
     */
    @Override
    public void onSmsCode(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise go on updating and finishing this closed screen.
        mTimerUtils.cancel();
    }
}
