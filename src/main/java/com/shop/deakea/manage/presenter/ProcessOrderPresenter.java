/*
 * Presenter calls for the in-process order list: paging, marking an order ready by its number, and
 * the finance check.
 */
package com.shop.deakea.manage.presenter;

public interface ProcessOrderPresenter {

    void getProcessOrderList(String storeId);

    void onRefresh(String storeId);

    void onLoadMore(String storeId);

    void readyOrder(String orderNo);

    void findFinancial(String storeId);
}
