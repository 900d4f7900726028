package com.shop.deakea;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.mmkv.MMKV;

/**
 * The app: starts the key-value store the settings and login live in, and the push service.
 * Also serves as the app-wide context.
 */
public class MyApplication extends Application {

    private static MyApplication sApplication;
    private CloudPushService mPushService;

    public static MyApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        MMKV.initialize(this);
        PushServiceFactory.init(this);
        mPushService = PushServiceFactory.getCloudPushService();
    }

    /**
     * The push service accounts are bound to at login and unbound at logout.
     */
    public CloudPushService getPushService() {
        return mPushService;
    }
}
