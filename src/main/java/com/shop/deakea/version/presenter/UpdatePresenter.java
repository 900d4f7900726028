package com.shop.deakea.version.presenter;

/**
 *     desc   : 更新逻辑层
 *
 */
public interface UpdatePresenter {

    /**
     * 检查最新版本
     */
    void checkVersion(String appType, String deviceType, String appVersion);


}
