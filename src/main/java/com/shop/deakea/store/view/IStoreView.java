package com.shop.deakea.store.view;

import com.shop.deakea.home.bean.StoreParamsInfo;

public interface IStoreView {
    void setStoreInfo(StoreParamsInfo paramsInfo);
    void onSaveResult(boolean isSuccess);
    void onLogoUrlResult(String url);
    void onHeadUrlResult(String url);
}
