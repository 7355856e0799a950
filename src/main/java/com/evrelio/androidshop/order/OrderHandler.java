/*
 * Loads the user's orders into a RecyclerView and places new orders through Retrofit calls that
 * send the cookie saved in shared preferences. init must be called with the screen's views before
 * getOrders, because the callbacks and the empty-view code write straight to those fields.
 * getOrders either hands the fetched list to a fresh OrderAdapter through setOrderAdaptor or
 * routes to setEmptyRecyclerView, which sets the message, icon and button action. It takes the
 * second path when there is no network, when the call fails or when the list is empty. createOrder
 * shows a progress dialog, and on success it clears the saved cart id and opens the category list.
 */
package com.evrelio.androidshop.order;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.Order;
import com.evrelio.androidshop.models.request.CreateOrderRequest;
import com.evrelio.androidshop.models.response.CreateOrderResponse;
import com.evrelio.androidshop.models.response.OrdersResponse;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHandler {

    private String TAG = getClass().getSimpleName();
    private Activity activity;
    private TextView mTaskErrorMessageText;
    private SwipeRefreshLayout orders_swipe_container;
    private View recycler_empty_view;
    private View recycler_progress_bar;
    private RecyclerView orders_recycler_view;
    private ArrayList<Order> ordersArrayList;
    /**
     * Re-read from preferences before each request, so a cookie that changed since the last call
     * is picked up.
     */
    private String cookie;
    private OrderAdapter orderAdapter;
    private ImageView empty_view_error_icon;
    private Button empty_view_refresh_button;

    /**
     * Stores only the activity; the views arrive later through init.
     */
    public OrderHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Required before getOrders or setOrderAdaptor, whose paths use these views; createOrder uses
     * only the activity.
     */
    public void init(RecyclerView orders_recycler_view,
                     View recycler_progress_bar,
                     View recycler_empty_view,
                     SwipeRefreshLayout orders_swipe_container,
                     TextView mTaskErrorMessageText,
                     ImageView empty_view_error_icon,
                     Button empty_view_refresh_button) {
        this.orders_recycler_view = orders_recycler_view;
        this.recycler_progress_bar = recycler_progress_bar;
        this.recycler_empty_view = recycler_empty_view;
        this.orders_swipe_container = orders_swipe_container;
        this.mTaskErrorMessageText = mTaskErrorMessageText;
        this.empty_view_error_icon = empty_view_error_icon;
        this.empty_view_refresh_button = empty_view_refresh_button;
    }

    public void createOrder(CreateOrderRequest createOrderRequest) {
        // The dialog is shown before the network check, and every branch below dismisses it,
        // including the offline one.
        ProgressUtil.showProgressDialog(activity, Constants.CREATING_ORDER);
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);

            // Retrofit's enqueue runs the request in the background and delivers the callbacks on
            // Android's main thread, so the UI calls inside them are allowed.
            Call<CreateOrderResponse> createOrderResponseCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).createOrder(cookie, createOrderRequest);
            createOrderResponseCall.enqueue(new Callback<CreateOrderResponse>() {
                @Override
                public void onResponse(Call<CreateOrderResponse> call, Response<CreateOrderResponse> response) {

                    // There is no return after this, and a 401 or 403 is also unsuccessful, so the
                    // error toast below shows as well as the login screen.
                    if (response.code() == 401 || response.code() == 403) {
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }

                    if (response.isSuccessful()) {
                        // Resets the saved cart id to 0 once the order is accepted, before moving
                        // to the category list.
                        SharedPrefsUtils.setIntegerPreference(activity, Constants.CART_ID, 0);
                        NotifyUtil.showToast(activity, Constants.CREATING_ORDER_SUCCESS);
                        NavigationUtil.gotoCategoriesListActivity(activity);
                    } else {
                        NotifyUtil.showToast(activity, Constants.SERVER_ERROR_CREATE_ORDERS_API_RESPONSE);
                    }
                    // Dismissed after both branches so the dialog does not outlive the reply.
                    ProgressUtil.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<CreateOrderResponse> call, Throwable t) {
                    ProgressUtil.dismissProgressDialog();
                    NotifyUtil.showToast(activity, Constants.SERVER_ERROR_CREATE_ORDERS_API);
                }
            });
        } else {
            ProgressUtil.dismissProgressDialog();
            NotifyUtil.showToast(activity, Constants.NETWORK_ERROR);
        }
    }

    /**
     * Unlike createOrder, the offline branch sends no request and goes straight to the retry empty
     * view; each callback first hides recycler_progress_bar.
     */
    public void getOrders() {
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity, Constants.COOKIE);
            Call<OrdersResponse> ordersResponseCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).getOrders(cookie);

            ordersResponseCall.enqueue(new Callback<OrdersResponse>() {
                @Override
                public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {

                    // Stop the progressbar, if running.
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, orders_recycler_view);

                    // Auth failures also reach the unsuccessful branch, so the login screen opens
                    // and the error empty view is set as well.
                    if (response.code() == 401 || response.code() == 403) {
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }

                    if (response.isSuccessful()) {
                        // The cast requires the body's list to be an ArrayList (Gson's default for
                        // List fields) and the body to be non-null.
                        ordersArrayList = (ArrayList<Order>) response.body().getOrders();
                        setOrderAdaptor();
                    } else {
                        // The log text and the shown text use the same constant; SERVER_RETRY
                        // selects the confused-ghost icon and a try-again button.
                        setEmptyRecyclerView(Constants.SERVER_ERROR_ORDERS_API_RESPONSE, Constants.SERVER_ERROR_ORDERS_API_RESPONSE, Constants.SERVER_RETRY);
                    }
                }

                @Override
                public void onFailure(Call<OrdersResponse> call, Throwable t) {
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, orders_recycler_view); //stop the progressbar
                    setEmptyRecyclerView(Constants.SERVER_ERROR_ORDERS_API, Constants.SERVER_ERROR_ORDERS_API, Constants.SERVER_RETRY);
                }
            });
        } else {
            // NETWORK_RETRY selects the no-connection icon and a try-again button that calls
            // getOrders again.
            setEmptyRecyclerView(Constants.NETWORK_ERROR, Constants.NETWORK_ERROR, Constants.NETWORK_RETRY);
        }
    }

    /**
     * errorCode picks the icon and button action: NETWORK_RETRY and SERVER_RETRY retry getOrders(),
     * android.R.id.home opens the categories, and any other code hides the button.
     */
    private void setEmptyRecyclerView(String logMessage, String errorMessage, int errorCode) {
        //show an empty view with the error message; NETWORK_RETRY = no internet, SERVER_RETRY = request failed
        Log.d(TAG, logMessage);
        mTaskErrorMessageText.setText(errorMessage); //set the error message
        // Stops the swipe spinner when this follows a pull-to-refresh.
        orders_swipe_container.setRefreshing(false);
        // ic_ghost is the default icon; only NETWORK_RETRY and SERVER_RETRY replace it.
        empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost, activity.getTheme()));

        switch (errorCode) {
            case Constants.NETWORK_RETRY:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_globe_no_connection, activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                // Handle button click here
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getOrders();
                    }
                });
                break;
            case Constants.SERVER_RETRY:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost_confused, activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                // Handle button click here
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getOrders();
                    }
                });
                break;
            // The empty-orders case keeps the default ghost icon and turns the button into a link
            // to the category list.
            case android.R.id.home:
                empty_view_refresh_button.setText(R.string.ExploreCategories);
                // Handle button click here
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtil.gotoCategoriesListActivity(activity);
                    }
                });
                break;
            default:
                empty_view_refresh_button.setVisibility(View.GONE);
                break;
        }
        // The views are swapped last, so the empty view appears already holding its message, icon
        // and button.
        orders_recycler_view.setVisibility(View.GONE);
        recycler_empty_view.setVisibility(View.VISIBLE);
    }


    /**
     * Reverses the visibility swap that ends setEmptyRecyclerView.
     */
    private void showRecyclerView() {
        //show RecyclerView
        orders_recycler_view.setVisibility(View.VISIBLE);
        recycler_empty_view.setVisibility(View.GONE);
    }

    /**
     * Each fetch builds a new adapter around the shared ordersArrayList instead of updating the
     * old one, and notifyDataSetChanged makes the new adapter draw.
     */
    public void setOrderAdaptor() {
        orderAdapter = new OrderAdapter(activity, ordersArrayList, this);
        orders_recycler_view.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();

        orders_swipe_container.setRefreshing(false);
        // An empty list still gets its adapter, and android.R.id.home then switches the empty view
        // to the explore-categories button.
        if (ordersArrayList.size() == 0) {
            setEmptyRecyclerView(Constants.EMPTY_ORDERS, Constants.EMPTY_ORDERS, android.R.id.home);
        } else {
            showRecyclerView();
        }
    }
}
