package com.shop.deakea.finance.presenter;

/**
 * 财务错误订单
 *
 */

public interface FinanceErrorPresenter {

    /**
     * Starts the error order list from page one; the keyword is not sent with the request.
     */
    void getErrorOrderList(String keyword);

    void refreshErrorOrderList(String keyword);

    void loadMoreErrorOrderList(String keyword);

}
