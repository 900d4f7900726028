package com.shop.deakea.finance.presenter;

/**
 * 财务订单
 *
 */

public interface FinanceOrderPresenter {

    /**
     * Loads the first page of all orders between the two dates.
     */
    void financialBillAllOrder(String startDate, String endDate);

    void onRefreshFinancialBillAllOrder(String startDate, String endDate);

    void onLoadMoreFinancialBillAllOrder(String startDate, String endDate);

    /**
     * Loads the whole leaved order list for the date range, with no paging.
     */
    void leavedOrders(String date_start, String date_end);

}
