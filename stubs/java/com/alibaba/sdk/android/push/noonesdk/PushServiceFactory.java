/*
 * Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory of the Alibaba cloud push SDK
 * (not served here). Push is a service that can't be had here: the CloudPushService it gives only
 * keeps the bound account and reports success; no message ever arrives.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static CloudPushService sService;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new LocalPushService();
        }
    }

    /** The service made by init, or null before it. */
    public static synchronized CloudPushService getCloudPushService() {
        return sService;
    }

    private static final class LocalPushService implements CloudPushService {
        private String mAccount;

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            mAccount = account;
            Log.d("PushService", "bound account " + account);
            if (callback != null) {
                // Called at once on the caller's thread, where the SDK calls back later, after its
                // server answers.
                callback.onSuccess(account);
            }
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            Log.d("PushService", "unbound account " + mAccount);
            mAccount = null;
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }
}
