/*
 * Cancels an order with a reason and fetches the reasons offered.
 */
package com.shop.deakea.order.presenter;

public interface CancelOrderPresenter {

    void cancelOrder(String orderNo, String reason);

    void getCancelOrderReasons();
}
