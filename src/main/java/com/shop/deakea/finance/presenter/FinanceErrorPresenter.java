package com.shop.deakea.finance.presenter;

/**
 * 财务错误订单
 *
 */

public interface FinanceErrorPresenter {

    /**
     * Starts the error order list from page one; the store id is not sent with the request.
     */
    void getErrorOrderList(String storeId);

    void refreshErrorOrderList(String storeId);

    void loadMoreErrorOrderList(String storeId);

}
