/*
 * Builds a Retrofit client whose Gson converter turns JSON bodies into the model classes, and
 * returns the ApiInterface implementation that makes the calls.
 */
package com.evrelio.androidshop.api;

import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.utils.NotifyUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHandler {

    public static String BASE_URL = "https://203.0.113.10";

    /**
     * Builds a new Retrofit instance on every call; the application object serves as the context
     * for the error toast if building throws.
     */
    public static ApiInterface getInterfaceService(AndroidShopApplication androidShopApplication) {
        Retrofit retrofit = null;
        try{
             retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }catch (Exception ex) {
            NotifyUtil.showToast(androidShopApplication,Constants.GENERIC_ERROR);
        }

        return retrofit.create(ApiInterface.class);
    }
}
