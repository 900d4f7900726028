/*
 * Lombok @Data holder pairing an id with a money string and an integer count.
 */
package com.shop.deakea.finance.bean;

import lombok.Data;

@Data
public class StatisticsOrderInfo {
    private String _id;
    private String money;
    private int num;
}
