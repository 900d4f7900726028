/*
 * A notice dialog that shows a title and a message with a close icon. The constructor only stores
 * the context and listener. initViews records the texts and then inflates, binds and fills the
 * layout, so it must be called before show for any content to appear. Closing dismisses first and
 * then tells the listener.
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
public class MsgDialog extends Dialog {
    private Context mContext;
    private String mTitle;
    private String mContent;
    private DialogClickListener mDialogClickListener;


    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_content)
    TextView mTextContent;

    public MsgDialog(Context context, DialogClickListener dlistener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mDialogClickListener = dlistener;
    }

    /**
     * Each call inflates and binds a new layout, replacing the previous content view.
     */
    public void initViews(String title, String content) {
        this.mTitle = title;
        this.mContent = content;
        setView();
    }

    private void setView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mTextTitle.setText(mTitle);
        mTextContent.setText(mContent);
    }

    @OnClick({R.id.image_close})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                // The listener is optional; when it is null, closing only dismisses.
                if (mDialogClickListener != null) mDialogClickListener.actionClose();
                break;
        }
    }

    public interface DialogClickListener {
        void actionClose();
    }
}
