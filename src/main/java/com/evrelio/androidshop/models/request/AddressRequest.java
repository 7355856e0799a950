/*
 * Holds the JSON body for a new address, set once through the constructor. Every value except
 * id_country is a string.
 */
package com.evrelio.androidshop.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /api/addresses; address2 is the picked place's address and other its name.
 */
public class AddressRequest {

    /**
     * This is an int, so it goes out as a JSON number rather than as text like the other fields.
     */
    @SerializedName("id_country")
    @Expose
    private int idCountry;

    @SerializedName("alias")
    @Expose
    private String alias;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("phone_mobile")
    @Expose
    private String phoneMobile;

    @SerializedName("other")
    @Expose
    private String other;

    /**
     * Eight of the nine parameters are String, so swapping two of them still compiles and callers
     * must keep this order. AddressTest reads the picked place's address back as address2 and its
     * name as other.
     */
    public AddressRequest(int idCountry, String alias, String firstname, String lastname, String city, String address1, String address2, String phoneMobile, String other) {
        this.idCountry = idCountry;
        this.alias = alias;
        this.firstname = firstname;
        this.lastname = lastname;
        this.city = city;
        this.address1 = address1;
        this.address2 = address2;
        this.phoneMobile = phoneMobile;
        this.other = other;
    }
}
