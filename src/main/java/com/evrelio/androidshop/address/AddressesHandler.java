package com.evrelio.androidshop.address;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartHandler;
import com.evrelio.androidshop.models.Address;
import com.evrelio.androidshop.models.response.AddressesResponse;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handler for AddressesActivity
 */
public class AddressesHandler {

    private Activity activity;
    private SwipeRefreshLayout addresses_swipe_container;

    private AddressesAdapter addressesAdapter;
    private ArrayList<Address> addressesArrayList;
    private RecyclerView addresses_recycler_view;
    private View recycler_progress_bar;
    private View recycler_empty_view;
    private TextView mTaskErrorMessageText;
    private boolean isFromCart;
    private String cookie;
    private CartHandler cartHandler;

    /**
     * @param activity passed into handler
     */
    public AddressesHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param cartHandler to get call from handler
     */
    public void setCartHandler(CartHandler cartHandler) {
        this.cartHandler = cartHandler;
    }

    /**
     * @param addresses_recycler_view   see card view for address
     * @param recycler_progress_bar     see loading view data
     * @param recycler_empty_view       if no data available
     * @param addresses_swipe_container swipe to refresh container
     * @param mTaskErrorMessageText     text view for the error message
     * @param isFromCart                if address change from cart
     * @param cartHandler               Handler Object
     */
    public void init(RecyclerView addresses_recycler_view, View recycler_progress_bar,
                     View recycler_empty_view, SwipeRefreshLayout addresses_swipe_container,
                     TextView mTaskErrorMessageText, boolean isFromCart, CartHandler cartHandler) {

        // init must run before getAddresses, because the callbacks use these views and would throw
        // NullPointerException without them.
        this.addresses_recycler_view = addresses_recycler_view;
        this.recycler_progress_bar = recycler_progress_bar;
        this.recycler_empty_view = recycler_empty_view;
        this.addresses_swipe_container = addresses_swipe_container;
        this.mTaskErrorMessageText = mTaskErrorMessageText;
        this.isFromCart = isFromCart;
        // Replaces any handler already given through setCartHandler.
        this.cartHandler = cartHandler;
    }

    /**
     * To get addresses by contacting API.
     *
     * <ul>
     * <li> Checks network availability
     * <li> Loads cookie from shared preferences
     * <li> Creates new getAddresses to interface for api call (by AndroidShopApplication instance)
     * <li> Makes API call and makes network thread(by Use of call.enqueue() method)
     * <li> Handles the response according to api status code
     * <li> On 401 or 403 shows toast shows login page.
     * <li> On 200 returns {@link AddressesResponse} which contains an arrayList of {@link Address} items
     * </ul>
     */
    public void getAddresses() {

        // This method only hides the progress bar; it never shows it.
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);
            Call<AddressesResponse> getAddressesCall = ApiHandler.
                    getInterfaceService(AndroidShopApplication.getInstance()).getAddresses(cookie);

            getAddressesCall.enqueue(new Callback<AddressesResponse>() {
                @Override
                public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {

                    // Hidden for every response code, before any branch runs.
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, addresses_recycler_view);

                    //If 401 or 403 returned cookie not valid-> goto Login again to get new cookie
                    if (response.code() == 401 || response.code() == 403) {
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }
                    //If response is successful
                    if (response.isSuccessful()) {
                        // The cast needs the parsed list to be an ArrayList, which Gson produces
                        // for List fields. A null body throws NullPointerException here.
                        // Kept in a field because setAddressesAdaptor reads it from there.
                        addressesArrayList = (ArrayList<Address>) response.body().getAddresses();
                        setAddressesAdaptor();
                    } else {
                        setEmptyRecyclerView("get addresses api failed", Constants.SERVER_ERROR);
                        Log.d("res", "failed");
                    }
                }

                @Override
                public void onFailure(Call<AddressesResponse> call, Throwable t) {
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, addresses_recycler_view);

                    setEmptyRecyclerView("get addresses api failed onFailure", Constants.SERVER_ERROR);
                    Log.d("res", "failed with" + t.getMessage());
                }
            });
        } else {
            setEmptyRecyclerView(Constants.NETWORK_ERROR,
                    Constants.NETWORK_ERROR);
            Log.d("res", "failed");
        }
    }

    /**
     * used by cartHandler
     * Get addresses from API (same as above)
     * If any addresses exist, updates the cart to the address id stored in shared preferences
     */
    public void getFirstAddressID() {

        // The fetched addresses are not used themselves. The call only checks that at least one
        // exists before asking the cart handler to use the stored addressId.
        if (NetworkUtil.isNetworkAvailable()) {

            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);
            Call<AddressesResponse> getAddressesCall = ApiHandler.
                    getInterfaceService(AndroidShopApplication.getInstance()).getAddresses(cookie);

            getAddressesCall.enqueue(new Callback<AddressesResponse>() {
                @Override
                public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {

                    if (response.code() == 401 || response.code() == 403) {
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }

                    if (response.isSuccessful()) {
                        List<Address> addresses = response.body().getAddresses();

                        if (addresses != null && addresses.size() > 0) {
                            // Can be "0" if the adapter stored its default before any address was
                            // picked. It is passed on unchanged.
                            String addressId = SharedPrefsUtils.getStringPreference(activity, Constants.ADDRESS_ID);
                            // cartHandler must already be set through setCartHandler or init, or
                            // this throws NullPointerException.
                            cartHandler.updateCartAddressTo(addressId);
                        } else {
                            NotifyUtil.showToast(activity, Constants.EMPTY_ADDRESSES_WARNING);
                        }
                    } else {
                        Log.d("res", "failed");
                    }
                }

                @Override
                public void onFailure(Call<AddressesResponse> call, Throwable t) {
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, addresses_recycler_view);
                    Log.d("res", "failed with" + t.getMessage());
                }
            });
        } else {
            Log.d("res", "failed");
        }
    }


    /**
     * Swaps the list for the empty view holding the error text.
     */
    private void setEmptyRecyclerView(String message_debug, String message_display) {
        mTaskErrorMessageText.setText(message_display);
        addresses_swipe_container.setRefreshing(false);
        addresses_recycler_view.setVisibility(View.GONE);
        recycler_empty_view.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        addresses_recycler_view.setVisibility(View.VISIBLE);
        recycler_empty_view.setVisibility(View.GONE);
    }

    /**
     *  set Address adapter in View part
     */
    public void setAddressesAdaptor() {
        // Each load builds a new adapter that replaces the old one, so the selected address
        // survives only through shared preferences.
        addressesAdapter = new AddressesAdapter(activity, addressesArrayList, this, isFromCart);
        addresses_recycler_view.setAdapter(addressesAdapter);
        addressesAdapter.notifyDataSetChanged();

        // Stops the pull-to-refresh spinner once data has arrived.
        addresses_swipe_container.setRefreshing(false);
        // A successful but empty list still shows the empty view instead of a blank list.
        if (addressesArrayList.size() == 0) {
            setEmptyRecyclerView("get addresses api successful with empty addresses",
                    Constants.EMPTY_ADDRESSES_WARNING);
        } else {
            showRecyclerView();
        }
    }
}
