package com.shop.deakea.finance.bean;

import lombok.Data;
import lombok.ToString;

/**
 * 订单变更信息跑表
 */
@Data
@ToString
public class FinanceOrderInfo {
    /**
     * id
     */
    private String id;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 商家名称
     */
    private String store;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 配送方式
     */
    private String disType;

    /**
     * 送达类型
     */
    private String deliveryType;


    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 完成订单实际营收金额
     */
    private Integer revenueFee;

    /**
     * 下单时间
     */
    private String createTime;
    /**
     * 短号
     */
    private int shortNo;
    /**
     * 是否异常
     */
    private Boolean isAbnormal;
    //商品总金额 (分)
    private Integer foodAmount;
    //配送费(分)
    private Integer foodFee;

}
