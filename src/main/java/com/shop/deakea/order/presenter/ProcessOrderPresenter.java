/*
 * Lists and pages orders by type, and marks one order's pickup, cooking or delivery step, or
 * prints it.
 */
package com.shop.deakea.order.presenter;

public interface ProcessOrderPresenter {

    void getProcessOrderList(String orderType);

    void onRefresh(String orderType);

    void onLoadMore(String orderType);

    void confirmSelfFinish(String orderNo);

    void confirmCookingFinish(String orderNo);

    void deliveryTakeOrder(String orderNo);

    void deliveryComplete(String orderNo);

    void printerOrder(String orderNo);
}
