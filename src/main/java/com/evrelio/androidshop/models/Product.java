/*
 * Gson model of one catalog product. It is filled from the products list and also carried whole
 * between screens as JSON by NavigationUtil.gotoProductDetailActivity. Apart from the Integer id
 * and the nested associations, values stay as text, so the price must be parsed, as
 * StringUtil.JavaConvertStringToFloat does, before any arithmetic.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product as the server lists it; prices and quantities are text, such as "29.000000".
 */
public class Product {

    /**
     * A boxed Integer, so it is null when the key is missing and unboxing it then throws.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("manufacturer_name")
    @Expose
    private String manufacturer_name;

    @SerializedName("id_default_image")
    @Expose
    private String id_default_image;

    /**
     * The stock entries; this is null when the answer leaves the block out.
     */
    @SerializedName("associations")
    @Expose
    private ProductAssociations associations;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getManufacturerName() {
        return manufacturer_name;
    }

    public String getIdDefaultImage() {
        return id_default_image;
    }

    public ProductAssociations getAssociations() {
        return associations;
    }
}
