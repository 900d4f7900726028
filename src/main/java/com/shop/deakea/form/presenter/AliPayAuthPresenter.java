package com.shop.deakea.form.presenter;

import com.alipay.sdk.app.OpenAuthTask;

/**
 * Presenter for linking the store to an Alipay account and checking whether a withdrawal password
 * has been set.
 */
public interface AliPayAuthPresenter {

    /**
     * 绑定到支付宝
     * @param pid           应用注册的pid
     * @param authTask      支付宝授权Task
     */
    void authV2(String pid, OpenAuthTask authTask);

    /**
     * 获取绑定的支付宝用户信息
     */
    void getAlipayUserInfo();

    /**
     * 是否已设置过提现密码,如果没有设置,会展示出来
     */
    void ajustPayPwd();
}
