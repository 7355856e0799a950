/*
 * Top-level Gson model of a products answer: the Product list under the key products, null when
 * the key is missing.
 */
package com.evrelio.androidshop.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evrelio.androidshop.models.Product;

import java.util.List;

public class ProductsResponse {

    @SerializedName("products")
    @Expose
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
