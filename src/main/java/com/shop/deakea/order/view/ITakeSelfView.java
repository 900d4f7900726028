/*
 * View side of TakeSelfPresenterImpl. onLoadFinish runs after every list load and every failure,
 * and onLoadError reports failed list loads and failed prints.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.order.adapter.SelfOrderAdapter;

public interface ITakeSelfView {
    void setSelfOrderAdapter(SelfOrderAdapter selfOrderAdapter);
    void setOrderTotalCount(int totalCount);
    void onEmptyView(boolean empty);
    void onLoadFinish();
    void onLoadError(String err);
    void onConfirmSelfFinish(boolean result, String errMsg);
    void onPrinterSuccess();
}
