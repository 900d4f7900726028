/*
 * Declares store profile calls: loading and saving store information, and uploading the logo and
 * header images.
 */
package com.shop.deakea.store.presenter;

import com.shop.deakea.home.bean.StoreParamsInfo;

public interface StorePresenter {
    // 获取商铺信息
    void getStoreInfo(String storeId);

    // 保存商铺信息
    void saveStoreInfo(StoreParamsInfo paramsInfo);

    // 上传商铺logo
    void uploadLogo(String path);

    // 上传头部图片
    void uploadHead(String path);

}
