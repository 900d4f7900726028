/*
 * Receives the outcome of a refund submission: success with a fixed message, or failure with error
 * text.
 */
package com.shop.deakea.order.view;

public interface IRefundOrderView {
    void onRefundResult(boolean result, String err);
}
