/*
 * Submits an Alipay withdrawal through ApiDataFactory and reports the outcome to the view as a
 * success flag plus a message.
 */
package com.shop.deakea.form.presenter.impl;

import android.content.Context;

import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.bean.AlipayTakeParams;
import com.shop.deakea.form.presenter.AlipayTakeMoneyPresenter;
import com.shop.deakea.form.view.IAlipayTakeMoneyView;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.network.SignEncryptionMapConfigImpl;
import com.shop.deakea.sign.SignEncryptionModel;

public class AlipayTakeMoneyPresenterImpl extends BasePresenter<IAlipayTakeMoneyView>
        implements  AlipayTakeMoneyPresenter {

    private static final int ALIPAY_TAKE_OUT_CODE = 0x65;

    public AlipayTakeMoneyPresenterImpl(Context context, IAlipayTakeMoneyView view) {
        super(context, view);
    }

    @Override
    public void alipayTakeOut(AlipayTakeParams alipayTakeParams) {
        ApiDataFactory.alipayTakeOut(ALIPAY_TAKE_OUT_CODE, alipayTakeParams, this);
    }

    /**
     * Builds a signed model from the withdrawal params, using a new SignEncryptionMapConfigImpl on
     * each call.
     */
    private SignEncryptionModel getEncryptionModel(AlipayTakeParams alipayTakeParams) {
        SignEncryptionMapConfigImpl configImpl = new SignEncryptionMapConfigImpl();
        return configImpl.signAlipayMoney(alipayTakeParams);
    }

    /**
     * Only one kind of request is issued, so the id is not checked. The body becomes the message
     * through String.valueOf, so a null body shows as "null".
     */
    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        view.onTakeMoneyResult(true, String.valueOf(object));
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        // A failure passes the server's error text to the view unchanged.
        super.onFail(requestId, code, errMsg);
        view.onTakeMoneyResult(false, errMsg);
    }
}
