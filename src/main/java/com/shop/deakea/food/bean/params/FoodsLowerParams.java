package com.shop.deakea.food.bean.params;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FoodsLowerParams {
    /**
     * online false takes the item off sale, true puts it back on sale.
     */
    private String id;//id String 商品ID
    private boolean online;//online boolean 状态   false下架   true 上架
}
