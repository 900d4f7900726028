/*
 * Bundles one activity, one store and a list of foods; Lombok generates the accessors and
 * toString.
 */
package com.shop.deakea.food.bean;

import com.shop.deakea.order.bean.StoreInfo;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SellerInfo {
    private ActivityInfo activity;
    private StoreInfo store;
    private List<FoodsInfo>foods;
}
