/*
 * Fetches products with Retrofit one id window at a time, appends them to the list shared with the
 * activity and the adapter, and switches between the list and an empty or error view. Each call
 * reads the start id from the owning ProductListActivity, asks for that id through that id plus
 * SCROLL_WINDOW, and after a successful non-empty page moves the activity's id one past the last
 * product received. Requests run asynchronously, and their callbacks hide the progress bar, stop
 * the swipe spinner on most paths, and on errors either show a toast when products are already
 * loaded or set up the empty view with a message, an icon and a button action.
 */
package com.evrelio.androidshop.product;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.api.ApiInterface;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.models.response.ProductsResponse;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListHandler {

    private Button empty_view_refresh_button;
    private ImageView empty_view_error_icon;
    private Activity activity;
    private String cookie;
    private TextView mTaskErrorMessageText;
    private SwipeRefreshLayout products_swipe_container;

    private RecyclerView products_recycler_view;
    private View recycler_empty_view;
    private View recycler_progress_bar;
    private final String categoryId;

    public ArrayList<Product> productArrayList;
    private ProductListAdapter productListAdapter;

    /**
     * The range filter includes both ends, so a window starting at 1 covers ids 1 to 101.
     */
    private static final int SCROLL_WINDOW = 100;
    private static final int ERROR_TYPE_NO_INTERNET = Constants.NETWORK_RETRY;
    private static final int ERROR_TYPE_PROBLEM_WITH_FETCHING = Constants.SERVER_RETRY;

    public ProductListHandler(Activity activity, RecyclerView products_recycler_view,
                              View recycler_progress_bar, View recycler_empty_view, SwipeRefreshLayout products_swipe_container, TextView mTaskErrorMessageText, ImageView empty_view_error_icon, Button empty_view_refresh_button,
                              ArrayList<Product> productArrayList, ProductListAdapter productListAdapter, String categoryId) {

        this.activity = activity;
        this.products_recycler_view = products_recycler_view;
        this.recycler_progress_bar = recycler_progress_bar;
        this.recycler_empty_view = recycler_empty_view;
        this.products_swipe_container = products_swipe_container;
        this.mTaskErrorMessageText = mTaskErrorMessageText;
        this.productArrayList = productArrayList;
        this.productListAdapter = productListAdapter;
        this.categoryId = categoryId;
        this.empty_view_refresh_button = empty_view_refresh_button;
        this.empty_view_error_icon = empty_view_error_icon;
    }

    public void getProductsList(){
        if (NetworkUtil.isNetworkAvailable()) {
            ApiInterface apiInterface = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance());
            // The activity must be a ProductListActivity, because the start id is read from it and
            // written back after each page.
            int from = ((ProductListActivity)activity).getLastViewedProductId();
            int to = from+SCROLL_WINDOW;
            Call<ProductsResponse> call = apiInterface.getProductsList(getUrl(from, to), cookie);
            call.enqueue(new Callback<ProductsResponse>() {
                @Override
                public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                    // The progress bar is hidden before any branch, for success and error codes
                    // alike.
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);
                    // After the toast and login navigation the method continues; since 401 and 403
                    // are not 2xx codes, the else branch below also sets up the error view.
                    if (response.code() == 401 || response.code() == 403) {
                            NotifyUtil.showToast(activity,Constants.SESSION_EXPIRED);
                            NavigationUtil.gotoLoginActivity(activity);
                    }
                    if (response.isSuccessful()) {
                        List<Product> products = response.body().getProducts();
                        // Taken before addAll so the notified range starts at the first new item:
                        // with 20 products shown and 15 received, items 20 to 34 are reported as
                        // inserted.
                        int insertPosition = productArrayList.size();
                        productArrayList.addAll(products);
                        // The list is empty only when nothing was loaded before and this page is
                        // empty too; an empty later page keeps the products shown and leaves the
                        // start id unchanged.
                        if (productArrayList.size()==0) {
                            // android.R.id.home is used here as the code that selects the
                            // explore-categories button.
                            setEmptyRecyclerView(Constants.EMPTY_PRODUCTS, Constants.EMPTY_PRODUCTS, android.R.id.home);
                        }
                        else {
                            productListAdapter.notifyItemRangeInserted(insertPosition, products.size());
                            // The id range is inclusive, so the next window starts after this
                            // page's last id.
                            if (!products.isEmpty()) {
                                // If the last product has id 57, the next window starts at 58.
                                Product lastProductItem = products.get(products.size() - 1);
                                ((ProductListActivity)activity).setLastViewedProductId(lastProductItem.getId() + 1);
                            }
                            showRecyclerView();
                        }
                        products_swipe_container.setRefreshing(false);
                    } else {
                        // Non-2xx responses end here, which also stops the swipe spinner.
                        setEmptyRecyclerView(Constants.SERVER_ERROR_PRODUCTS_API_RESPONSE, Constants.SERVER_ERROR_PRODUCTS_API_RESPONSE, ERROR_TYPE_PROBLEM_WITH_FETCHING);
                    }
                }

                @Override
                public void onFailure(Call<ProductsResponse> call, Throwable t) {
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, products_recycler_view);
                    setEmptyRecyclerView(Constants.SERVER_ERROR_PRODUCTS_API, Constants.SERVER_ERROR_PRODUCTS_API, ERROR_TYPE_PROBLEM_WITH_FETCHING);
                }
            });
        }else{
            // No request is made offline: the spinner is stopped and the no-internet view is
            // shown, or a toast over the products already loaded.
            products_swipe_container.setRefreshing(false);
            setEmptyRecyclerView(Constants.NETWORK_ERROR, Constants.NETWORK_ERROR, ERROR_TYPE_NO_INTERNET);
        }
    }

    private String getUrl(int from, int to) {
        // From 1 to 101 gives /api/products?filter[id]=[1,101]; with category id 3 the suffix
        // &filter[id_category_default]=[3] is appended.
        String selectionRange =  String.format("/api/products?filter[id]=[%s,%s]", from, to);
        return (categoryId == null)? selectionRange: (selectionRange + String.format("&filter[id_category_default]=[%s]", categoryId));
    }

    /**
     * Stops the spinner. With nothing loaded yet, sets the message, icon and button action for the
     * code, then hides the list in favour of the empty view.
     */
    private void setEmptyRecyclerView(String logMessage, String description, int errorCode) {
        products_swipe_container.setRefreshing(false);
        // A later page that fails keeps the products already shown and only tells the user.
        if (!productArrayList.isEmpty()) {
            NotifyUtil.showToast(activity, description);
            return;
        }
        mTaskErrorMessageText.setText(description);
        // Default icon, which the no-internet and fetch-error cases replace below.
        empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost, activity.getTheme()));

        // The error code picks the icon and the button action: categories for an empty result,
        // another load for network or server errors, and a hidden button for any other code. Case
        // labels must be distinct constants, so the two error constants cannot equal each other or
        // android.R.id.home.
        switch (errorCode) {
            case android.R.id.home:
                empty_view_refresh_button.setText(R.string.ExploreCategories);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtil.gotoCategoriesListActivity(activity);
                    }
                });
                break;
            case ERROR_TYPE_NO_INTERNET:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_globe_no_connection, activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying calls the same loader, so it requests the window that failed,
                        // because the start id only advances after a successful non-empty page.
                        getProductsList();
                    }
                });
                break;
            case ERROR_TYPE_PROBLEM_WITH_FETCHING:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost_confused, activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getProductsList();
                    }
                });
                break;
            default:
                empty_view_refresh_button.setVisibility(View.GONE);
                break;
        }

        // The empty view replaces the list only on this path, when no products are loaded.
        products_recycler_view.setVisibility(View.GONE);
        recycler_empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * Called after a successful non-empty page so that an empty view shown earlier is hidden
     * again.
     */
    private void showRecyclerView() {
        products_recycler_view.setVisibility(View.VISIBLE);
        recycler_empty_view.setVisibility(View.GONE);
    }
}
