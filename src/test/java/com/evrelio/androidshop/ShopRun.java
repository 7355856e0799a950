package com.evrelio.androidshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evrelio.androidshop.category.CategoryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as its host runs it here: the shop server replacement on this machine, the
 * launcher screen, Login, then what the categories screen shows. Not part of the test run:
 * mvn -B test -Dtest=ShopRun -Dsurefire.failIfNoSpecifiedTests=false
 */
public class ShopRun extends ShopTestBase {

    @Test
    public void run() {
        CategoryActivity categories = login();
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() > 0 || shown(categories, R.id.recycler_empty_view));

        System.out.println("== " + categories.getSupportActionBar().getTitle());
        if (shown(categories, R.id.recycler_empty_view)) {
            System.out.println(text(categories, R.id.empty_view_error_text_field));
        }
        for (View card : items(cards)) {
            List<String> names = new ArrayList<>();
            for (View item : items((RecyclerView) card.findViewById(R.id.category_recycler_items))) {
                names.add(text(item, R.id.subCategoryText));
            }
            System.out.println(text(card, R.id.categoryText) + ": " + String.join(", ", names));
        }
    }
}
