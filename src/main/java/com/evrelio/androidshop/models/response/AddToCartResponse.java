/*
 * Gson model for the add-to-cart reply, holding the cart id read from the "id_cart" key.
 */
package com.evrelio.androidshop.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartResponse {

    /**
     * Boxed Integer, so it stays null when the reply has no id_cart key.
     */
    @SerializedName("id_cart")
    @Expose
    private Integer idCart;

    /**
     * @return The idCart
     */
    public Integer getIdCart() {
        return idCart;
    }

    /**
     * @param idCart The idCart
     */
    public void setIdCart(Integer idCart) {
        this.idCart = idCart;
    }

}
