package com.evrelio.androidshop.app;

import android.app.Application;

/**
 * The running application, kept so handlers can reach it without a context of their own.
 */
public class AndroidShopApplication extends Application {

    private static AndroidShopApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AndroidShopApplication getInstance() {
        return instance;
    }
}
