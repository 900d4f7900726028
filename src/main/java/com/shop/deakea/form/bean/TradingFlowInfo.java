/*
 * The record TradingFlowAdapter renders; boxed Integer fields may be null.
 */
package com.shop.deakea.form.bean;

import lombok.Data;

@Data
public class TradingFlowInfo {
    private Integer amount;
    private Integer balance;
    private String createTime;
    private String outPlatform;
}
