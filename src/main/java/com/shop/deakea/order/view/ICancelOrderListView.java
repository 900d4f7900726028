/*
 * Callbacks for a cancelled-order list screen: receiving its adapter, ending loading and toggling
 * the empty state.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.history.adapter.CancelOrderAdapter;

public interface ICancelOrderListView {
    void setCancelOrderAdapter(CancelOrderAdapter cancelOrderAdapter);
    void onLoadFinished();
    void onEmptyData(boolean empty);
}
