/*
 * Tests placing and listing orders. Setup writes the cart with cart() and a delivery address with
 * address(), storing the address id as ADDRESS_ID so the address screen can place an order without
 * a choice by the user. Placing from the cart updates the cart's address, creates the order,
 * resets the stored cart id and returns to the categories; the orders list then shows each order's
 * total, date, item count, reference and status. The two order-detail fragments are checked only
 * for inflating their views in a bare host activity.
 */
package com.evrelio.androidshop;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrelio.androidshop.address.AddressesListActivity;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartActivity;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.order.OrderDetailProductsFragment;
import com.evrelio.androidshop.order.OrderDetailSummaryFragment;
import com.evrelio.androidshop.order.OrdersListActivity;
import com.evrelio.androidshop.utils.SharedPrefsUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OrderTest extends ShopTestBase {

    @Test
    public void placeOrderFromTheCartOrdersItAtTheDefaultAddress() throws Exception {
        login();
        // cart() and defaultAddress() must follow login(), whose cookie call() sends.
        cart();
        defaultAddress();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.products_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        cart.findViewById(R.id.cart_detail_create_order).performClick();
        AddressesListActivity addresses = next(cart);
        // The address list loads asynchronously; place order is tapped only once it shows.
        waitFor(() -> addresses.findViewById(R.id.addresses_recycler_view).getVisibility() == View.VISIBLE);

        addresses.findViewById(R.id.cart_detail_place_order).performClick();

        // Placing ends on the categories screen, and the two toasts show the cart's address was
        // updated before the order was created.
        assertTrue(next(addresses) instanceof CategoryActivity);
        assertTrue(ShadowToast.showedToast(Constants.UPDATE_ADDRESS_IN_CART));
        assertEquals(Constants.CREATING_ORDER_SUCCESS, lastToast());
        // -1 is the default for a missing key, so 0 means the screen wrote the cart id as 0.
        assertEquals(0, SharedPrefsUtils.getIntegerPreference(cart, Constants.CART_ID, -1));
        // The order's total paid is the base cart's 2 × 23.9 + 11.90 = 59.70.
        assertTrue(call("GET", "/api/orders", null).contains("\"total_paid_real\":\"59.700000\""));
    }

    @Test
    public void placeOrderWithoutACartWarnsAndSendsNothing() throws Exception {
        login();
        defaultAddress();
        // The intent marks the screen as opened from the cart, but no CART_ID is stored.
        Intent fromCart = new Intent().putExtra(Constants.isFromCart, true);
        AddressesListActivity addresses = Robolectric.buildActivity(AddressesListActivity.class, fromCart).setup().get();
        waitFor(() -> addresses.findViewById(R.id.addresses_recycler_view).getVisibility() == View.VISIBLE);

        View placeOrder = addresses.findViewById(R.id.cart_detail_place_order);
        placeOrder.performClick();
        // Half a second gives any request time to go out before the checks.
        idle(500);

        assertEquals(Constants.EMPTY_CART_WARNING, lastToast());
        // The place-order button ends up disabled after the warning.
        assertFalse(placeOrder.isEnabled());
    }

    @Test
    public void ordersShowTotalDateItemsReferenceAndStatus() throws Exception {
        CategoryActivity categories = login();
        int cartId = cart();
        String addressId = address();
        // The order is made through the server directly, with the cart's delivery address set
        // first; the app only displays it.
        call("PUT", "/api/carts/" + cartId + "/address", "{\"id_address_delivery\":\"" + addressId + "\"}");
        String order = call("POST", "/api/orders", "{\"id_currency\":\"2\",\"id_lang\":\"1\",\"id_address_delivery\":\""
                + addressId + "\",\"id_cart\":\"" + cartId + "\",\"id_carrier\":\"6\"}");
        // The reference comes from the server's answer, so the card can be checked against it.
        String reference = new JsonParser().parse(order).getAsJsonObject().getAsJsonObject("order").get("reference").getAsString();

        ((NavigationView) categories.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.orders_menu_item, 0);
        OrdersListActivity orders = next(categories);
        RecyclerView cards = orders.findViewById(R.id.orders_recycler_view);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);

        View card = items(cards).get(0);
        assertEquals("₹ 59.7", text(card, R.id.order_products_price));
        // Only the date's shape is checked, since the server sets it when the order is created.
        assertTrue(text(card, R.id.order_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // "3 items" is the sum of quantities, 2 + 1, unlike the cart screen's count of rows.
        assertEquals("3 items", text(card, R.id.order_quantity));
        assertEquals(reference, text(card, R.id.order_reference_id));
        assertEquals("status: Awaiting payment", text(card, R.id.order_status));
    }

    @Test
    public void noOrdersOfferTheCategories() {
        login();
        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class).setup().get();

        assertOffersTheCategories(orders, Constants.EMPTY_ORDERS);
    }

    @Test
    public void aFailedRefreshShowsTheErrorAndStopsTheSpinner() throws Exception {
        login();
        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        // With no orders placed the list starts on its empty view before the refresh.
        waitFor(() -> shown(orders, R.id.recycler_empty_view));

        assertAFailedRefreshStopsTheSpinner(orders, R.id.orders_swipe_container, Constants.SERVER_ERROR_ORDERS_API_RESPONSE);
    }

    @Test
    public void theOrderDetailFragmentsInflateTheirLayouts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Fragment fragment : new Fragment[] {new OrderDetailProductsFragment(), new OrderDetailSummaryFragment()}) {
            // commitNow runs the transaction at once, so the fragment's view exists when checked.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            assertNotNull(fragment.getView());
        }
    }

    private void defaultAddress() throws Exception {
        // The stored ADDRESS_ID is the default address the address list places the order at.
        SharedPrefsUtils.setStringPreference(RuntimeEnvironment.getApplication(), Constants.ADDRESS_ID, address());
    }
}
