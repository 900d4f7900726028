/*
 * Loads, refreshes and pages orders being refunded, and submits a refund from reason parameters.
 */
package com.shop.deakea.order.presenter;

import com.shop.deakea.order.bean.params.RefundReasonParams;

public interface RefundIngOrderPresenter {

    void getRefundIngListOrder();

    void onRefreshRefundIngListOrder();

    void onLoadMoreIngListOrder();

    void refundOrder(RefundReasonParams reasonParams);
}
