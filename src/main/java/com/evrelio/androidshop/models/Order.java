/*
 * Holds one order record that Gson reads from or writes to JSON. Each field is bound to a
 * snake_case key by @SerializedName and carries @Expose, so every field is read and written even
 * when Gson is set to skip unannotated fields. Gson fills the fields by reflection, so any key
 * absent from the payload leaves its field null. Apart from the nested orderAssociations object,
 * every value is kept as the raw String and never parsed or checked here, including amounts,
 * rates, dates and ids. The getters and setters each read or overwrite one field, and toString
 * joins the values into a single line.
 */
package com.evrelio.androidshop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance. A new instance has every field null until Gson or the setters fill it.
 */
public class Order {
    @Expose
    @SerializedName("mobile_theme")
    private String mobile_theme;
    /**
     * Kept as text like every amount in this class, so a caller that adds totals must parse it
     * first, as with new BigDecimal("12.50"). A missing key leaves null, and both the BigDecimal
     * constructor and Double.parseDouble throw when given null.
     */
    @Expose
    @SerializedName("total_products_wt")
    private String total_products_wt;
    /**
     * Stored exactly as received and never converted to a boolean, so any check must compare the
     * string value the payload carries.
     */
    @Expose
    @SerializedName("valid")
    private String valid;
    @Expose
    @SerializedName("gift")
    private String gift;
    @Expose
    @SerializedName("id_lang")
    private String id_lang;
    @Expose
    @SerializedName("date_upd")
    private String date_upd;
    /**
     * The tax-excluded and tax-included variants of shipping, discounts and wrapping are
     * independent fields. No code here derives one from the other, so setting one leaves its
     * partner unchanged and nothing checks that they agree.
     */
    @Expose
    @SerializedName("total_shipping_tax_excl")
    private String total_shipping_tax_excl;
    @Expose
    @SerializedName("total_discounts_tax_excl")
    private String total_discounts_tax_excl;
    @Expose
    @SerializedName("total_discounts_tax_incl")
    private String total_discounts_tax_incl;
    @Expose
    @SerializedName("id_currency")
    private String id_currency;
    /**
     * Dates stay as unparsed text in whatever format the payload uses. Sorting orders by date_add
     * or invoice_date as plain strings matches date order only if that format sorts lexically, so
     * parse the dates before comparing them.
     */
    @Expose
    @SerializedName("invoice_date")
    private String invoice_date;
    @Expose
    @SerializedName("date_add")
    private String date_add;
    @Expose
    @SerializedName("total_products")
    private String total_products;
    @Expose
    @SerializedName("id_address_invoice")
    private String id_address_invoice;
    /**
     * Like every id_ field this is a String, so "10" and "010" compare as different values. This
     * class holds no link to the referenced records beyond the raw value.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("id_shop_group")
    private String id_shop_group;
    /**
     * Held as text, so any currency arithmetic must parse it first. No default is supplied when
     * the key is missing; the field simply stays null.
     */
    @Expose
    @SerializedName("conversion_rate")
    private String conversion_rate;
    @Expose
    @SerializedName("shipping_number")
    private String shipping_number;
    @Expose
    @SerializedName("total_wrapping")
    private String total_wrapping;
    @Expose
    @SerializedName("total_paid_tax_incl")
    private String total_paid_tax_incl;
    /**
     * Independent of current_state_name. Gson or their own setters fill the two separately, and
     * nothing here keeps them in agreement.
     */
    @Expose
    @SerializedName("current_state")
    private String current_state;
    @Expose
    @SerializedName("carrier_tax_rate")
    private String carrier_tax_rate;
    /**
     * round_mode and round_type are only carried through as text. This class applies no rounding
     * to any of its amounts.
     */
    @Expose
    @SerializedName("round_mode")
    private String round_mode;
    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("payment")
    private String payment;
    @Expose
    @SerializedName("total_wrapping_tax_incl")
    private String total_wrapping_tax_incl;
    @Expose
    @SerializedName("total_discounts")
    private String total_discounts;
    @Expose
    @SerializedName("total_wrapping_tax_excl")
    private String total_wrapping_tax_excl;
    @Expose
    @SerializedName("gift_message")
    private String gift_message;
    /**
     * total_paid, total_paid_real, total_paid_tax_incl and total_paid_tax_excl are four unrelated
     * strings here. No code in this class chooses between them or checks that they match.
     */
    @Expose
    @SerializedName("total_paid")
    private String total_paid;
    @Expose
    @SerializedName("invoice_number")
    private String invoice_number;
    @Expose
    @SerializedName("total_paid_tax_excl")
    private String total_paid_tax_excl;
    @Expose
    @SerializedName("delivery_number")
    private String delivery_number;
    /**
     * Read and written like every other field, and also included in the toString output.
     */
    @Expose
    @SerializedName("secure_key")
    private String secure_key;
    @Expose
    @SerializedName("round_type")
    private String round_type;
    @Expose
    @SerializedName("reference")
    private String reference;
    @Expose
    @SerializedName("recyclable")
    private String recyclable;
    @Expose
    @SerializedName("total_shipping")
    private String total_shipping;
    @Expose
    @SerializedName("id_address_delivery")
    private String id_address_delivery;
    @Expose
    @SerializedName("id_customer")
    private String id_customer;
    /**
     * The only field that is not a String. Gson maps the nested JSON object under the key
     * "associations" onto an OrderAssociations instance, and leaves the field null when the key is
     * missing. Because the key comes from the annotation and not the field name, renaming the
     * field does not change the JSON, but editing the annotation does.
     */
    @Expose
    @SerializedName("associations")
    private OrderAssociations orderAssociations;
    @Expose
    @SerializedName("delivery_date")
    private String delivery_date;
    @Expose
    @SerializedName("total_paid_real")
    private String total_paid_real;
    @Expose
    @SerializedName("id_cart")
    private String id_cart;
    @Expose
    @SerializedName("id_carrier")
    private String id_carrier;
    @Expose
    @SerializedName("id_shop")
    private String id_shop;
    @Expose
    @SerializedName("total_shipping_tax_incl")
    private String total_shipping_tax_incl;
    /**
     * Declared last and, unlike every other field, left out of the toString output.
     */
    @Expose
    @SerializedName("current_state_name")
    private String current_state_name;

