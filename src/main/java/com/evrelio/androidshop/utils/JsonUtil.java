package com.evrelio.androidshop.utils;

import android.content.Intent;

public class JsonUtil {

    /**
     * @return the JSON text held in the intent's extra
     */
    public static String getIntentStringValue(Intent intent, String key) {
        return intent.getStringExtra(key);
    }
}
