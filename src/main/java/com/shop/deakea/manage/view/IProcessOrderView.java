/*
 * View contract for ProcessOrderPresenterImpl: adapter setup, empty state, the ready-order outcome
 * with a message, a financial flag, and end of loading.
 */
package com.shop.deakea.manage.view;

import com.shop.deakea.manage.adapter.ProcessOrderAdapter;

public interface IProcessOrderView {

    void setProcessOrderAdapter(ProcessOrderAdapter processOrderAdapter);

    void onEmptyData(boolean isEmpty);

    void onReadyOrderResult(boolean success, String message);

    void onFindFinanceResult(boolean is_financial);

    void onLoadFinished();
}
