/*
 * Submits a refund for an order, described by reason parameters.
 */
package com.shop.deakea.order.presenter;

import com.shop.deakea.order.bean.params.RefundReasonParams;

public interface RefundOrderPresenter {

    void refundOrder(RefundReasonParams reasonParams);
}
