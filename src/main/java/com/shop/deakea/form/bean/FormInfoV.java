/*
 * Holds the balance and withdrawn amount as ints, plus a list of RevenueInfo entries.
 */
package com.shop.deakea.form.bean;

import java.util.List;

import lombok.Data;

@Data
public class FormInfoV {
    /**
     * 余额
     */
    private int balance;
    /**
     * 提现金额
     */
    private int withdrawals;

    private List<RevenueInfo> revenueList;

}
