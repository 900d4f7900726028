/*
 * Shows a two-button message dialog whose title, body and button labels are supplied by the
 * caller. The constructor only stores the listener. initViews stores the four strings, then
 * setView inflates the layout, binds the TextViews and fills them, so initViews must run before
 * show and before any view field is read. Confirm and cancel each call the matching listener
 * method and then dismiss.
 */
package com.shop.deakea.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;

public class ApplyMsgDialog extends Dialog {
    public static Object DialogClickListener;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.text_confirm)
    TextView mTextConFirm;
    private Context mContext;
    private DialogClickListener mDialogClickListener;
    /**
     * Held only until setView copies them into the views.
     */
    private String mContent, mTitle, mConfirm, mCancel;

    /**
     * One method per button; the dialog dismisses after either returns.
     */
    public interface DialogClickListener {
        void actionConfirm();

        void actionCancel();
    }

    public ApplyMsgDialog(Context context, DialogClickListener dialogClickListener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mDialogClickListener = dialogClickListener;
    }

    public void initViews(String title, String content, String confirm, String cancel) {
        this.mTitle = title;
        this.mContent = content;
        this.mConfirm = confirm;
        this.mCancel = cancel;
        setView();
    }

    private void setView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_apply_dialog, null);
        setContentView(view);
        // Binding follows setContentView and must precede the setText calls, which would otherwise
        // hit unbound fields.
        ButterKnife.bind(this, view);
        mTextTitle.setText(mTitle);
        mTextContent.setText(mContent);
        mTextCancel.setText(mCancel);
        mTextConFirm.setText(mConfirm);
    }

    @OnClick({R.id.text_confirm, R.id.text_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_confirm:
                // With a null listener neither button does anything, not even dismiss, so the
                // dialog stays up.
                if (mDialogClickListener != null) {
                    mDialogClickListener.actionConfirm();
                    dismiss();
                }
                break;
            case R.id.text_cancel:
                if (mDialogClickListener != null) {
                    mDialogClickListener.actionCancel();
                    dismiss();
                }
                break;
        }
    }
}
