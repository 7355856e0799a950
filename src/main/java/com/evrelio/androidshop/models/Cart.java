package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cart; associations is absent while the cart has no rows.
 */
public class Cart {

    @SerializedName("associations")
    @Expose
    private CartAssociations associations;

    public CartAssociations getAssociations() {
        return associations;
    }
}
