/*
 * Holds the Alipay account ids, the int withdrawal amount and the withdrawal password; Lombok
 * @Data generates the accessors.
 */
package com.shop.deakea.form.bean;

import lombok.Data;

@Data
public class AlipayTakeParams {
    private String alipayLid;
    /**
     * 支付宝userId
     */
    private String alipayUid;
    /**
     * 提现金额
     */
    private int money;
    private String out;
    /**
     * 提现密码
     */
    private String withdrawalpwd;

}
