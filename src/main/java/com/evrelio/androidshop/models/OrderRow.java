/*
 * Holds one line of an order as bound by Gson. Each field maps to a JSON key through
 * @SerializedName and carries @Expose, so every field is both read and written. Quantities, prices
 * and product codes stay as raw Strings, unparsed and unchecked, and keys missing from the payload
 * leave their fields null. The accessors each read or replace one field, and toString joins every
 * field into one line.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderRow {
    @Expose
    @SerializedName("product_upc")
    private String product_upc;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * The code fields stay strings, so leading zeros in a value such as "0012345" survive a round
     * trip unchanged, which a numeric type would not allow.
     */
    @Expose
    @SerializedName("product_ean13")
    private String product_ean13;
    @Expose
    @SerializedName("product_id")
    private String product_id;
    /**
     * Price and quantity are both text, so a line total needs parsing first. For example, "2" and
     * "4.50" parse to 2 and 4.50, giving 9.00, but nothing in this class computes it.
     */
    @Expose
    @SerializedName("product_price")
    private String product_price;
    @Expose
    @SerializedName("product_isbn")
    private String product_isbn;
    @Expose
    @SerializedName("product_attribute_id")
    private String product_attribute_id;
    @Expose
    @SerializedName("product_name")
    private String product_name;
    @Expose
    @SerializedName("product_quantity")
    private String product_quantity;
    /**
     * The two unit prices are separate fields, and nothing ties them to each other or to
     * product_price.
     */
    @Expose
    @SerializedName("unit_price_tax_excl")
    private String unit_price_tax_excl;
    @Expose
    @SerializedName("unit_price_tax_incl")
    private String unit_price_tax_incl;
    @Expose
    @SerializedName("product_reference")
    private String product_reference;

    /**
     * Plain accessors. Gson sets the fields directly, so any check added here would not run during
     * deserialization.
     */
    public String getProduct_upc() {
        return product_upc;
    }

    public void setProduct_upc(String product_upc) {
        this.product_upc = product_upc;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getProduct_ean13 ()
    {
        return product_ean13;
    }

    public void setProduct_ean13 (String product_ean13)
    {
        this.product_ean13 = product_ean13;
    }

    public String getProduct_id ()
    {
        return product_id;
    }

    public void setProduct_id (String product_id)
    {
        this.product_id = product_id;
    }

    public String getProduct_price ()
    {
        return product_price;
    }

    public void setProduct_price (String product_price)
    {
        this.product_price = product_price;
    }

    public String getProduct_isbn ()
    {
        return product_isbn;
    }

    public void setProduct_isbn (String product_isbn)
    {
        this.product_isbn = product_isbn;
    }

    public String getProduct_attribute_id ()
    {
        return product_attribute_id;
    }

    public void setProduct_attribute_id (String product_attribute_id)
    {
        this.product_attribute_id = product_attribute_id;
    }

    public String getProduct_name ()
    {
        return product_name;
    }

    public void setProduct_name (String product_name)
    {
        this.product_name = product_name;
    }

    public String getProduct_quantity ()
    {
        return product_quantity;
    }

    public void setProduct_quantity (String product_quantity)
    {
        this.product_quantity = product_quantity;
    }

    public String getUnit_price_tax_excl ()
    {
        return unit_price_tax_excl;
    }

    public void setUnit_price_tax_excl (String unit_price_tax_excl)
    {
        this.unit_price_tax_excl = unit_price_tax_excl;
    }

    public String getUnit_price_tax_incl ()
    {
        return unit_price_tax_incl;
    }

    public void setUnit_price_tax_incl (String unit_price_tax_incl)
    {
        this.unit_price_tax_incl = unit_price_tax_incl;
    }

    public String getProduct_reference() {
        return product_reference;
    }

    public void setProduct_reference(String product_reference) {
        this.product_reference = product_reference;
    }

    /**
     * Lists every field in declaration order after the literal label "ClassPojo", with null values
     * shown as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [product_upc = "+product_upc+", id = "+id+", product_ean13 = "+product_ean13+", product_id = "+product_id+", product_price = "+product_price+", product_isbn = "+product_isbn+", product_attribute_id = "+product_attribute_id+", product_name = "+product_name+", product_quantity = "+product_quantity+", unit_price_tax_excl = "+unit_price_tax_excl+", unit_price_tax_incl = "+unit_price_tax_incl+", product_reference = "+product_reference+"]";
    }
}
