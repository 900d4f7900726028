/*
 * Screen where a store user types feedback and submits it. onCreate binds the views, sets the
 * title, resets the counter and reads the "telephone" extra, and the text watcher keeps the
 * counter in step with the edit box. A submit click rejects empty input, builds an AdviceParams
 * tagged "STORE" with that phone number, and sends it through ApiDataFactory. The screen closes on
 * the object-result success callback and shows the server's message on failure.
 */
package com.shop.deakea.advice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.advice.bean.AdviceParams;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.common.IPresenter;
import com.shop.deakea.network.ApiDataFactory;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.text_limit)
    TextView mTextLimit;
    /**
     * Taken from the launching intent's "telephone" extra, so it is null when the extra is absent;
     * it is sent unchanged as the feedback's user.
     */
    private String mTelephone;

    /**
     * Request code handed to submitAdvice and passed back as requestCode in each IPresenter
     * callback.
     */
    private static final int REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice, true);
        // Binding has to come after setContentView, because the annotated views only exist once
        // the layout is inflated.
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("帮助与反馈");
        mTextLimit.setText("0/100");
        mEditContent.addTextChangedListener(mTextWatcher);
        mTelephone = getIntent().getStringExtra("telephone");
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The counter shows the length of the whole current text, so typing "hello" shows
            // "5/100".
            String input = mEditContent.getText().toString();
            mTextLimit.setText(input.length()+"/100");
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @OnClick(R.id.text_submit)
    public void onViewClick() {
        // The submission runs only when NoFastClickUtils.isFastClick() returns true; otherwise the
        // click does nothing.
        if(NoFastClickUtils.isFastClick()){
            String input = mEditContent.getText().toString();
            // An empty box stops here with a warning and no request is sent; text made only of
            // spaces is not empty to TextUtils.isEmpty and is submitted.
            if(TextUtils.isEmpty(input)){
                showWarning("请填写您的建议");
                return;
            }
            AdviceParams params = new AdviceParams();
            params.setTextContent(input);
            params.setUserType("STORE");
            params.setUser(mTelephone);
            ApiDataFactory.submitAdvice(REQUEST, params, new IPresenter() {
                @Override
                public void onSuccess(int requestCode, String result) {
                }

                @Override
                public void onSuccess(int requestCode, Object result) {
                    // Only this overload closes the screen; the String-result onSuccess above
                    // leaves it open.
                    showSuccess("提交成功");
                    finish();
                }

                @Override
                public void onFail(int requestCode, int status, String errorMessage) {
                    showWarning(errorMessage);
                }
            });
        }

    }
}
