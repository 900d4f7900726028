/*
 * Shows a two-choice dialog that inflates and binds its layout in the constructor and reports
 * which button was tapped through DialogClickListener. The make-sure button passes true and the
 * has-problem button passes false; either one then dismisses the dialog.
 */
package com.shop.deakea.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.deakea.R;

public class MaterielOrderSureDialog extends Dialog {

    private DialogClickListener mDialogClickListener;

    public interface DialogClickListener {
        /**
         * isConfirmAll is true for tv_make_sure and false for tv_has_problem.
         */
        void actionConfirm(boolean isConfirmAll);
    }


    public MaterielOrderSureDialog(Context context, DialogClickListener dialogClickListener) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_materiel_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        this.mDialogClickListener = dialogClickListener;
    }


    @OnClick({R.id.tv_make_sure, R.id.tv_has_problem})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_make_sure:
                // Without a listener neither button reacts, so the dialog stays open.
                if (mDialogClickListener != null) {
                    mDialogClickListener.actionConfirm(true);
                    dismiss();
                }
                break;
            case R.id.tv_has_problem:
                if (mDialogClickListener != null) {
                    mDialogClickListener.actionConfirm(false);
                    dismiss();
                }
                break;
        }
    }
}
