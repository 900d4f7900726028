/*
 * Callbacks driven by TradingFlowPresenterImpl: it hands over the adapter when built, toggles the
 * empty state, and ends each load.
 */
package com.shop.deakea.form.view;

import com.shop.deakea.form.adapter.TradingFlowAdapter;

public interface ITradingFlow {
    void setTradingFlowAdapter(TradingFlowAdapter tradingFlowAdapter);

    void onEmptyData(boolean isEmpty);

    void onLoadFinished();
}
