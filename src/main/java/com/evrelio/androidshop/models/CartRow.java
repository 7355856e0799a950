/*
 * One cart row: a product id and its quantity, both kept as the server's text, so a caller must
 * parse the quantity before counting with it.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRow {

    @SerializedName("id_product")
    @Expose
    private String id_product;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    public String getIdProduct() {
        return id_product;
    }

    public String getQuantity() {
        return quantity;
    }
}
