/*
 * Reports whether the device has a connected active network. It checks through the application
 * instance, so callers need no context.
 */
package com.evrelio.androidshop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrelio.androidshop.app.AndroidShopApplication;

public class NetworkUtil {

    /**
     * @return true when the application's active network is connected
     */
    public static boolean isNetworkAvailable() {
        // This needs AndroidShopApplication.onCreate to have run first, since getInstance returns
        // null before then.
        ConnectivityManager connectivityManager = (ConnectivityManager) AndroidShopApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
