/*
 * Paging calls for the to-ready order list, plus marking an order ready by its number.
 */
package com.shop.deakea.manage.presenter;

public interface ToReadyOrderPresenter {

    void getToReadyOrder(String storeId);

    void onRefresh(String storeId);

    void onLoadMore(String storeId);

    void readyOrder(String orderNo);
}
