/*
 * Sets the pay password in two steps. getPasswordSms stores the phone and requests an SMS code,
 * then setPayPassword sends that stored phone with the code and the new password. Either reply
 * first ends the view's loading state, then fires the matching result callback.
 */
package com.shop.deakea.form.presenter.impl;

import android.content.Context;

import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.presenter.ChangePayPwdPresenter;
import com.shop.deakea.form.view.IChangePayPwdView;
import com.shop.deakea.network.ApiDataFactory;

public class ChangePayPwdPresenterImpl extends BasePresenter<IChangePayPwdView>
                    implements ChangePayPwdPresenter {

    private static final int SMS_CODE = 0x65;
    private static final int CHANGE_PWD_CODE = 0x66;
    /** The phone the code was sent to; the password is set for it. */
    private String mPhone;

    public ChangePayPwdPresenterImpl(Context context, IChangePayPwdView view) {
        super(context, view);
    }

    @Override
    public void getPasswordSms(String phone) {
        mPhone = phone;
        ApiDataFactory.getPasswordSms(SMS_CODE, phone, this);
    }

    /**
     * Relies on getPasswordSms having run earlier on this same instance; if it has not, mPhone is
     * still null when the request is sent.
     */
    @Override
    public void setPayPassword(String smsCode, String pwd, String rePwd) {
        ApiDataFactory.setPayPassword(CHANGE_PWD_CODE, mPhone, smsCode, pwd, this);
    }

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        // Called before the id checks, so loading stops even for a reply that matches neither
        // branch.
        view.onLoadFinished();
        if (requestId == SMS_CODE){
            view.onSmsCodeResult(true, "");
        }else if (requestId == CHANGE_PWD_CODE){
            view.onPwdResult(true, "");
        }
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        super.onFail(requestId, code, errMsg);
        view.onLoadFinished();
        if (requestId == SMS_CODE){
            view.onSmsCodeResult(false, errMsg);
        }else if (requestId == CHANGE_PWD_CODE){
            view.onPwdResult(false, errMsg);
        }
    }
}
