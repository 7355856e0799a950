/*
 * Gson model of an order's associations block, holding its order_rows list as parsed. The list is
 * null when the key is missing.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderAssociations {

    @SerializedName("order_rows")
    @Expose
    private List<OrderRow> order_rows;

    public List<OrderRow> getOrderRows() {
        return order_rows;
    }
}
