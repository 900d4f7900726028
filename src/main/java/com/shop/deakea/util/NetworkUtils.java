/*
 * Reports whether a connected active network exists, read through the application context.
 */
package com.shop.deakea.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.shop.deakea.MyApplication;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    /**
     * True when an active network is connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) return false;
        // Null when there is no active network, which also counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
