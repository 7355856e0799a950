/*
 * Holds the JSON body that places an order from a cart: the currency, language, delivery address,
 * cart and carrier ids, all strings set once.
 */
package com.evrelio.androidshop.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /api/orders.
 */
public class CreateOrderRequest {

    @SerializedName("id_currency")
    @Expose
    private String idCurrency;

    @SerializedName("id_lang")
    @Expose
    private String idLang;

    @SerializedName("id_address_delivery")
    @Expose
    private String idAddressDelivery;

    @SerializedName("id_cart")
    @Expose
    private String idCart;

    @SerializedName("id_carrier")
    @Expose
    private String idCarrier;

    /**
     * All five parameters are String, so a swapped pair still compiles; keep this order.
     */
    public CreateOrderRequest(String idCurrency, String idLang, String idAddressDelivery, String idCart, String idCarrier) {
        this.idCurrency = idCurrency;
        this.idLang = idLang;
        this.idAddressDelivery = idAddressDelivery;
        this.idCart = idCart;
        this.idCarrier = idCarrier;
    }
}
