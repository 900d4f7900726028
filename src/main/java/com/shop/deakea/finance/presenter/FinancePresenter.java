package com.shop.deakea.finance.presenter;

/**
 * 财务账单
 *
 */

public interface FinancePresenter {

    /**
     * Loads the bill list; the implementation passes this value on as a date.
     */
    void financialBillList(String billId);

    void financialConfirm(String billId);

    void financialComplaint(String billId);

    void statisticsErrorBill(String billId);

}
