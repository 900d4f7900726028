/*
 * View callbacks for whether a payment password exists, the result of an Alipay binding, and the
 * Alipay user details.
 */
package com.shop.deakea.form.view;

import com.shop.deakea.form.bean.AlipayUserInfo;

public interface ITakeMoneySettingView {
    void onAjustPwdResult(boolean hasPayPwd);

    void onBindAlipayResult(boolean ok, String message);

    void setAlipayUserInfo(AlipayUserInfo userInfo);
}
