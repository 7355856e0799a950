/*
 * Checks the categories screen: its cards of subcategories, a subcategory opening its product
 * list, and the empty view in three cases (no connection, an empty catalogue, a server error),
 * each with its own message and icon. Try again and pull to refresh both reload the list, and a
 * reload must replace the three cards rather than add to them.
 */
package com.evrelio.androidshop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.product.ProductListActivity;
import com.evrelio.androidshop.stub.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends ShopTestBase {

    /**
     * Holds the catalogue file for the empty-catalogue case; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cardsShowAllThenTheSubcategoriesAndOpenTheirProducts() {
        CategoryActivity categories = login();
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        // The shop's catalogue gives three cards, and each strip begins with an All item before
        // the named subcategories.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);

        List<String> shown = new ArrayList<>();
        for (View card : items(cards)) {
            List<String> names = new ArrayList<>();
            for (View item : items((RecyclerView) card.findViewById(R.id.category_recycler_items))) {
                names.add(text(item, R.id.subCategoryText));
            }
            shown.add(text(card, R.id.categoryText) + ": " + String.join(", ", names));
        }
        assertEquals(Arrays.asList("Clothes: All, Men, Women",
                "Accessories: All, Stationery, Home Accessories, Gift cards", "Art: All"), shown);

        tap(items(cards).get(0).findViewById(R.id.category_recycler_items), R.id.subCategoryText, "Women");
        ProductListActivity products = next(categories);
        // The subcategory's id reaches the product list as a string extra; for Women it is "5".
        assertEquals("5", products.getIntent().getStringExtra(Constants.INTENT_CATEGORY_ID));
    }

    @Test
    public void offlineShowsTheNoConnectionViewWithTryAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; the screen is then built
        // directly, without login.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();

        assertEmptyView(categories, Constants.NETWORK_ERROR, R.drawable.ic_globe_no_connection);
    }

    @Test
    public void anEmptyCatalogueShowsItsMessage() throws Exception {
        // The shop from startShop is stopped and replaced by one serving an empty JSON catalogue;
        // reassigning the field makes stopShop stop the replacement.
        shop.stop();
        Path empty = folder.newFile("empty.json").toPath();
        Files.write(empty, "{\"categories\": [], \"products\": []}".getBytes());
        shop = new ShopServer(empty);
        shop.start();
        // The new server has its own address, so BASE_URL has to follow it.
        ApiHandler.BASE_URL = shop.url();

        CategoryActivity categories = login();

        // The empty view appears only once the empty answer has arrived.
        waitFor(() -> shown(categories, R.id.recycler_empty_view));
        assertEmptyView(categories, Constants.EMPTY_CATEGORIES, R.drawable.ic_ghost);
    }

    @Test
    public void aFailedAnswerShowsTheErrorAndTryAgainReloads() throws Exception {
        // Pointed at the failing server before the screen is built, so the very first load gets
        // the 500.
        MockWebServer failing = failingServer();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();

        waitFor(() -> shown(categories, R.id.recycler_empty_view));
        assertEmptyView(categories, Constants.SERVER_ERROR_CATEGORIES_API_RESPONSE, R.drawable.ic_ghost_confused);

        // The failing server queued just one answer, so Try again must be pointed back at the real
        // shop.
        ApiHandler.BASE_URL = shop.url();
        categories.findViewById(R.id.empty_view_refresh_button).performClick();
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        // The reload must both fill the adapter and show the list in place of the empty view.
        waitFor(() -> cards.getAdapter().getItemCount() == 3 && shown(categories, R.id.category_recycler_view));
        failing.shutdown();
    }

    @Test
    public void pullToRefreshReloadsWithoutDoublingTheCards() throws Exception {
        CategoryActivity categories = login();
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() == 3);

        SwipeRefreshLayout swipe = categories.findViewById(R.id.category_swipe_container);
        // pullToRefresh runs the listener as a swipe would; the half second that follows lets the
        // reload finish.
        pullToRefresh(swipe);
        idle(500);

        // Still three cards means the reload replaced the data instead of appending it, and the
        // spinner must have stopped.
        assertEquals(3, cards.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    /**
     * The icon is compared by the drawable resource it was created from, as Robolectric's shadow
     * records it; the list must be hidden while the empty view shows.
     */
    private static void assertEmptyView(CategoryActivity categories, String message, int icon) {
        assertEquals(message, text(categories, R.id.empty_view_error_text_field));
        ImageView image = categories.findViewById(R.id.empty_view_error_icon);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Try again", text(categories, R.id.empty_view_refresh_button));
        assertFalse(shown(categories, R.id.category_recycler_view));
    }
}
