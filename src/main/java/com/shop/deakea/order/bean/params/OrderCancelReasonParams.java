/*
 * Request parameters carrying an order number and the reason it was left unconfirmed.
 */
package com.shop.deakea.order.bean.params;

import lombok.Data;

@Data
public class OrderCancelReasonParams {

    private String unconfirmReason;

    /**
     * 订单号
     */
    private String orderNo;
}
