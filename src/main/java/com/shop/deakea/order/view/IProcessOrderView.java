/*
 * Callbacks for the processing-order screen: its adapter and total count, list loading, empty and
 * error states, and the outcomes of readying an order, printing and self-pickup confirmation.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.order.adapter.ProcessOrderAdapter;

public interface IProcessOrderView {
    void setProcessOrderAdapter(ProcessOrderAdapter orderAdapter);
    void setProcessTotalCount(int totalCount);
    void onReadyOrderResult(boolean result, String errMsg);
    void onPrinterSuccess();
    void onLoadFinished();
    void onEmptyData(boolean empty);
    void onLoadError(String error);
    void onConfirmSelfFinish(boolean result, String errMsg);
}
