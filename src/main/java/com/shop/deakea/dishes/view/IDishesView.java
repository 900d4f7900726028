/*
 * View callbacks for an order-ready result, an empty-list flag and the dishes adapter to display.
 */
package com.shop.deakea.dishes.view;

import com.shop.deakea.dishes.adapter.DishesAdapter;

public interface IDishesView {
    void onReadyOrderResult(boolean result);

    void onEmptyView(boolean isEmptyView);

    void setDishesAdapter(DishesAdapter adapter);
}
