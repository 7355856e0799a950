/*
 * Loads the category list from the API and switches the screen between the list and an error or
 * empty view. getCategoriesList checks the network and enqueues a Retrofit call. On success it
 * keeps only level-2 categories, stores them in filteredArrayList, points CategoryAdapter at that
 * list and the full response, and refreshes the adapter. Every failure path ends in
 * setEmptyRecyclerView, which picks an icon and message and rewires the retry button to call
 * getCategoriesList again. The views and lists it updates are passed in by the activity.
 */
package com.evrelio.androidshop.category;

import android.app.Activity;
import android.support.annotation.NonNull;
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
import com.evrelio.androidshop.models.categories.Categories;
import com.evrelio.androidshop.models.categories.Category;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.ProgressUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryHandler {
    /**
     * Reused across loads and cleared at the start of each successful response, so results of an
     * earlier load never mix into a new one.
     */
    public ArrayList<Category> categoriesArrayList = new ArrayList<>();
    private String TAG = this.getClass().getSimpleName();
    private RecyclerView categories_recycler_view;
    private View recycler_progress_bar;
    private View recycler_empty_view;
    private TextView mTaskErrorMessageText;
    private final ImageView empty_view_error_icon;
    private final Button empty_view_refresh_button;
    public Categories categoryList;
    /**
     * The same object the activity passes to CategoryAdapter as fullList; here it receives the
     * filtered card list.
     */
    public Categories filteredArrayList;
    private CategoryAdapter categoryAdapter;
    private Activity activity;

    public CategoryHandler(Activity activity, RecyclerView categories_recycler_view, View recycler_progress_bar,
                           View recycler_empty_view, TextView mTaskErrorMessageText, ImageView empty_view_error_icon,
                           Button empty_view_refresh_button, Categories categoryList,
                           Categories filteredArrayList, CategoryAdapter categoryAdapter) {
        this.activity = activity;
        this.categories_recycler_view = categories_recycler_view;
        this.recycler_progress_bar = recycler_progress_bar;
        this.recycler_empty_view = recycler_empty_view;
        this.mTaskErrorMessageText = mTaskErrorMessageText;
        this.categoryList = categoryList;
        this.filteredArrayList = filteredArrayList;
        this.categoryAdapter = categoryAdapter;
        this.empty_view_error_icon = empty_view_error_icon;
        this.empty_view_refresh_button = empty_view_refresh_button;
    }

    /**
     * When offline, shows NETWORK_RETRY without calling the API. Otherwise the request is
     * enqueued, and Retrofit delivers the callback on the main thread.
     */
    public void getCategoriesList() {
        if (NetworkUtil.isNetworkAvailable()) {
            ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).getCategoriesList().enqueue(new Callback<Categories>() {
                @Override
                public void onResponse(@NonNull Call<Categories> call, @NonNull Response<Categories> response) {
                    // The progress view is hidden first in both callbacks, whatever the outcome.
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, categories_recycler_view);
                    // A 401 or 403 sends the user to login. Such a response is not successful, so
                    // the server-error empty view below is also set.
                    if (response.code() == 401 || response.code() == 403) {
                        NotifyUtil.showToast(activity, Constants.SESSION_EXPIRED);
                        NavigationUtil.gotoLoginActivity(activity);
                    }
                    if (response.isSuccessful()) {
                        // Rebinds only this handler's field; the adapter gets the response through
                        // fullList below.
                        categoryList = response.body();
                        categoriesArrayList.clear();

                        // Only top-level categories are shown as cards
                        for (Category category: response.body().getCategories() ) {
                            // Compared with the string "2". For example, five categories with two
                            // at depth 2 give two cards, and a response whose categories all have
                            // another depth counts as empty.
                            if (category.getLevelDepth().equals("2")) {
                                categoriesArrayList.add(category);
                            }
                        }
                        // An empty filtered list is reported with android.R.id.home as its code,
                        // which setEmptyRecyclerView treats as the empty-result case with a retry
                        // button.
                        if (categoriesArrayList.size() == 0) {
                            setEmptyRecyclerView("get categories api successful with empty categories",
                                    Constants.EMPTY_CATEGORIES, android.R.id.home);
                        } else {
                            filteredArrayList.setCategories(categoriesArrayList);
                            // The adapter's card list becomes the filtered list, while fullList
                            // becomes the whole response, so sub-adapters can find subcategory
                            // names at any depth.
                            categoryAdapter.categoryList = filteredArrayList;
                            categoryAdapter.fullList = response.body();
                            categoryAdapter.notifyDataSetChanged();
                            showRecyclerView();
                        }
                    } else {
                        Log.v(TAG, "Get categories api returned with failure response" + Constants.SERVER_ERROR);
                        setEmptyRecyclerView(Constants.SERVER_ERROR_CATEGORIES_API_RESPONSE, Constants.SERVER_ERROR_CATEGORIES_API_RESPONSE, Constants.SERVER_RETRY);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Categories> call, @NonNull Throwable t) {
                    ProgressUtil.showProgress(false, activity, recycler_progress_bar, categories_recycler_view);
                    Log.v(TAG, "onFailure: get categories api Problem connecting to servers, Please try again.");
                    setEmptyRecyclerView(Constants.SERVER_ERROR_CATEGORIES_API, Constants.SERVER_ERROR_CATEGORIES_API, Constants.SERVER_RETRY);
                }
            });
        } else {
            // When offline, no request is made and the empty view shows the no-connection icon
            // with a retry button.
            setEmptyRecyclerView(Constants.NETWORK_ERROR, Constants.NETWORK_ERROR, Constants.NETWORK_RETRY);
        }
    }

    /**
     * The ghost icon is set first, so each case only overrides it. NETWORK_RETRY means no network,
     * SERVER_RETRY means a failed request, and android.R.id.home means an empty result. Any other
     * code hides the retry button.
     */
    private void setEmptyRecyclerView(String logMessage, String message, int errorCode) {
        mTaskErrorMessageText.setText(message);
        empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost, activity.getTheme()));

        // For example, an offline call arrives here with NETWORK_RETRY, shows NETWORK_ERROR with
        // the globe icon, and gets a button that runs getCategoriesList again.
        switch (errorCode) {
            case Constants.NETWORK_RETRY:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_globe_no_connection, activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                // Each retry case installs a new listener, replacing the one the activity set in
                // onCreate.
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCategoriesList();
                    }
                });
                break;

            case Constants.SERVER_RETRY:
                empty_view_error_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ghost_confused, activity.getTheme()));
                empty_view_refresh_button.setText(R.string.try_again);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCategoriesList();
                    }
                });
                break;

            case android.R.id.home:
                // The empty-result case keeps the ghost icon set above and only adds the retry
                // button.
                empty_view_refresh_button.setText(R.string.try_again);
                empty_view_refresh_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCategoriesList();
                    }
                });
                break;

            default:
                empty_view_refresh_button.setVisibility(View.GONE);
        }

        // Whatever the code, the list is hidden and the empty view shown; showRecyclerView
        // reverses both.
        categories_recycler_view.setVisibility(View.GONE);
        recycler_empty_view.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        categories_recycler_view.setVisibility(View.VISIBLE);
        recycler_empty_view.setVisibility(View.GONE);
    }
}
