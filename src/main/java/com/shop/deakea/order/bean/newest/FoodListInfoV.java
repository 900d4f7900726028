/*
 * Plain data holder for one food entry in an order, with Lombok's @Data generating its accessors
 * and equality methods.
 */
package com.shop.deakea.order.bean.newest;

import lombok.Data;

@Data
public class FoodListInfoV {
    private int amount;
    private String attr;
    private String attrIds;
    private String foodId;
    private String foodName;
    private String foodPic;
    private int foodPrice;
    private String school;
    private String store;
    private int storeSellPrice;
}
