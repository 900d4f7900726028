package com.shop.deakea.home.view;

import com.shop.deakea.home.bean.StoreParamsInfo;
import com.shop.deakea.home.bean.TodayFormInfo;

/**
 * Callbacks from HomePresenterImpl, always called on the main thread.
 */
public interface IHomeView {
    void setSellerInfo(StoreParamsInfo storeParamsInfo);

    void setTodayFormInfo(TodayFormInfo todayFormInfo);

    void loadFinished();

    void onLoginTimeOut();

    /**
     * notation may be null when the server returns no value.
     */
    void setMaterielNotation(String notation);
}
