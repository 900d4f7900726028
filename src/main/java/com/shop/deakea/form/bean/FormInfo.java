/*
 * Pairs yesterday's and total FinanceInfo figures in one Lombok @Data bean.
 */
package com.shop.deakea.form.bean;

import com.shop.deakea.finance.bean.FinanceInfo;

import lombok.Data;

@Data
public class FormInfo {
    /**
     * 昨日
     */
    private FinanceInfo yesterday;

    /**
     * 总计
     */
    private FinanceInfo total;
}
