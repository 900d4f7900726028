/*
 * Presenter calls for a paged cancelled-order list: first load, refresh and next page, keyed by
 * store id.
 */
package com.shop.deakea.manage.presenter;

public interface CancelOrderListPresenter {

    void getCancelOrderList(String storeId);

    void onRefresh(String storeId);

    void onLoadMore(String storeId);
}
