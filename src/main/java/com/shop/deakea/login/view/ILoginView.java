/*
 * Callbacks the login presenter uses to report the sign-in result and the SMS code.
 */
package com.shop.deakea.login.view;

public interface ILoginView {

    void onAuthLogin(boolean isLogin,String msgInfo);
    void onSmsCode(String message);

}
