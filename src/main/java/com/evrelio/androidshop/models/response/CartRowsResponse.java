/*
 * Top-level Gson model of a cart answer; its rows sit at
 * getCart().getAssociations().getCartRows().
 */
package com.evrelio.androidshop.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evrelio.androidshop.models.Cart;

public class CartRowsResponse {

    @SerializedName("cart")
    @Expose
    private Cart cart;

    public Cart getCart() {
        return cart;
    }
}
