/*
 * Starts each screen from a calling activity and packs the extras that screen reads: a category id
 * as text, a whole product as Gson JSON, or a boolean for the address list. Every method uses a
 * plain intent with no flags, so each new screen goes on top of the caller's task and back returns
 * to the caller.
 */
package com.evrelio.androidshop.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.evrelio.androidshop.address.AddressActivity;
import com.evrelio.androidshop.address.AddressesListActivity;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartActivity;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.detail.ProductDetailActivity;
import com.evrelio.androidshop.login.LoginActivity;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.order.OrdersListActivity;
import com.evrelio.androidshop.product.ProductListActivity;

/**
 * Opens the app's screens, with the extras each of them reads.
 */
public class NavigationUtil {

    public static void gotoCategoriesListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CategoryActivity.class));
    }

    public static void gotoProductListActivityForCategory(Activity activity, String categoryId) {
        Intent intent = new Intent(activity, ProductListActivity.class);
        // The category id travels as a String extra, not as a number.
        intent.putExtra(Constants.INTENT_CATEGORY_ID, categoryId);
        activity.startActivity(intent);
    }

    /**
     * The product travels as Gson JSON, which ProductDetailActivity reads back.
     */
    public static void gotoProductDetailActivity(Activity activity, Product product) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // Gson writes every field, nested associations included, so the detail screen can rebuild
        // the whole product from this text.
        intent.putExtra(Constants.INTENT_PRODUCT, new Gson().toJson(product));
        activity.startActivity(intent);
    }

    public static void gotoCartActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    public static void gotoAddressesListActivity(Activity activity, boolean isFromCart) {
        Intent intent = new Intent(activity, AddressesListActivity.class);
        // Tells the address list whether it was opened from the cart, under the key
        // Constants.isFromCart.
        intent.putExtra(Constants.isFromCart, isFromCart);
        activity.startActivity(intent);
    }

    public static void gotoAddressActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AddressActivity.class));
    }

    public static void gotoOrdersListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrdersListActivity.class));
    }

    public static void gotoLoginActivity(Activity activity) {
        // Opens a new login screen above the caller rather than clearing the back stack.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
