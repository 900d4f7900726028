package com.shop.deakea.history.presenter;

/**
 * Presenter for the cancelled-order list; each method takes a store id argument.
 */
public interface CancelOrderListPresenter {
    void getCancelOrderList(String storeId);

    void onRefresh(String storeId);

    void onLoadMore(String storeId);
}
