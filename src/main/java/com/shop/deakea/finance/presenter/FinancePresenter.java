package com.shop.deakea.finance.presenter;

/**
 * 财务账单
 *
 */

public interface FinancePresenter {

    /**
     * Loads the bill list; the implementation passes the store id on.
     */
    void financialBillList(String storeId);

    void financialConfirm(String billDate);

    void financialComplaint(String billId);

    void statisticsErrorBill(String storeId);

}
