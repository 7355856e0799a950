/*
 * Loads the shopper's cart and shows it in a RecyclerView, switching to an empty or error view
 * when there is nothing to show. getCartDetails reads the session cookie and cart id from shared
 * preferences and fetches the cart rows. If rows exist, getCartProductDetails makes a second
 * request for the products behind those rows, and only then does setCartAdapter build a
 * CartAdapter from both lists. The callbacks store cartRows and productArrayList for
 * setCartAdapter to read, and the retry buttons wired by setEmptyRecyclerView call back into
 * getCartDetails. updateCartAddressTo sets the cart's delivery address and, on success, hands an
 * order request to the OrderHandler.
 */
package com.evrelio.androidshop.cart;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.api.ApiInterface;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.CartAssociations;
import com.evrelio.androidshop.models.CartRow;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.models.request.AddToCartRequest;
import com.evrelio.androidshop.models.request.CreateOrderRequest;
import com.evrelio.androidshop.models.response.AddToExistingCart;
import com.evrelio.androidshop.models.response.CartRowsResponse;
import com.evrelio.androidshop.models.response.ProductsResponse;
import com.evrelio.androidshop.order.OrderHandler;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartHandler {

    private String TAG = getClass().getSimpleName();

    private Activity activity;
    /**
     * Re-read from shared preferences at the start of each request method, defaulting to 0 when no
     * cart id is stored.
     */
    private Integer cartId;
    /**
     * Session cookie, re-read from preferences before each request and sent with it.
     */
    private String cookie;
    private RecyclerView products_recycler_view;
    private View recycler_empty_view;
    private View recycler_progress_bar;
    private SwipeRefreshLayout products_swipe_container;
    /**
     * Products returned for the current cart rows. It stays null until the first products response
     * or the empty-cart branch assigns it, and setCartAdapter needs it non-null.
     */
    private List<Product> productArrayList;
    private CartAdapter cartAdapter;
    /**
     * Rows of the last cart response, passed to each new CartAdapter alongside productArrayList.
     */
    private List<CartRow> cartRows;
    private final Button empty_view_refresh_button;
    private TextView mTaskErrorMessageText;
    private final ImageView empty_view_error_icon;
    private TextView cart_total,cart_items;
    private double total;
    private OrderHandler orderHandler;
    private Button cart_detail_create_order_button;

    /**
     * Only stores the views and the order handler; no request starts until getCartDetails is
     * called.
     */
    public CartHandler(Activity activity, RecyclerView products_recycler_view, View recycler_progress_bar, View recycler_empty_view, SwipeRefreshLayout products_swipe_container, TextView mTaskErrorMessageText, Button empty_view_refresh_button, ImageView empty_view_error_icon, TextView cart_total,OrderHandler orderHandler,TextView cart_items,Button cart_detail_create_order_button) {
        this.activity = activity;
        this.products_recycler_view = products_recycler_view;
        this.recycler_progress_bar = recycler_progress_bar;
        this.recycler_empty_view = recycler_empty_view;
        this.products_swipe_container = products_swipe_container;
        this.mTaskErrorMessageText = mTaskErrorMessageText;
        this.cart_total = cart_total;
        this.cart_items = cart_items;
        this.orderHandler = orderHandler;
        this.cart_detail_create_order_button = cart_detail_create_order_button;
        this.empty_view_refresh_button = empty_view_refresh_button;
        this.empty_view_error_icon= empty_view_error_icon;
    }

    /**
     * Replaces the handler that updateCartAddressTo uses to create an order after the address is
     * saved.
     */
    public void setOrderHandler(OrderHandler orderHandler) {
        this.orderHandler = orderHandler;
    }

    /**
     * Entry point for loading the cart, and also the action behind both retry buttons. Without a
     * network it goes straight to the error view with a network retry.
     */
    public void getCartDetails(){
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity,Constants.COOKIE);
            cartId = SharedPrefsUtils.getIntegerPreference(activity,Constants.CART_ID,0);
            // Locale.US keeps the digits ASCII; a cart id of 42 gives "/api/carts/42".
            String relativePath = String.format(Locale.US,"/api/carts/%d",cartId);
            ApiInterface apiInterface = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance());
            Call<CartRowsResponse> cart_detail_call = apiInterface.getCartDetail(relativePath,cookie);
            cart_detail_call.enqueue(new Callback<CartRowsResponse>() {
                @Override
                public void onResponse(Call<CartRowsResponse> call, Response<CartRowsResponse> response) {
                    // The progress indicator is hidden before branching, so it is off on every
                    // response path.
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);

                    // There is no return here. Because 401 and 403 are not successful codes, the
                    // else branch below also runs and sets the empty view.
                    if (response.code() == 401 || response.code() == 403){
                        NotifyUtil.showToast(activity,Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }

                    if (response.isSuccessful()){
                        // The code treats null associations as a cart with no rows.
                        CartAssociations cartAssociations = response.body().getCart().getAssociations();
                        if(cartAssociations != null) {
                            // Stores the row count as text, so three rows are saved as "3".
                            SharedPrefsUtils.setStringPreference(activity, Constants.CART_COUNT, String.valueOf(cartAssociations.getCartRows().size()));
                            cartRows = response.body().getCart().getAssociations().getCartRows();
                            // The adapter is not built yet; it waits for the product details from
                            // this second request.
                            getCartProductDetails(cartRows);
                        }else{
                            // Hides the create-order button, since there is nothing to order.
                            cart_detail_create_order_button.setVisibility(View.GONE);
                            // Resets the totals on the adapter from the previous load before a
                            // new, empty adapter replaces it. The first load has none yet.
                            if (cartAdapter != null) {
                                cartAdapter.setSubTotal(0,Constants.EMPTY_CART_COUNT);
                            }
                            cartRows = new ArrayList<CartRow>();
                            productArrayList = new ArrayList<Product>();
                            setCartAdapter();
                            Log.d(TAG,"Empty cart");
                        }
                    }else {
                        // An unsuccessful cart response shows the empty-cart promotion with its
                        // explore button, not a retry.
                        setEmptyRecyclerView(Constants.CART_EMPTY_PROMOTION,Constants.CART_EMPTY_PROMOTION,android.R.id.home);
                        Log.d(TAG,"API call to get carts returned with unsuccessful response.");
                    }
                }

                @Override
                public void onFailure(Call<CartRowsResponse> call, Throwable t) {
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);
                    // A transport failure shows the confused-ghost icon with a retry button that
                    // reloads the cart.
                    setEmptyRecyclerView(Constants.SERVER_ERROR_CART_API,Constants.SERVER_ERROR_CART_API,Constants.SERVER_RETRY);
                    Log.d(TAG,"on Failure: get cart details call.");
                }
            });
        }
        else{
            setEmptyRecyclerView(Constants.NETWORK_ERROR,Constants.NETWORK_ERROR,Constants.NETWORK_RETRY);
            Log.d(TAG,"Network error: Get cart failed");
        }
    }

    /**
     * Sends a PUT to "/api/carts/{id}/address" with a request whose only non-empty field is
     * id_address. On success it builds an order request from the address and cart id and passes it
     * to orderHandler, which must be set by then.
     */
    public void updateCartAddressTo(final String id_address){
        if (NetworkUtil.isNetworkAvailable()) {
            cookie = SharedPrefsUtils.getStringPreference(activity,Constants.COOKIE);
            cartId = SharedPrefsUtils.getIntegerPreference(activity,Constants.CART_ID,0);
            String relativePath = String.format(Locale.US,"/api/carts/%d/address",cartId);
            ApiInterface apiInterface = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance());
            AddToCartRequest addToCartRequest = new AddToCartRequest("","","","","",id_address);
            Call<AddToExistingCart> cart_address_call = apiInterface.putProduct(relativePath,cookie,addToCartRequest);
            cart_address_call.enqueue(new Callback<AddToExistingCart>() {
                @Override
                public void onResponse(Call<AddToExistingCart> call, Response<AddToExistingCart> response) {
                    // Unlike the other callbacks, no toast is shown here, and execution falls
                    // through to the error toast in the else branch.
                    if (response.code() == 401 || response.code() == 403){
                        NavigationUtil.gotoLoginActivity(activity);
                    }

                    if (response.isSuccessful()){
                        NotifyUtil.showToast(activity,Constants.UPDATE_ADDRESS_IN_CART);
                        // Uses the cartId read at the start of this method, converted to a string.
                        CreateOrderRequest createOrderRequest = new CreateOrderRequest(Constants.CURRENCY_INR,Constants.LANG_EN_US,id_address,cartId.toString(),"6");
                        orderHandler.createOrder(createOrderRequest);

                    }else {
                        NotifyUtil.showToast(activity,Constants.SERVER_ERROR_CART_ADDRESS_UPDATE_API_RESPONSE);
                    }
                }

                @Override
                public void onFailure(Call<AddToExistingCart> call, Throwable t) {
                    // The progress indicator is hidden only on this failure path, not in
                    // onResponse.
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);
                    NotifyUtil.showToast(activity,Constants.SERVER_ERROR_CART_ADDRESS_UPDATE_API);
                }
            });
        }
        else{
            // A missing network replaces the cart list with the network-error view, even though
            // this call only updates the address.
            setEmptyRecyclerView(Constants.NETWORK_ERROR,Constants.NETWORK_ERROR,Constants.NETWORK_RETRY);
        }
    }

    /**
     * Requests the products behind the given rows in one call and builds the adapter when they
     * arrive.
     */
    public void getCartProductDetails(List<CartRow> cartRows){
        //get list of product_ids
       if (NetworkUtil.isNetworkAvailable()){
           cookie = SharedPrefsUtils.getStringPreference(activity,Constants.COOKIE);
           cartId = SharedPrefsUtils.getIntegerPreference(activity,Constants.CART_ID,0);
           List<String> productids = new ArrayList<>();

           // One id per row, in row order; a product that appears in two rows is listed twice.
           for (CartRow cartRow:cartRows) {
               productids.add(cartRow.getIdProduct());
           }
           // Ids "4", "9" and "12" join to "4|9|12", giving "/api/products?filter[id]=[4|9|12]".
           String productIds = TextUtils.join("|",productids);
           String uri = String.format("/api/products?filter[id]=[%s]",productIds);
           ApiInterface apiInterface = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance());
           Call<ProductsResponse> get_cart_products_call = apiInterface.getCartProductDetail(uri,cookie);
           get_cart_products_call.enqueue(new Callback<ProductsResponse>() {
               @Override
               public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                   ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);

                   if (response.code() == 401 || response.code() == 403){
                       NotifyUtil.showToast(activity,Constants.SESSION_EXPIRED);
                       NavigationUtil.gotoLoginActivity(activity);
                   }

                   if (response.isSuccessful()){

                       // Replaces the previous product list; its order follows the response, not
                       // cartRows.
                       productArrayList = response.body().getProducts();
                       setCartAdapter();
                   }else {
                       // A failed products request shows the server-error view, and its retry
                       // reloads the whole cart.
                       setEmptyRecyclerView("get products api failed",Constants.SERVER_ERROR,Constants.SERVER_RETRY);
                       Log.d("res","failed");
                   }
               }

               @Override
               public void onFailure(Call<ProductsResponse> call, Throwable t) {
                   ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);
                   setEmptyRecyclerView("onFailure: get products api failed",Constants.SERVER_ERROR,Constants.SERVER_RETRY);
                   Log.d("res","failed");
               }
           });
       }else{
           setEmptyRecyclerView(Constants.NETWORK_ERROR,Constants.NETWORK_ERROR,Constants.NETWORK_RETRY);
           Log.d("res","failed");
       }
    }

    /**
     * Creates a fresh adapter from the current productArrayList and cartRows each time, passing
     * this handler and the total and item-count views. It then stops the swipe-refresh spinner.
     */
    public void setCartAdapter(){
        cartAdapter = new CartAdapter(activity, productArrayList, cartRows, this, cart_total,cart_items);
        products_recycler_view.setAdapter(cartAdapter);
        cartAdapter.notifyDataSetChanged();
        products_swipe_container.setRefreshing(false);
        // An empty product list resets the stored cart count and shows the empty-cart promotion.
        if(productArrayList.size() == 0){
            SharedPrefsUtils.setStringPreference(activity,Constants.CART_COUNT,Constants.EMPTY_CART_COUNT);
            setEmptyRecyclerView(Constants.CART_EMPTY_PROMOTION,Constants.CART_EMPTY_PROMOTION,android.R.id.home);
        }else{
            showRecyclerView();
        }
    }


    /* ---------------------------------Error UI handling methods-------------------------*/
    // errorCode: NETWORK_RETRY = no connection, SERVER_RETRY = server/request failure, android.R.id.home = empty cart
    private void setEmptyRecyclerView(String problemMessageLog, String problemMessageDisplay,int errorCode) {
        // Sets the message and stops any refresh before choosing the icon and button for
        // errorCode.
        Log.d(TAG, problemMessageLog);
        mTaskErrorMessageText.setText(problemMessageDisplay);
        products_swipe_container.setRefreshing(false);
        // The ghost icon is the default. NETWORK_RETRY and SERVER_RETRY replace it, while the
        // empty-cart case keeps it.
        empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost,activity.getTheme()));
        // Each case sets a new click listener, replacing the previous one. A code matching none of
        // the cases hides the refresh button.
        switch(errorCode) {
            case Constants.NETWORK_RETRY:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_globe_no_connection,activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCartDetails();
                    }
                });
                break;
            case Constants.SERVER_RETRY:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost_confused,activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCartDetails();
                    }
                });
                break;
            // For the empty cart, the default ghost icon stays, and the button leads to the
            // categories screen.
            case android.R.id.home:
                empty_view_refresh_button.setText(R.string.ExploreCategories);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.gotoCategoriesListActivity(activity);
                    }
                });
                break;
            default:
                empty_view_refresh_button.setVisibility(View.GONE);
        }
        // The list is hidden and the empty view shown for every errorCode.
        products_recycler_view.setVisibility(View.GONE);
        recycler_empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * The inverse of the last two steps of setEmptyRecyclerView, used when there are products to
     * show.
     */
    private void showRecyclerView(){
        products_recycler_view.setVisibility(View.VISIBLE);
        recycler_empty_view.setVisibility(View.GONE);
    }
}
