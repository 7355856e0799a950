/*
 * Tests the product list screen: reached from a category's All item it lists that category's
 * products and opens one's detail, scrolling to the end loads the next window of products without
 * repeating any, and an empty category offers the categories. Screens are opened through login or
 * built directly with a category id extra.
 */
package com.evrelio.androidshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.detail.ProductDetailActivity;
import com.evrelio.androidshop.product.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductListTest extends ShopTestBase {

    @Test
    public void allOfACategoryShowsItsProductsAndOpensOne() {
        CategoryActivity categories = login();
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        // The third card has only the All item.
        tap(items(cards).get(2).findViewById(R.id.category_recycler_items), R.id.subCategoryText, "All");
        ProductListActivity products = next(categories);

        RecyclerView grid = products.findViewById(R.id.products_recycler_view);
        // This category has two products; the first card shows its price and name.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("₹ 29.0", text(items(grid).get(0), R.id.product_price));
        assertEquals("Poster The adventure begins", text(items(grid).get(0), R.id.product_name));

        tap(grid, R.id.product_name, "Poster Today is a good day");
        ProductDetailActivity detail = next(products);
        // The detail gets the product as a JSON string extra, here carrying id 9.
        assertTrue(detail.getIntent().getStringExtra(Constants.INTENT_PRODUCT).contains("\"id\":9"));

        // The home button finishes the list screen.
        shadowOf(products).clickMenuItem(android.R.id.home);
        assertTrue(products.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextWindowWithoutRepeats() {
        ProductListActivity products = open("8");
        RecyclerView grid = products.findViewById(R.id.products_recycler_view);

        // items() lays the grid out 4000 pixels tall, so all four first cards fit and the end of
        // the list is reached.
        waitFor(() -> items(grid).size() == 4);
        // The idle lets the next window arrive; calling items() again lays it out so each adapter
        // position has a view holder.
        idle(500);
        items(grid);

        List<String> names = new ArrayList<>();
        // Reading by adapter position covers every row; four names without a repeat show that the
        // later load appended only new products.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(text(grid.findViewHolderForAdapterPosition(i).itemView, R.id.product_name));
        }
        assertEquals(Arrays.asList("Mug The best is yet to come", "Mug Today is a good day",
                "Cushion fox", "Cushion bear"), names);
    }

    @Test
    public void anEmptyCategoryOffersTheCategories() {
        // Built without login; category "10" has no products in the shop's catalogue.
        ProductListActivity products = open("10");

        assertOffersTheCategories(products, Constants.EMPTY_PRODUCTS);
    }

    private static ProductListActivity open(String categoryId) {
        // Builds the list directly for a category id, skipping the categories screen.
        Intent intent = new Intent().putExtra(Constants.INTENT_CATEGORY_ID, categoryId);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }
}