    /**
     * Each accessor returns the field as stored, possibly null. Gson reads and writes the fields
     * directly rather than through these methods, so logic added to any getter or setter is
     * bypassed during serialization and deserialization.
     */
    public String getMobile_theme ()
    {
        return mobile_theme;
    }

    public void setMobile_theme (String mobile_theme)
    {
        this.mobile_theme = mobile_theme;
    }

    public String getTotal_products_wt ()
    {
        return total_products_wt;
    }

    public void setTotal_products_wt (String total_products_wt)
    {
        this.total_products_wt = total_products_wt;
    }

    public String getValid ()
    {
        return valid;
    }

    public void setValid (String valid)
    {
        this.valid = valid;
    }

    public String getGift ()
    {
        return gift;
    }

    public void setGift (String gift)
    {
        this.gift = gift;
    }

    public String getId_lang ()
    {
        return id_lang;
    }

    public void setId_lang (String id_lang)
    {
        this.id_lang = id_lang;
    }

    public String getDate_upd ()
    {
        return date_upd;
    }

    public void setDate_upd (String date_upd)
    {
        this.date_upd = date_upd;
    }

    public String getTotal_shipping_tax_excl ()
    {
        return total_shipping_tax_excl;
    }

    public void setTotal_shipping_tax_excl (String total_shipping_tax_excl)
    {
        this.total_shipping_tax_excl = total_shipping_tax_excl;
    }

    public String getTotal_discounts_tax_excl ()
    {
        return total_discounts_tax_excl;
    }

    public void setTotal_discounts_tax_excl (String total_discounts_tax_excl)
    {
        this.total_discounts_tax_excl = total_discounts_tax_excl;
    }

    public String getTotal_discounts_tax_incl ()
    {
        return total_discounts_tax_incl;
    }

    public void setTotal_discounts_tax_incl (String total_discounts_tax_incl)
    {
        this.total_discounts_tax_incl = total_discounts_tax_incl;
    }

    public String getId_currency ()
    {
        return id_currency;
    }

    public void setId_currency (String id_currency)
    {
        this.id_currency = id_currency;
    }

    public String getInvoice_date ()
    {
        return invoice_date;
    }

    public void setInvoice_date (String invoice_date)
    {
        this.invoice_date = invoice_date;
    }

    public String getDate_add ()
    {
        return date_add;
    }

    public void setDate_add (String date_add)
    {
        this.date_add = date_add;
    }

    public String getTotal_products ()
    {
        return total_products;
    }

