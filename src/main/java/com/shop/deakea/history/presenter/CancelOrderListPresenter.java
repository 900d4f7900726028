package com.shop.deakea.history.presenter;

/**
 * Presenter for the cancelled-order list; each method takes a selectTime argument.
 */
public interface CancelOrderListPresenter {
    void getCancelOrderList(String selectTime);

    void onRefresh(String selectTime);

    void onLoadMore(String selectTime);
}
