/*
 * Declares the single call that submits an Alipay withdrawal built from an AlipayTakeParams
 * object.
 */
package com.shop.deakea.form.presenter;

import com.shop.deakea.form.bean.AlipayTakeParams;

import retrofit2.http.Body;

public interface AlipayTakeMoneyPresenter {

    /**
     * 支付宝提现
     * @param alipayTakeParams  提现参数
     */
    void alipayTakeOut(@Body AlipayTakeParams alipayTakeParams);
}
