/*
 * Top-level Gson model of the orders answer: the Order list under the key orders, null when the
 * key is missing.
 */
package com.evrelio.androidshop.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evrelio.androidshop.models.Order;

import java.util.List;

public class OrdersResponse {

    @SerializedName("orders")
    @Expose
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
