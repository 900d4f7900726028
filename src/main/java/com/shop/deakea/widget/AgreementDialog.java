/*
 * Shows a non-cancelable agreement prompt whose layout is inflated and bound in the constructor,
 * so the dialog is ready to show right after construction. Taps on yes or no report the choice
 * through OnAgreementActionListener and then dismiss. Taps on the privacy or agreement links open
 * the matching activity without closing the dialog. The listener has to be set through
 * setOnAgreementActionListener before the user can tap yes or no, because onViewClick calls it
 * without a null check.
 */
package com.shop.deakea.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.privacy.AgreementActivity;
import com.shop.deakea.privacy.PrivacyActivity;

public class AgreementDialog extends Dialog {

    private Context mContext;
    private OnAgreementActionListener mOnAgreementActionListener;

    /**
     * Wraps a plain click listener so the same handler can serve as a text span's click target;
     * onClick only forwards to the wrapped listener.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    public AgreementDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initViews();
        // Both flags are turned off so back press and outside taps cannot close the dialog; the
        // only exits are the yes and no buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_agreement_dialog_view, null);
        // Binding attaches the click handlers to the inflated view before it becomes the content
        // view.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @OnClick({R.id.text_agreement_no, R.id.text_agreement_yes, R.id.text_privacy, R.id.text_agreement})
    @SuppressLint("NonConstantResourceId")
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_agreement_no:
                // false means the user declined; the listener runs before dismiss.
                mOnAgreementActionListener.onAgreementAction(false);
                dismiss();
                break;
            case R.id.text_agreement_yes:
                mOnAgreementActionListener.onAgreementAction(true);
                dismiss();
                break;
            case R.id.text_privacy:
                // The activity starts only when NoFastClickUtils.isFastClick returns true;
                // otherwise the tap is ignored and the dialog stays open.
                if (NoFastClickUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, PrivacyActivity.class));
                }
                break;
            case R.id.text_agreement:
                if (NoFastClickUtils.isFastClick()) {
                    mContext.startActivity(new Intent(mContext, AgreementActivity.class));
                }
                break;
        }
    }


    public void setOnAgreementActionListener(OnAgreementActionListener onAgreementActionListener) {
        this.mOnAgreementActionListener = onAgreementActionListener;
    }

    /**
     * Receives true after the yes button and false after the no button.
     */
    public interface OnAgreementActionListener {
        void onAgreementAction(boolean checked);
    }
}
