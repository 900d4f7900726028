/*
 * Callbacks for cancelling an order: receiving the cancel reasons and their adapter, then learning
 * whether the cancellation succeeded, with an error message.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.order.adapter.OrderCancelReasonAdapter;
import com.shop.deakea.order.bean.ReasonInfo;

import java.util.List;

public interface ICancelOrderView {
    void setReasonList(List<ReasonInfo> items);
    void setOrderCancelReasonAdapter(OrderCancelReasonAdapter reasonListAdapter);
    void onCancelOrderResult(boolean cancelResult, String errMsg);
}
