/*
 * One stock_availables entry, keeping only its id_product_attribute as text; Gson skips the
 * entry's other keys.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockAvailable {

    @SerializedName("id_product_attribute")
    @Expose
    private String id_product_attribute;

    public String getIdProductAttribute() {
        return id_product_attribute;
    }
}
