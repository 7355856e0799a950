/*
 * Holds the JSON body for cart writes. All six values are strings, set once in the constructor,
 * and the class has no getters.
 */
package com.evrelio.androidshop.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /api/carts and PUT /api/carts/{id}: one cart row, or only the delivery address.
 */
public class AddToCartRequest {

    @SerializedName("id_currency")
    @Expose
    private String idCurrency;

    @SerializedName("id_lang")
    @Expose
    private String idLang;

    @SerializedName("id_product")
    @Expose
    private String idProduct;

    @SerializedName("id_product_attribute")
    @Expose
    private String idProductAttribute;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("id_address_delivery")
    @Expose
    private String idAddressDelivery;

    /**
     * Callers pass null for the parts they don't send. With Gson's default settings null fields
     * are left out of the JSON, which lets one class cover both a cart row and an address-only
     * body.
     */
    public AddToCartRequest(String idCurrency, String idLang, String idProduct, String idProductAttribute, String quantity, String idAddressDelivery) {
        this.idCurrency = idCurrency;
        this.idLang = idLang;
        this.idProduct = idProduct;
        this.idProductAttribute = idProductAttribute;
        this.quantity = quantity;
        this.idAddressDelivery = idAddressDelivery;
    }
}
