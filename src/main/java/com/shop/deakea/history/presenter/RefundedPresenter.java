/*
 * Requests for the refunded-order list: refresh, first load and load more.
 */
package com.shop.deakea.history.presenter;

public interface RefundedPresenter {
    void refreshRefundedListOrder();

    void getRefundedListOrder();

    void loadMoreRefundedListOrder();
}
