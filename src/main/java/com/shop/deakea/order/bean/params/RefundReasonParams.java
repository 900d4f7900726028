/*
 * Request parameters carrying an order number and the store's handling reason and boolean outcome.
 */
package com.shop.deakea.order.bean.params;

import lombok.Data;

@Data
public class RefundReasonParams {

    private String orderNo;

    private String storeHandleReason;

    private boolean storeHandleResult;
}
