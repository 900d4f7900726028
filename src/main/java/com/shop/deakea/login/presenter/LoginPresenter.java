/*
 * Contract for the login screen's two actions: signing in and requesting an SMS code.
 */
package com.shop.deakea.login.presenter;

public interface LoginPresenter {

    //登录
    void authLogin(String mobile, String smsCode);

    //获取验证码
    void getSmsCode(String mobile);

}
