/*
 * View callbacks for whether a payment password exists, the outcome of an Alipay binding, and the
 * Alipay user details.
 */
package com.shop.deakea.form.view;

import com.shop.deakea.form.bean.AlipayUserInfo;

public interface IAliPayAuthView {
    void onAjustPwdResult(boolean hasPayPwd);

    void onBindAlipayResult(boolean ok, String message);

    void setAlipayUserInfo(AlipayUserInfo userInfo);
}
