package com.shop.deakea.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import es.dmoral.toasty.Toasty;

/**
 * Base of the app's fragments: keeps the host activity in mActivity and offers the progress
 * dialog and the success/warning toasts.
 */
public class BaseFragment extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    protected Activity mActivity;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public void showProgressDialog(String message, boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    public void showSuccess(String message) {
        Toasty.success(mActivity, message).show();
    }

    public void showWarning(String message) {
        Toasty.warning(mActivity, message).show();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
