/*
 * Gson model of a product's associations block, holding its stock_availables entries as parsed.
 * The list is null when the key is missing.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductAssociations {

    @SerializedName("stock_availables")
    @Expose
    private List<StockAvailable> stock_availables;

    public List<StockAvailable> getStockAvailables() {
        return stock_availables;
    }
}
