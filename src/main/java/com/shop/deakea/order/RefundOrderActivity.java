/*
 * Screen where the store enters a reason for a refund request and submits it. onCreate binds the
 * views, starts a live character counter, creates the presenter and reads the order number from
 * the intent. On confirm, the text is checked to be non-empty and sent as RefundReasonParams
 * through the presenter while a progress dialog shows. The presenter reports back through
 * onRefundResult, which closes the dialog and either finishes the screen or shows the error.
 */
package com.shop.deakea.order;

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
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.order.bean.params.RefundReasonParams;
import com.shop.deakea.order.presenter.RefundOrderPresenter;
import com.shop.deakea.order.presenter.impl.RefundOrderPresenterImpl;
import com.shop.deakea.order.view.IRefundOrderView;

public class RefundOrderActivity extends BaseActivity implements IRefundOrderView {

    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.text_limit)
    TextView mTextLimit;
    /**
     * The empty default is replaced in onCreate by getStringExtra, which yields null if the
     * launching intent has no "orderNo" extra.
     */
    private String mOrderNo = "";

    private RefundOrderPresenter mRefundOrderPresenter;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field rather than the changed slice, so the counter matches the
            // total length: 12 characters shows "12/100". The 100 is a fixed label figure.
            String content = mEditContent.getText().toString();
            mTextLimit.setText(content.length() + "/100");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order, true);
        initStatusBarColor();
        // Binding must follow setContentView so the annotated fields point at views in this layout
        // before the next lines use them.
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText(R.string.text_refund_reason);
        mEditContent.addTextChangedListener(mTextWatcher);
        // Set by hand because the watcher only fires on changes, not for the initial empty field.
        mTextLimit.setText("0/100");
        mRefundOrderPresenter = new RefundOrderPresenterImpl(this, this);
        mOrderNo = getIntent().getStringExtra("orderNo");
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClick() {
        // Submission proceeds only when NoFastClickUtils.isFastClick() returns true.
        if (NoFastClickUtils.isFastClick()) {
            String content = mEditContent.getText().toString();
            // TextUtils.isEmpty only rejects null or zero length, so a reason made only of spaces
            // is still sent.
            if (TextUtils.isEmpty(content)) {
                showWarning("请填写拒绝理由");
                return;
            }
            RefundReasonParams params = new RefundReasonParams();
            params.setOrderNo(mOrderNo);
            params.setStoreHandleReason(content);
            // The store's handling result is sent as false together with the typed reason.
            params.setStoreHandleResult(false);
            mRefundOrderPresenter.refundOrder(params);
            // The dialog opens after the request is issued and is closed only in onRefundResult.
            showProgressDialog("正在提交", true);
        }
    }

    @Override
    public void onRefundResult(boolean isSuccess, String message) {
        // The dialog is closed for both outcomes; on failure the screen stays open with the
        // message so the user can submit again.
        dismissProgressDialog();
        if (isSuccess) {
            showSuccess("提交成功");
            finish();
        } else {
            showWarning(message);
        }
    }
}
