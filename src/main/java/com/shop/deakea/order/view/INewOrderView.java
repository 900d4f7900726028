/*
 * Callbacks for the new-order screen: its adapter, total count, empty and loading states, load
 * errors, and the results of confirming, printing and a finance lookup.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.order.adapter.NewOrderAdapter;

public interface INewOrderView {
    void setOrderAdapter(NewOrderAdapter adapter);
    void setOrderTotal(int total);
    void onEmptyView(boolean empty);
    void onLoadFinish();
    void onLoadError(String err);
    void onConfirmResult(boolean result, String errMsg);
    void onPrinterSuccess();
    void onFindFinanceResult(boolean result);
}
