/*
 * Shows the update prompt with a title and the release notes, and reports a confirm click to an
 * UpdateVersionListener. initViews must be called before show, because only it inflates the
 * layout, binds the views through ButterKnife and applies the forced-update rules. The constructor
 * only stores the context and version info.
 */
package com.shop.deakea.version.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;
import com.shop.deakea.version.bean.VersionInfo;

public class UpdateDialog extends Dialog {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.text_confirm)
    TextView mTextConFirm;
    @BindView(R.id.text_cancel)
    TextView mTextCancel;
    @BindView(R.id.view_action_split)
    View mViewActionSplit;

    private VersionInfo mVersionInfo; // 版本信息
    private Context mContext; // 当前上下文

    private String mTitle;
    private String mContent;

    // 接口
    private UpdateVersionListener mUpdateClickListener;

    public UpdateDialog(Context context, VersionInfo versionInfo) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mVersionInfo = versionInfo;
    }

    public void initViews(String title, String content) {
        this.mTitle = title;
        this.mContent = content;

        setView();
    }

    private void setView() {
        // The layout is inflated with a null parent and bound here, so the @BindView fields stay
        // null until initViews runs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_update_dialog, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        this.mTextTitle.setText(mTitle);
        this.mTextContent.setText(mContent);
        // A null VersionInfo counts as an optional update; a forced one hides cancel and its
        // divider and blocks Back and outside taps, leaving confirm as the only way out.
        if (mVersionInfo != null && mVersionInfo.isForceUpdate()) { // 强制更新
            this.mTextCancel.setVisibility(View.GONE);
            this.mViewActionSplit.setVisibility(View.GONE);
            // 不响应 Back 键
            this.setCancelable(false);
            // 不响应触摸其他地方
            this.setCanceledOnTouchOutside(false);
        } else { // 不强制更新
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }

    }

    @OnClick({R.id.text_confirm, R.id.text_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_confirm:
                // Without a listener a confirm tap does nothing and the dialog stays open.
                if (null != mUpdateClickListener) {
                    mUpdateClickListener.updateConfirm();
                    dismiss();
                }
                break;
            case R.id.text_cancel:
                // Cancel just closes the dialog; the presenter is not told.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface UpdateVersionListener {
        /**
         * 确认更新
         */
        void updateConfirm();
    }

    public void setUpdateVersionListener(UpdateVersionListener listener) {
        this.mUpdateClickListener = listener;
    }

}
