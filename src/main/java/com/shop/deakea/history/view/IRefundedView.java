/*
 * Callbacks through which a loader reports load completion, empty results and the list adapter.
 */
package com.shop.deakea.history.view;

import com.shop.deakea.history.adapter.RefundedAdapter;

public interface IRefundedView {
    void onLoadFinished();

    void onEmptyData(boolean isEmpty);

    void setRefundedAdapter(RefundedAdapter adapter);
}
