/*
 * View callbacks for SMS code results, password change results, and the end of loading.
 */
package com.shop.deakea.form.view;

public interface IChangePayPwdView {
    void onSmsCodeResult(boolean ok, String message);

    void onPwdResult(boolean ok, String message);

    void onLoadFinished();
}
