/*
 * Requests the details of one order, given its order number.
 */
package com.shop.deakea.order.presenter;

public interface OrderInfoPresenter {

    void getOrderInfo(String orderNo);
}
