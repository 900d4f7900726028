/*
 * Callbacks for a finished-order list screen: receiving its adapter, ending loading and toggling
 * the empty state.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.history.adapter.FinishOrderAdapter;

public interface IFinishOrderListView {
    void setFinishOrderAdapter(FinishOrderAdapter finishOrderAdapter);
    void onLoadFinished();
    void onEmptyData(boolean empty);
}
