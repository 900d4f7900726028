package com.shop.deakea.finance.presenter;

/**
 * 财务订单
 *
 */

public interface FinanceOrderPresenter {

    /**
     * Loads the first page of all orders of the store for the bill date.
     */
    void financialBillAllOrder(String storeId, String billDate);

    void onRefreshFinancialBillAllOrder(String storeId, String billDate);

    void onLoadMoreFinancialBillAllOrder(String storeId, String billDate);

    /**
     * Loads the whole leaved order list for the bill date, with no paging.
     */
    void leavedOrders(String storeId, String billDate);

}
