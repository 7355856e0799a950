/*
 * Sends add-to-cart requests on behalf of an activity and then refreshes the stored cart count.
 * postProduct creates a cart with POST, stores the returned cart id under Constants.CART_ID,
 * refreshes the count and navigates to the categories list. putProduct sends to an existing cart
 * URL, then either finishes the activity or asks it to refresh. Both show a progress dialog before
 * the network check and dismiss it when handling the response, the failure or the missing network.
 * Both read the session cookie from shared preferences into a field that their success path passes
 * to updateCartCount. updateCartCount fetches the cart and writes its row count, or the
 * empty-count constant, under Constants.CART_COUNT.
 */
package com.evrelio.androidshop.detail;

import android.app.Activity;
import android.util.Log;

import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.helper.OnRefreshViewListener;
import com.evrelio.androidshop.models.CartAssociations;
import com.evrelio.androidshop.models.request.AddToCartRequest;
import com.evrelio.androidshop.models.response.AddToCartResponse;
import com.evrelio.androidshop.models.response.AddToExistingCart;
import com.evrelio.androidshop.models.response.CartRowsResponse;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the common handler class for adding product to cart.
 * This will make api calls to add product to new or
 * existing cart based on cart availability.
 *
 */
public class ProductDetailHandler {


    /**
     * Supplies the context for preferences, toasts, dialogs and navigation. When putProduct gets
     * isCart true it casts this to OnRefreshViewListener, so those callers must implement it.
     */
    private Activity activity;
    /**
     * Overwritten by each postProduct or putProduct call and read again in their callbacks, so a
     * later call on the same handler replaces the value an earlier callback uses.
     */
    private String cookie;
    /**
     * Tag to log error from this class
     */
    private String TAG = getClass().getSimpleName();

    public ProductDetailHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Add to cart api call using post method.
     * @param addToCartRequest object
     */
    public void postProduct(AddToCartRequest addToCartRequest){
        // The dialog is shown before the network check, which is why the no-network branch below
        // dismisses it as well.
        ProgressUtil.showProgressDialog(activity, Constants.ADD_TO_CART);
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);

            Call<AddToCartResponse> addToCartCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).postProduct(cookie, addToCartRequest);
            addToCartCall.enqueue(new Callback<AddToCartResponse>() {
                @Override
                public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                    if(response.code()==401){
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }
                    if (response.isSuccessful()) {
                        NotifyUtil.showToast(activity, Constants.ADD_TO_CART_SUCCESS);
                        Integer cartId = response.body().getIdCart();
                        // Storing the new cart id makes later quantity picks in
                        // ProductDetailActivity take the PUT branch against this cart.
                        SharedPrefsUtils.setIntegerPreference(activity,Constants.CART_ID,cartId);
                        updateCartCount(activity,cookie,cartId);
                        // After a POST the user is sent to the categories list instead of back to
                        // the calling screen.
                        NavigationUtil.gotoCategoriesListActivity(activity);

                    } else {
                        NotifyUtil.showToast(activity, Constants.SERVER_ERROR);
                    }
                    ProgressUtil.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<AddToCartResponse> call, Throwable t) {
                    ProgressUtil.dismissProgressDialog();
                    NotifyUtil.showToast(activity, Constants.SERVER_ERROR);
                }
            });
        }
        else{
            ProgressUtil.dismissProgressDialog();
            NotifyUtil.showToast(activity, Constants.NETWORK_ERROR);
        }
    }

    /**
     * Add to cart api call using put method.
     * @param reqUrl url
     * @param addToCartRequest object
     * @param isCart bool
     */
    public void putProduct(String reqUrl, final AddToCartRequest addToCartRequest, final Boolean isCart){
        ProgressUtil.showProgressDialog(activity, Constants.ADD_TO_CART);
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);
            // The cart id is read from preferences here only for the count refresh. The request
            // URL comes from the caller.
            final int cartId = SharedPrefsUtils.getIntegerPreference(activity, Constants.CART_ID,0);

            Call<AddToExistingCart> addToExistingCartCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).putProduct(reqUrl, cookie, addToCartRequest);
            addToExistingCartCall.enqueue(new Callback<AddToExistingCart>() {
                @Override
                public void onResponse(Call<AddToExistingCart> call, Response<AddToExistingCart> response) {
                    if(response.code()==401){
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }
                    if (response.isSuccessful()) {
                        NotifyUtil.showToast(activity, Constants.ADD_TO_CART_SUCCESS);
                        // The count refresh runs on its own asynchronous call, so finishing or
                        // refreshing below does not wait for it.
                        updateCartCount(activity,cookie,cartId);
                        // false closes the calling screen after success. true keeps it open and
                        // reloads it, so the cart shows the server's new state.
                        if(isCart==false) {
                            activity.finish();
                        } else {
                            ((OnRefreshViewListener) activity).refreshView();
                        }
                    } else {
                        NotifyUtil.showToast(activity, Constants.SERVER_ERROR);
                    }
                    ProgressUtil.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<AddToExistingCart> call, Throwable t) {
                    ProgressUtil.dismissProgressDialog();
                    NotifyUtil.showToast(activity, Constants.SERVER_ERROR);
                }
            });
        }
        else{
            ProgressUtil.dismissProgressDialog();
            NotifyUtil.showToast(activity, Constants.NETWORK_ERROR);
        }
    }

    /**
     * The activity parameter shadows the field, so the passed activity is used and this method can
     * be called without postProduct or putProduct.
     */
    public void updateCartCount(final Activity activity,String cookie,int cartId) {
        if (NetworkUtil.isNetworkAvailable()) {

            // For example, cart id 12 gives "/api/carts/12".
            String reqUrl = String.format(Locale.US, "/api/carts/%d", cartId);

            final Call<CartRowsResponse> cartDetailsCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).getCartDetail(reqUrl, cookie);

            cartDetailsCall.enqueue(new Callback<CartRowsResponse>() {
                @Override
                public void onResponse(Call<CartRowsResponse> call, Response<CartRowsResponse> response) {
                    if(response.code()==401 || response.code()==403){
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }
                    if (response.isSuccessful()) {
                        CartAssociations cartAssociations = response.body().getCart().getAssociations();
                        // Missing associations are treated as an empty cart and store
                        // Constants.EMPTY_CART_COUNT instead of a row count.
                        if(cartAssociations!=null) {
                            SharedPrefsUtils.setStringPreference(activity, Constants.CART_COUNT,String.valueOf(cartAssociations.getCartRows().size()));
                        }
                        else{
                            SharedPrefsUtils.setStringPreference(activity, Constants.CART_COUNT,Constants.EMPTY_CART_COUNT);
                        }
                    } else {
                        // Failures of this refresh are only logged. No toast or dialog is
                        // involved, so the user sees nothing.
                        Log.d(TAG, "API call to get carts returned with unsuccessful response.");
                    }
                }

                @Override
                public void onFailure(Call<CartRowsResponse> call, Throwable t) {
                    Log.d(TAG, "on Failure: get cart details call.");
                }
            });

        }
        else{
            Log.d(TAG, "Network error: Get cart failed");
        }
    }
}
