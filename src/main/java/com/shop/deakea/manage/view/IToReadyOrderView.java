/*
 * View contract for ToReadyOrderPresenterImpl: adapter setup, empty state, the ready-order outcome
 * and end of loading.
 */
package com.shop.deakea.manage.view;

import com.shop.deakea.manage.adapter.ProcessOrderAdapter;

public interface IToReadyOrderView {

    void setProcessOrderAdapter(ProcessOrderAdapter processOrderAdapter);

    void onEmptyData(boolean isEmpty);

    void onReadyOrderResult(boolean success, String message);

    void onLoadFinished();
}
