/*
 * Loads, refreshes and pages unconfirmed orders; confirms or prints one; runs a financial lookup.
 */
package com.shop.deakea.order.presenter;

public interface NewOrderPresenter {

    void getUnConfirmOrderList();

    void refreshUnConfirmOrderList();

    void loadMoreUnConfirmOrderList();

    void confirmOrder(String orderNo);

    void printerOrder(String orderNo);

    void findFinancial();
}
