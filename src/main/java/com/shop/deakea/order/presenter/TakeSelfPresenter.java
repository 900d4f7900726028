/*
 * Loads, refreshes and pages self-pickup and canteen order lists, marks a self-pickup order
 * finished, or prints an order.
 */
package com.shop.deakea.order.presenter;

public interface TakeSelfPresenter {
    void getTakeSelfOrder();
    void refreshTakeSelfOrder();
    void loadMoreTakeSelfOrder();

    void getCanteenOrderList();
    void refreshCanteenOrder();
    void loadMoreCanteenOrder();

    void confirmSelfFinish(String orderNo);

    void printerOrder(String orderNo);
}
