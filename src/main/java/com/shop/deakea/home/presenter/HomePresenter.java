/*
 * Declares the home screen's requests: load and save store parameters, fetch sales statistics,
 * switch selling state and fetch materiel stock.
 */
package com.shop.deakea.home.presenter;

import com.shop.deakea.home.bean.StoreParamsInfo;

public interface HomePresenter {
    void getStoreInfo(String storeId);

    void saveStoreInfo( StoreParamsInfo storeParamsInfo);

    void statisticHome(String storeId);

    void switchSellState(boolean storeOpen);

    void getMaterielStock(String storeId);
}
