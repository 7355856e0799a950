/*
 * Drives the cart flows of the app under Robolectric against the local shop server that
 * ShopTestBase starts, reaching screens the way a user does or building them directly when
 * navigation is not the point. Setup mostly goes through login() for the session cookie and then
 * cart(), which stores a cart holding product 1 twice and product 4 once. The first cart row reads
 * Hummingbird at ₹ 23.9 with Qty 2, and five of it give a subtotal of 131.40, so the other row
 * costs 11.90 and the base cart totals 59.70. Setup writes go straight to the server with call(),
 * while the assertions read what screens, toasts and shared preferences show.
 */
package com.evrelio.androidshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrelio.androidshop.address.AddressesListActivity;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartActivity;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.detail.ProductDetailActivity;
import com.evrelio.androidshop.product.ProductListActivity;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends ShopTestBase {

    @Test
    public void detailShowsTheProductAndWhatTheCartHoldsOfIt() throws Exception {
        CategoryActivity categories = login();
        // cart() must come after login() because call() sends the cookie that login stored; it
        // also stores CART_ID, which lets the detail screen report what the cart holds.
        cart();
        ProductDetailActivity detail = openProduct(categories, "Men", "Hummingbird printed t-shirt");

        assertEquals("Hummingbird printed t-shirt", text(detail, R.id.product_detail_name));
        assertEquals("₹ 23.9", text(detail, R.id.product_detail_price));
        assertEquals("Regular fit, round neckline, short sleeves. Made of extra long staple pima cotton.",
                text(detail, R.id.product_detail_description));
        assertEquals("Available Qty : 12", text(detail, R.id.product_detail_qty));
        assertEquals("by Studio Design", text(detail, R.id.product_detail_manufacture));
        // The cart's state arrives after the product is shown, so this waits; product 1 is in the
        // cart with quantity 2. The CART_COUNT of "2" is the number of cart rows (products 1 and
        // 4), not the sum of quantities, which would be 3.
        waitFor(() -> text(detail, R.id.cart_detail_description).equals("Added to cart Qty: 2"));
        assertEquals("2", SharedPrefsUtils.getStringPreference(detail, Constants.CART_COUNT));
    }

    @Test
    public void theFirstAddCreatesTheCartAndALaterOneUpdatesIt() throws Exception {
        CategoryActivity categories = login();
        // No cart() here, so CART_ID starts unset and the first add has to create a cart.
        ProductDetailActivity detail = openProduct(categories, "Men", "Hummingbird printed t-shirt");
        detail.findViewById(R.id.product_detail_add_to_cart).performClick();
        pickQuantity(2);

        // After this first add the detail screen starts the categories screen, which next()
        // follows.
        CategoryActivity after = next(detail);
        assertEquals(Constants.ADD_TO_CART_SUCCESS, lastToast());
        // 0 is the default returned when no cart id is stored, so a positive value shows the add
        // saved the new cart's id.
        int cartId = SharedPrefsUtils.getIntegerPreference(after, Constants.CART_ID, 0);
        assertTrue(cartId > 0);
        waitFor(() -> "1".equals(SharedPrefsUtils.getStringPreference(after, Constants.CART_COUNT)));

        ProductDetailActivity again = openProduct(after, "Stationery", "Pen set");
        again.findViewById(R.id.product_detail_add_to_cart).performClick();
        pickQuantity(3);

        // This second add ends by finishing the detail screen, so the test waits for that instead
        // of following a started screen.
        waitFor(again::isFinishing);
        assertEquals(Constants.ADD_TO_CART_SUCCESS, lastToast());
        // The stored id is unchanged, so the second add updated the existing cart rather than
        // creating another.
        assertEquals(cartId, SharedPrefsUtils.getIntegerPreference(after, Constants.CART_ID, 0));
        waitFor(() -> "2".equals(SharedPrefsUtils.getStringPreference(after, Constants.CART_COUNT)));
        // Read back from the server: the cart now holds a row with the quantity 3 that the picker
        // chose.
        assertTrue(call("GET", "/api/carts/" + cartId, null)
                .contains("{\"id_product\":\"7\",\"id_product_attribute\":\"0\",\"quantity\":\"3\"}"));
    }

    @Test
    public void aFailedAddShowsTheServerErrorAndClosesTheProgress() throws Exception {
        CategoryActivity categories = login();
        ProductDetailActivity detail = openProduct(categories, "Men", "Hummingbird printed t-shirt");
        // The failing server takes over only after openProduct, because the navigation needs the
        // real catalogue; its single queued 500 goes to the add itself.
        MockWebServer failing = failingServer();

        detail.findViewById(R.id.product_detail_add_to_cart).performClick();
        pickQuantity(1);

        waitFor(() -> Constants.SERVER_ERROR.equals(lastToast()));
        // The progress dialog shown during the request must be dismissed on the error path as
        // well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No cart id is stored because the create failed.
        assertEquals(0, SharedPrefsUtils.getIntegerPreference(detail, Constants.CART_ID, 0));
        failing.shutdown();
    }

    @Test
    public void theCartShowsItsRowsSubtotalAndCount() throws Exception {
        CategoryActivity categories = login();
        // Six more products at quantity 1 each bring the base two rows to eight; the expected
        // subtotal 204.90 is the base 59.70 plus 145.20 for those six.
        int cartId = cart();
        for (int product : new int[]{2, 3, 5, 6, 7, 8}) {
            call("PUT", "/api/carts/" + cartId, "{\"id_product\":\"" + product + "\",\"id_product_attribute\":\"0\",\"quantity\":\"1\"}");
        }
        shadowOf(categories).clickMenuItem(R.id.menu_view_cart);
        CartActivity cart = next(categories);
        RecyclerView rows = cart.findViewById(R.id.products_recycler_view);

        // Eight rows, more than the screen shows: the subtotal counts them all, before and after a scroll.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8 && rows.getChildCount() > 0);
        // A RecyclerView attaches views only for rows that fit, so with fewer than eight children
        // a subtotal taken from bound views alone would fall short of 204.90.
        assertTrue(rows.getChildCount() < 8);
        assertEquals("Subtotal: ₹ 204.90", text(cart, R.id.cart_total));
        // Scrolling to the bottom and back rebinds rows; the total must not change with it.
        rows.scrollBy(0, 10000);
        rows.scrollBy(0, -10000);
        assertEquals("Subtotal: ₹ 204.90", text(cart, R.id.cart_total));
        // The count is the number of rows, eight, not the sum of quantities, which is nine.
        assertEquals("8 Item(s) in cart", text(cart, R.id.cart_items));

        List<View> items = items(rows);
        assertEquals("₹ 23.9", text(items.get(0), R.id.product_price));
        assertEquals("Hummingbird printed t-shirt", text(items.get(0), R.id.product_name));
        assertEquals("Qty: 2", text(items.get(0), R.id.product_quantity));
        assertEquals("Qty: 1", text(items.get(1), R.id.product_quantity));

        // A row tap opens that product's detail; the create-order button then opens the address
        // list with its place-order button visible.
        items.get(1).performClick();
        assertTrue(next(cart) instanceof ProductDetailActivity);
        cart.findViewById(R.id.cart_detail_create_order).performClick();
        AddressesListActivity addresses = next(cart);
        assertTrue(shown(addresses, R.id.cart_detail_place_order));
    }

    @Test
    public void editAndDeleteShowTheServersNewState() throws Exception {
        login();
        cart();
        // Built directly: the cart screen reads the CART_ID stored by cart() and the session
        // cookie that login() stored.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.products_recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        // Row 0 is product 1; setting it to 5 gives 5 × 23.9 = 119.50 plus 11.90 for the other
        // row, 131.40. items(rows) is called on each poll because the rows are rebound once the
        // server answers.
        items(rows).get(0).findViewById(R.id.cart_edit).performClick();
        pickQuantity(5);
        waitFor(() -> text(items(rows).get(0), R.id.product_quantity).equals("Qty: 5")
                && text(cart, R.id.cart_total).equals("Subtotal: ₹ 131.40"));

        // Deleting the second row leaves only the Hummingbird t-shirt, and the count follows the
        // server's new state.
        items(rows).get(1).findViewById(R.id.cart_delete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && text(cart, R.id.cart_items).equals("1 Item(s) in cart"));
        assertEquals("Hummingbird printed t-shirt", text(items(rows).get(0), R.id.product_name));
    }

    @Test
    public void aFailedRefreshShowsTheErrorAndStopsTheSpinner() throws Exception {
        login();
        cart();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The list must be showing first, so the empty view seen afterwards comes from the failed
        // refresh.
        waitFor(() -> shown(cart, R.id.products_recycler_view));

        // On the cart screen a failed refresh shows CART_EMPTY_PROMOTION as its error text.
        assertAFailedRefreshStopsTheSpinner(cart, R.id.products_swipe_container, Constants.CART_EMPTY_PROMOTION);
    }

    @Test
    public void anEmptyCartOffersTheCategories() {
        login();
        // Without cart() no CART_ID is stored, so the screen has no cart to load.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();

        assertOffersTheCategories(cart, Constants.CART_EMPTY_PROMOTION);
    }

    /** From the categories: the subcategory's products, then the product's detail. */
    private static ProductDetailActivity openProduct(CategoryActivity categories, String subcategory, String product) {
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        // Three category cards come from the shop's catalogue; the strips are searched only once
        // they are bound.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        // Every matching subcategory item is clicked, not just the first; next() follows only the
        // first screen started.
        for (View card : items(cards)) {
            RecyclerView strip = card.findViewById(R.id.category_recycler_items);
            for (View item : items(strip)) {
                if (text(item, R.id.subCategoryText).equals(subcategory)) {
                    item.performClick();
                }
            }
        }
        ProductListActivity products = next(categories);
        RecyclerView grid = products.findViewById(R.id.products_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // tap() throws an AssertionError if no product card bears the name.
        tap(grid, R.id.product_name, product);
        return next(products);
    }
}
