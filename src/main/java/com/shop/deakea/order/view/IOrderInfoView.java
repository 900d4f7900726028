/*
 * Callbacks for an order detail screen: receiving one order, then ending loading.
 */
package com.shop.deakea.order.view;

import com.shop.deakea.order.bean.newest.OrderListInfoV;

public interface IOrderInfoView {
    void onLoadFinished();
    void setOrderInfo(OrderListInfoV orderInfo);
}
