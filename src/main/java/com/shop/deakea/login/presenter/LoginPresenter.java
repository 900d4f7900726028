package com.shop.deakea.login.presenter;

public interface LoginPresenter {

    //登录
    void authLogin(String account, String pwd);

    //获取验证码
    void getSmsCode(String mobile);

}
