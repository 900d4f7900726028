/*
 * Stand-in for com.alibaba.sdk.android.push.CloudPushService of the Alibaba cloud push SDK (not
 * served here): ties the device's push channel to the logged-in account. Get one from
 * noonesdk.PushServiceFactory.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
