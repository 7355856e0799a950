/*
 * Holds app-wide fixed values: int codes, user-facing messages shown by toasts and error views,
 * shared-preference keys and intent extra keys. Screens refer to these names instead of literals.
 * For example, AddressesListActivity reads the isFromCart extra and the CART_ID preference through
 * them, so every reader and writer must use the same constant.
 */
package com.evrelio.androidshop.app;

public class Constants {
    // Network & Parsing
    public final static int NETWORK_RETRY = 1000;
    public final static int SERVER_RETRY = 1001;
    public final static int NO_RETRY = 1002;

    public static final String EMPTY_STRING = "";
    /**
     * Kept as String values, so comparisons need equals rather than numeric checks.
     */
    public static final String LANG_EN_US = "1";
    public static final String CURRENCY_INR = "2";

    // Error Handling
    public static final String GENERIC_ERROR = "Something went wrong. Please try again.";
    public static final String SERVER_ERROR = "Problem connecting to servers, Please try again.";
    /**
     * Contains a newline, so the text spans two lines wherever it is shown.
     */
    public static final String NETWORK_ERROR = "Slow or no internet connection.\n Check your internet settings.";
    public static final String SESSION_EXPIRED = "Your Session expired, Please Login again.";

    public static final String SERVER_ERROR_PRODUCTS_API = "Problem connecting to fetch products, Please try again.";
    public static final String SERVER_ERROR_PRODUCTS_API_RESPONSE = "Problem fetching products, Please try again.";

    public static final String SERVER_ERROR_CATEGORIES_API = "Problem connecting to fetch categories, Please try again.";
    public static final String SERVER_ERROR_CATEGORIES_API_RESPONSE = "Problem fetching categories, Please try again.";

    public static final String SERVER_ERROR_PAGE_API = "Problem connecting to fetch page, Please try again.";
    public static final String SERVER_ERROR_PAGE_API_RESPONSE = "Problem fetching page, Please try again.";

    public static final String SERVER_ERROR_CART_API = "Problem connecting to fetch cart, Please try again.";
    public static final String SERVER_ERROR_CART_API_RESPONSE = "Problem fetching cart, Please try again.";

    public static final String CART_EMPTY_PROMOTION = "Your Shopping Cart is empty! \nStart Shopping Now";

    public static final String SERVER_ERROR_CART_ADDRESS_UPDATE_API = "Problem connecting to update address , Please try again.";
    public static final String SERVER_ERROR_CART_ADDRESS_UPDATE_API_RESPONSE = "Problem updating address, Please try again.";

    public static final String SERVER_ERROR_CREATE_ORDERS_API = "Problem connecting to create order, Please try again.";
    public static final String SERVER_ERROR_CREATE_ORDERS_API_RESPONSE = "Problem creating order, Please try again.";
    public static final String SERVER_ERROR_ORDERS_API = "Problem connecting to fetch orders, Please try again.";
    public static final String SERVER_ERROR_ORDERS_API_RESPONSE = "Problem fetching orders, Please try again.";

    public static final String NON_EXISTENT_PAGE = "This page does not exist.";
    public static final String NOT_APPLICABLE = "N/A";

    /**
     * Kept as a String, unlike the int cart id read through CART_ID.
     */
    public static final String ADDRESS_DELIVERY_DEFAULT_ID = "1";

    public static final String EMPTY_CATEGORIES = "No categories are available.\n Come back in some time.";
    public static final String EMPTY_PRODUCTS = "No products are available.\n Check out other categories.";
    public static final String EMPTY_ORDERS = "Currently no orders are available.";
    public static final String CREATING_ORDER = "Placing your order";
    public static final String CREATING_ORDER_SUCCESS = "Your order placed successfully";
    public static final String UPDATE_ADDRESS_IN_CART = "Updated address for cart";
    public static final String ADD_ADDRESS = "Adding your new address";
    public static final String ADD_ADDRESS_SUCCESS = "Address added successfully";
    public static final String EMPTY_ADDRESSES_WARNING = "There are no addresses Added. PLease add some.";
    /**
     * AddressesListActivity shows this toast when the stored cart id is 0, and disables its
     * place-order button.
     */
    public static final String EMPTY_CART_WARNING = "Please Add Something in cart!";
    public static final String ADD_TO_CART = "Adding to your cart";
    public static final String ADD_TO_CART_SUCCESS = "Product added to cart successfully";

    // Keys for Shared Preferences
    public final static String COOKIE = "cookie";
    /**
     * AddressesListActivity reads this key as an integer with default 0, so what is stored under
     * it should be an integer, with 0 meaning no cart.
     */
    public final static String CART_ID = "cartId";
    public final static String CART_COUNT = "cartCount";
    public final static String ADDRESS_ID = "addressId";
    public final static String EMPTY_CART_COUNT = "0";

    // Intents
    public final static String INTENT_PRODUCT = "productDetail";
    public final static String INTENT_ORDER = "orderDetail";
    public final static String INTENT_CATEGORY_ID = "categoryId";
    /**
     * Not final, unlike the others, so its value can be reassigned at runtime;
     * AddressesListActivity reads the boolean extra under this name with default false.
     */
    public static String isFromCart = "isFromCart";
    /**
     * A boxed Integer, so using it where an int is needed unboxes it.
     */
    public static final Integer HOME_FEED_SCREEN_GRID_ROWS = 2;
}
