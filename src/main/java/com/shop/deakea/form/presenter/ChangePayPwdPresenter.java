package com.shop.deakea.form.presenter;

/**
 * Presenter for the withdrawal password; the SMS code must be fetched before calling
 * setPayPassword.
 */
public interface ChangePayPwdPresenter {

    /**
     * 获取修改支付密码的短信验证码
     * @param phone 手机号
     */
    void getPasswordSms(String phone);

    /**
     * 设置支付密码
     * @param smsCode       验证码
     * @param pwd           密码
     * @param rePwd         再次输入密码
     */
    void setPayPassword(String smsCode, String pwd, String rePwd);
}
