package com.evrelio.androidshop.address;

import android.app.Activity;

import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.request.AddressRequest;
import com.evrelio.androidshop.models.response.AddressResponse;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handler for AddressActivity
 */
public class AddressHandler {

    private Activity activity;
    private String cookie;

    /**
     * @param activity used to passes into handler
     */
    public AddressHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * To add new address by contacting API
     * <ul>
     * <li> Checks network availability
     * <li> Loads cookie from shared preferences
     * <li> Creates new add Address to interface for api call (by AndroidShopApplication instance)
     * <li> Makes API call and makes network thread(by Use of call.enqueue() method)
     * <li> Handles the response according to api status code
     * <li> On  401 shows toast shows login page.
     * <li> On success shows toast and goes to the categories list
     * </ul>
     *
     * @param addressRequest address parameters requested to API
     */
    public void addAddress(AddressRequest addressRequest) {
        // The dialog is shown before the network check, so every branch below must dismiss it.
        ProgressUtil.showProgressDialog(activity, Constants.ADD_ADDRESS);
        if (NetworkUtil.isNetworkAvailable()) {

            // The session cookie saved at login is sent with the request.
            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);
            Call<AddressResponse> addAddressCall = ApiHandler.
                    getInterfaceService(AndroidShopApplication.getInstance()).addAddress(cookie, addressRequest);

            // Retrofit delivers these callbacks on the main thread on Android, so they can touch
            // the activity and its UI directly.
            addAddressCall.enqueue(new Callback<AddressResponse>() {
                @Override
                public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {

                    // An expired session sends the user to the login screen.
                    if (response.code() == 401) {
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }
                    if (response.isSuccessful()) {
                        NotifyUtil.showToast(activity, Constants.ADD_ADDRESS_SUCCESS);
                        NavigationUtil.gotoCategoriesListActivity(activity);
                    } else if (response.code() != 401) {
                        NotifyUtil.showToast(activity, Constants.SERVER_ERROR);
                    }
                    // Dismissed for every response code, whether or not the call succeeded.
                    ProgressUtil.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<AddressResponse> call, Throwable t) {
                    // Network or parsing failure: the dialog must still be closed here because
                    // onResponse never runs.
                    ProgressUtil.dismissProgressDialog();
                    NotifyUtil.showToast(activity, Constants.SERVER_ERROR);
                }
            });
        }
        else {
            // No request is made, so the dialog shown above is closed at once.
            ProgressUtil.dismissProgressDialog();
            NotifyUtil.showToast(activity,Constants.NETWORK_ERROR);
        }
    }
}
