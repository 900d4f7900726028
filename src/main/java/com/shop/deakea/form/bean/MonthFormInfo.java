/*
 * One month's order count and money amounts (packing, delivery, dish and total), keyed by a
 * year-month string.
 */
package com.shop.deakea.form.bean;

import lombok.Data;

@Data
public class MonthFormInfo {
	/**
	 * 月订单
	 */
	private int totalNum;
	/**
	 * 月打包费
	 */
	private int packingMoney;
	/**
	 * 月配送费用
	 */
	private int deliveryMoney;
	/**
	 * 月总金额
	 */
	private int totalMoney;
	/**
	 * 菜品金额
	 */
	private int foodMoney;
	private String id;
	/**
	 * 年月
	 */
	private String yearMonth;
}
