/*
 * Presents a bottom sheet with a store title and telephone number. Tapping the number closes the
 * sheet and hands control to CallStoreListener, while the other button only closes it. The layout
 * is inflated and bound in the constructor, so initStore can fill the two TextViews any time after
 * construction.
 */
package com.shop.deakea.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shop.deakea.R;

public class CallSellerWindow extends BottomSheetDialog {

    @BindView(R.id.text_tel)
    TextView mTextTel;
    @BindView(R.id.text_title)
    TextView mTextTitle;

    private Context mContext;

    /**
     * Called after the sheet is dismissed when the number is tapped.
     */
    public interface CallStoreListener {
        void callStore();
    }

    private CallStoreListener mCallStoreListener;

    public CallSellerWindow(Context context, CallStoreListener listener) {
        super(context);
        this.mContext = context;
        this.mCallStoreListener = listener;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_call_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public void initStore(String tel, String title) {
        mTextTitle.setText(title);
        mTextTel.setText(tel);
    }

    @OnClick({R.id.text_tel, R.id.btn_call})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_tel:
                // Both conditions must hold: the tap passes NoFastClickUtils.isFastClick and a
                // listener exists. Dismissal comes before the callback.
                if (NoFastClickUtils.isFastClick() && mCallStoreListener != null) {
                    dismiss();
                    mCallStoreListener.callStore();
                }
                break;
            // Closes the sheet without any callback.
            case R.id.btn_call:
                dismiss();
                break;
        }
    }
}
