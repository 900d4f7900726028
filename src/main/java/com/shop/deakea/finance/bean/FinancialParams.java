/*
 * Lombok generates the accessors, equals and toString for the single package-private id field.
 */
package com.shop.deakea.finance.bean;

import lombok.Data;
import lombok.ToString;

/**
 * 请求账户流水列表参数
 */
@Data
@ToString
public class FinancialParams {
    String id;
}
