/*
 * Pairs an int money amount with an int count, with Lombok-generated accessors.
 */
package com.shop.deakea.home.bean;

import lombok.Data;

@Data
public class TodayFormInfo {
    public int money;
    public int num;
}
