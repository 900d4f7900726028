package com.shop.deakea.version.view;

/**
 *     desc   : 更新接口
 *
 */
public interface IUpdateResult {

    /**
     * 是否是最新的版本
     * @param isLastVersion true/false
     */
    void isLastVersion(boolean isLastVersion);

    /**
     * 初始化进入下载APK进度条界面，此时开始显示网络请求进度条
     * @param url
     */
    void initProgressDialog(String url);

}
