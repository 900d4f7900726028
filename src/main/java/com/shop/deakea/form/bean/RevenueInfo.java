/*
 * One revenue entry: dish, packing, delivery and total fees as ints, tagged by a type string.
 */
package com.shop.deakea.form.bean;

import lombok.Data;

@Data
public class RevenueInfo {
    /**
     * 菜品费
     */
    private int foodFee;
    /**
     * 打包费
     */
    private int packFee;

    /**
     * 总金额
     */
    private int totalFee;

    /**
     * 快递费
     */
    private int deliveryFee;
    /**
     * 类型
     */
    private String revenueType;
}
