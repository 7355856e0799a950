/*
 * Exercises the app's navigation: the drawer on the categories screen opening addresses and
 * orders, and the toolbar menu of the categories and product list screens, whose cart icon carries
 * a badge with the stored cart count. Each tap is checked by the screen it starts, taken with
 * next().
 */
package com.evrelio.androidshop;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.evrelio.androidshop.address.AddressActivity;
import com.evrelio.androidshop.address.AddressesListActivity;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartActivity;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.login.LoginActivity;
import com.evrelio.androidshop.order.OrdersListActivity;
import com.evrelio.androidshop.product.ProductListActivity;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationTest extends ShopTestBase {

    @Test
    public void drawerOpensAddressesAndOrders() {
        CategoryActivity categories = login();
        DrawerLayout drawer = categories.findViewById(R.id.drawer_layout);

        // The home button opens the drawer, which moves by animation, so each poll calls
        // computeScroll to advance it before checking.
        shadowOf(categories).clickMenuItem(android.R.id.home);
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        NavigationView navigation = categories.findViewById(R.id.nvView);
        navigation.getMenu().performIdentifierAction(R.id.addresses_menu_item, 0);
        AddressesListActivity addresses = next(categories);
        // The default given here is true, so the check passes only if the drawer puts isFromCart
        // as false in the intent.
        assertFalse(addresses.getIntent().getBooleanExtra(Constants.isFromCart, true));
        navigation.getMenu().performIdentifierAction(R.id.orders_menu_item, 0);
        // next() consumes each started intent, so this check sees only the screen the orders item
        // started.
        assertTrue(next(categories) instanceof OrdersListActivity);
    }

    @Test
    public void menusOfTheCategoriesAndProductsScreens() {
        Activity loggedIn = login();
        for (Class<? extends Activity> screen : List.of(CategoryActivity.class, ProductListActivity.class)) {
            // The cart screen that a tap opens stores its own count, so each screen starts from 2.
            SharedPrefsUtils.setStringPreference(loggedIn, Constants.CART_COUNT, "2");
            // Built directly, so each screen reads the count just stored.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The short idle lets pending main-looper work run, such as creating the menu and its
            // badge.
            idle(100);
            assertEquals("2", badge(activity));

            // Each menu item starts one screen, consumed by next() before the following tap.
            shadowOf(activity).clickMenuItem(R.id.menu_view_cart);
            assertTrue(next(activity) instanceof CartActivity);
            shadowOf(activity).clickMenuItem(R.id.menu_add_address);
            assertTrue(next(activity) instanceof AddressActivity);
            shadowOf(activity).clickMenuItem(R.id.menu_log_out);
            assertTrue(next(activity) instanceof LoginActivity);
        }
    }

    /** What the cart icon's badge draws. */
    private static String badge(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The cart item's icon is a layer drawable; its count layer is looked up by id.
        LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.menu_view_cart).getIcon();
        List<String> drawn = new ArrayList<>();
        // Drawing onto a Canvas subclass that records drawText calls yields the badge's text
        // without rendering pixels; the recorded pieces are joined.
        icon.findDrawableByLayerId(R.id.ic_group_count).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return String.join("", drawn);
    }
}
