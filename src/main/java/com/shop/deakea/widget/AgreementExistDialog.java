/*
 * Shows a non-cancelable confirmation with two buttons; the choice is reported through
 * OnExistAgreementActionListener before the dialog dismisses itself. Views are inflated and bound
 * in the constructor. The listener must be set before a tap because it is called without a null
 * check.
 */
package com.shop.deakea.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;

public class AgreementExistDialog extends Dialog {

    private Context mContext;
    private OnExistAgreementActionListener mOnAgreementActionListener;


    public AgreementExistDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initViews();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_agreement_exist_view, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    /**
     * The no button passes true and the yes button passes false, so callers must read the flag by
     * that mapping.
     */
    @OnClick({R.id.text_agreement_no, R.id.text_agreement_yes})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_agreement_no:
                mOnAgreementActionListener.onExistAgreementAction(true);
                dismiss();
                break;
            case R.id.text_agreement_yes:
                mOnAgreementActionListener.onExistAgreementAction(false);
                dismiss();
                break;
        }
    }


    public void setOnExistAgreementActionListener(OnExistAgreementActionListener onAgreementActionListener) {
        this.mOnAgreementActionListener = onAgreementActionListener;
    }

    /**
     * checked is true after the no button and false after the yes button.
     */
    public interface OnExistAgreementActionListener {
        void onExistAgreementAction(boolean checked);
    }

}
