/*
 * Declares builders that produce signature metadata for the login SMS-code request and the Alipay
 * withdrawal request.
 */
package com.shop.deakea.network;

import com.shop.deakea.form.bean.AlipayTakeParams;
import com.shop.deakea.sign.SignEncryptionModel;

public interface SignEncryptionMapConfig {


    /**
     * 请求登录验证码
     */
    SignEncryptionModel signLoginSms(String mobile);

    /**
     * 支付宝提现请求
     */
    SignEncryptionModel signAlipayMoney(AlipayTakeParams alipayTakeParams);



}
