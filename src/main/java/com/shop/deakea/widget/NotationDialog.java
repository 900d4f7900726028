/*
 * A confirm/cancel dialog with a title, message and button labels supplied by the caller. The
 * constructor used decides which listener is set: DialogClickListener hears only confirm, while
 * DialogClickListener2 hears both confirm and cancel. The layout is inflated and bound only in
 * initViews, which must run before show. Both buttons dismiss the dialog after notifying the
 * listener.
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

/*
 * 描述：通知弹框
 */
public class NotationDialog extends Dialog {
    private Context mContext;
    private String mTitle;
    private String mContent;
    private String mConfirm;
    private String mCancel;
    private DialogClickListener mDialogClickListener;
    /**
     * At most one of the two listener fields is set, by whichever constructor was used; the other
     * stays null.
     */
    private DialogClickListener2 mDialogClickListener2;


    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.text_confirm)
    TextView mTextConFirm;

    public NotationDialog(Context context, DialogClickListener dlistener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mDialogClickListener = dlistener;
    }

    public NotationDialog(Context context, DialogClickListener2 dlistener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mDialogClickListener2 = dlistener;
    }

    /**
     * Labels are passed confirm first, then cancel; setView writes each to its own button.
     */
    public void initViews(String title, String content, String confirm, String cancel) {
        this.mTitle = title;
        this.mContent = content;
        this.mConfirm = confirm;
        this.mCancel = cancel;
        setView();
    }

    private void setView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_notation_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mTextTitle.setText(mTitle);
        mTextContent.setText(mContent);
        mTextCancel.setText(mCancel);
        mTextConFirm.setText(mConfirm);
    }

    @OnClick({R.id.text_cancel, R.id.text_confirm})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                // DialogClickListener has no cancel callback, so with the first constructor cancel
                // only dismisses.
                if (mDialogClickListener2 != null) mDialogClickListener2.actionCancel();
                dismiss();
                break;
            case R.id.text_confirm:
                // Both calls are null-checked, so whichever listener was supplied gets exactly one
                // confirm callback.
                if (mDialogClickListener != null) mDialogClickListener.actionConfirm();
                if (mDialogClickListener2 != null) mDialogClickListener2.actionConfirm();
                dismiss();
                break;
        }
    }

    public interface DialogClickListener {
        void actionConfirm();
    }

    public interface DialogClickListener2 {
        void actionConfirm();

        void actionCancel();
    }
}
