/*
 * Gson model of one saved address: id, alias, first and last name, first address line and mobile
 * phone. Each field is filled from its JSON key and read only through getters, and every value,
 * the id included, is kept as the server's text.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("alias")
    @Expose
    private String alias;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("phone_mobile")
    @Expose
    private String phone_mobile;

    /**
     * AddressTest expects this id to be stored as Constants.ADDRESS_ID when its card is tapped.
     */
    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getAddress1() {
        return address1;
    }

    public String getPhone_mobile() {
        return phone_mobile;
    }
}
