/*
 * Top-level Gson model of the addresses answer: the list under the key addresses, which is null
 * rather than empty when the key is missing.
 */
package com.evrelio.androidshop.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evrelio.androidshop.models.Address;

import java.util.List;

public class AddressesResponse {

    @SerializedName("addresses")
    @Expose
    private List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }
}