    public void setTotal_products (String total_products)
    {
        this.total_products = total_products;
    }

    public String getId_address_invoice ()
    {
        return id_address_invoice;
    }

    public void setId_address_invoice (String id_address_invoice)
    {
        this.id_address_invoice = id_address_invoice;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getId_shop_group ()
    {
        return id_shop_group;
    }

    public void setId_shop_group (String id_shop_group)
    {
        this.id_shop_group = id_shop_group;
    }

    public String getConversion_rate ()
    {
        return conversion_rate;
    }

    public void setConversion_rate (String conversion_rate)
    {
        this.conversion_rate = conversion_rate;
    }

    public String getShipping_number ()
    {
        return shipping_number;
    }

    public void setShipping_number (String shipping_number)
    {
        this.shipping_number = shipping_number;
    }

    public String getTotal_wrapping ()
    {
        return total_wrapping;
    }

    public void setTotal_wrapping (String total_wrapping)
    {
        this.total_wrapping = total_wrapping;
    }

    public String getTotal_paid_tax_incl ()
    {
        return total_paid_tax_incl;
    }

    public void setTotal_paid_tax_incl (String total_paid_tax_incl)
    {
        this.total_paid_tax_incl = total_paid_tax_incl;
    }

    public String getCurrent_state ()
    {
        return current_state;
    }

    public void setCurrent_state (String current_state)
    {
        this.current_state = current_state;
    }

    public String getCarrier_tax_rate ()
    {
        return carrier_tax_rate;
    }

    public void setCarrier_tax_rate (String carrier_tax_rate)
    {
        this.carrier_tax_rate = carrier_tax_rate;
    }

    public String getRound_mode ()
    {
        return round_mode;
    }

    public void setRound_mode (String round_mode)
    {
        this.round_mode = round_mode;
    }

    public String getModule ()
    {
        return module;
    }

    public void setModule (String module)
    {
        this.module = module;
    }

    public String getPayment ()
    {
        return payment;
    }

    public void setPayment (String payment)
    {
        this.payment = payment;
    }

    public String getTotal_wrapping_tax_incl ()
    {
        return total_wrapping_tax_incl;
    }

    public void setTotal_wrapping_tax_incl (String total_wrapping_tax_incl)
    {
        this.total_wrapping_tax_incl = total_wrapping_tax_incl;
    }

    public String getTotal_discounts ()
    {
        return total_discounts;
    }

    public void setTotal_discounts (String total_discounts)
    {
        this.total_discounts = total_discounts;
    }

    public String getTotal_wrapping_tax_excl ()
    {
        return total_wrapping_tax_excl;
    }

    public void setTotal_wrapping_tax_excl (String total_wrapping_tax_excl)
    {
        this.total_wrapping_tax_excl = total_wrapping_tax_excl;
    }

    public String getGift_message ()
    {
        return gift_message;
    }

    public void setGift_message (String gift_message)
    {
        this.gift_message = gift_message;
    }

    public String getTotal_paid ()
    {
        return total_paid;
    }

    public void setTotal_paid (String total_paid)
    {
        this.total_paid = total_paid;
    }

    public String getInvoice_number ()
    {
        return invoice_number;
    }

    public void setInvoice_number (String invoice_number)
    {
        this.invoice_number = invoice_number;
    }

    public String getTotal_paid_tax_excl ()
    {
        return total_paid_tax_excl;
    }

    public void setTotal_paid_tax_excl (String total_paid_tax_excl)
    {
        this.total_paid_tax_excl = total_paid_tax_excl;
    }

    public String getDelivery_number ()
    {
        return delivery_number;
    }

    public void setDelivery_number (String delivery_number)
    {
        this.delivery_number = delivery_number;
    }

    public String getSecure_key ()
    {
        return secure_key;
    }

    public void setSecure_key (String secure_key)
    {
        this.secure_key = secure_key;
    }

    public String getRound_type ()
    {
        return round_type;
    }

    public void setRound_type (String round_type)
    {
        this.round_type = round_type;
    }

    public String getReference ()
    {
        return reference;
    }

    public void setReference (String reference)
    {
        this.reference = reference;
    }

    public String getRecyclable ()
    {
        return recyclable;
    }

    public void setRecyclable (String recyclable)
    {
        this.recyclable = recyclable;
    }

    public String getTotal_shipping ()
    {
        return total_shipping;
    }

    public void setTotal_shipping (String total_shipping)
    {
        this.total_shipping = total_shipping;
    }

    public String getId_address_delivery ()
    {
        return id_address_delivery;
    }

    public void setId_address_delivery (String id_address_delivery)
    {
        this.id_address_delivery = id_address_delivery;
    }

    public String getId_customer ()
    {
        return id_customer;
    }

    public void setId_customer (String id_customer)
    {
        this.id_customer = id_customer;
    }

    /**
     * Returns the same instance that this order holds, so changes made through it are seen by this
     * order and by any later serialization of it.
     */
    public OrderAssociations getOrderAssociations()
    {
        return orderAssociations;
    }

    /**
     * Stores the caller's reference rather than a copy. With Gson's default settings, passing null
     * means the "associations" key is left out when the order is written back to JSON, because
     * null fields are skipped.
     */
    public void setOrderAssociations (OrderAssociations orderAssociations)
    {
        this.orderAssociations = orderAssociations;
    }

    public String getDelivery_date ()
    {
        return delivery_date;
    }

    public void setDelivery_date (String delivery_date)
    {
        this.delivery_date = delivery_date;
    }

    public String getTotal_paid_real ()
    {
        return total_paid_real;
    }

    public void setTotal_paid_real (String total_paid_real)
    {
        this.total_paid_real = total_paid_real;
    }

    public String getId_cart ()
    {
        return id_cart;
    }

    public void setId_cart (String id_cart)
    {
        this.id_cart = id_cart;
    }

    public String getId_carrier ()
    {
        return id_carrier;
    }

    public void setId_carrier (String id_carrier)
    {
        this.id_carrier = id_carrier;
    }

    public String getId_shop ()
    {
        return id_shop;
    }

    public void setId_shop (String id_shop)
    {
        this.id_shop = id_shop;
    }

    public String getTotal_shipping_tax_incl ()
    {
        return total_shipping_tax_incl;
    }

    public void setTotal_shipping_tax_incl (String total_shipping_tax_incl)
    {
        this.total_shipping_tax_incl = total_shipping_tax_incl;
    }

    /**
     * Builds one string by concatenation in declaration order, starting with the literal label
     * "ClassPojo" rather than the class name. Null fields print as "null", and the associations
     * value is rendered through its own toString.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [mobile_theme = "+mobile_theme+", total_products_wt = "+total_products_wt+", valid = "+valid+", gift = "+gift+", id_lang = "+id_lang+", date_upd = "+date_upd+", total_shipping_tax_excl = "+total_shipping_tax_excl+", total_discounts_tax_excl = "+total_discounts_tax_excl+", total_discounts_tax_incl = "+total_discounts_tax_incl+", id_currency = "+id_currency+", invoice_date = "+invoice_date+", date_add = "+date_add+", total_products = "+total_products+", id_address_invoice = "+id_address_invoice+", id = "+id+", id_shop_group = "+id_shop_group+", conversion_rate = "+conversion_rate+", shipping_number = "+shipping_number+", total_wrapping = "+total_wrapping+", total_paid_tax_incl = "+total_paid_tax_incl+", current_state = "+current_state+", carrier_tax_rate = "+carrier_tax_rate+", round_mode = "+round_mode+", module = "+module+", payment = "+payment+", total_wrapping_tax_incl = "+total_wrapping_tax_incl+", total_discounts = "+total_discounts+", total_wrapping_tax_excl = "+total_wrapping_tax_excl+", gift_message = "+gift_message+", total_paid = "+total_paid+", invoice_number = "+invoice_number+", total_paid_tax_excl = "+total_paid_tax_excl+", delivery_number = "+delivery_number+", secure_key = "+secure_key+", round_type = "+round_type+", reference = "+reference+", recyclable = "+recyclable+", total_shipping = "+total_shipping+", id_address_delivery = "+id_address_delivery+", id_customer = "+id_customer+", associations = "+orderAssociations+", delivery_date = "+delivery_date+", total_paid_real = "+total_paid_real+", id_cart = "+id_cart+", id_carrier = "+id_carrier+", id_shop = "+id_shop+", total_shipping_tax_incl = "+total_shipping_tax_incl+"]";
    }

    /**
     * Returns the stored value, which stays null when the payload has no current_state_name key.
     */
    public String getCurrent_state_name() {
        return current_state_name;
    }

    public void setCurrent_state_name(String current_state_name) {
        this.current_state_name = current_state_name;
    }
}
