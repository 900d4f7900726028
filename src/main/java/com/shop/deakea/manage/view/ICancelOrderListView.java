/*
 * Paged list view contract: it takes its adapter, toggles an empty state, and is told when loading
 * ends.
 */
package com.shop.deakea.manage.view;

import com.shop.deakea.manage.adapter.CancelOrderAdapter;

public interface ICancelOrderListView {

    void setCancelOrderAdapter(CancelOrderAdapter cancelOrderAdapter);

    void onEmptyData(boolean isEmpty);

    void onLoadFinished();
}
