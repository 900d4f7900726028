package com.shop.deakea.form.presenter;

/**
 * Presenter for paged trading flow: an initial load, a refresh, and loading further pages.
 */
public interface TradingFlowPresenter {

    /**
     * get store trading flow
     */
    void getStoreTradingFlow();
    /**
     * refresh trading flow
     */
    void refreshStoreTradingFlow();
    /**
     * load more trading flow
     */
    void loadMoreStoreTradingFlow();
}
