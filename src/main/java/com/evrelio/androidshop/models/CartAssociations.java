/*
 * Gson model of a cart's associations block: the cart_rows list, each row a product id and a
 * quantity. The list is null when the key is missing.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartAssociations {

    @SerializedName("cart_rows")
    @Expose
    private List<CartRow> cart_rows;

    public List<CartRow> getCartRows() {
        return cart_rows;
    }
}
