/*
 * View side of RefundIngOrderPresenterImpl, which sets the adapter once at construction and calls
 * onLoadFinished after every list load, whether it succeeds or fails.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.order.adapter.RefundIngOrderAdapter;

public interface IRefundIngView {
    void onLoadFinished();
    void setRefundIngOrderAdapter(RefundIngOrderAdapter adapter);
    void setOrderCount(int count);
    void onEmptyData(boolean empty);
    void onRefundResult(boolean result, String err);
}
