/*
 * Binds one card for each entry of categoryList. Each card shows the category name and a
 * horizontal nested list of that category's associated subcategories, rebuilt on every bind and
 * led by an All entry. CategoryHandler replaces both public lists and calls notifyDataSetChanged
 * after a successful load.
 */
package com.evrelio.androidshop.category;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.models.categories.Categories;
import com.evrelio.androidshop.models.categories.Category_;
import com.evrelio.androidshop.models.categories.Product;

import java.util.ArrayList;

/**
 * Outer list adapter: one card per category in categoryList, each holding a nested
 * SubCategoryAdapter.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Product> products = new ArrayList<>();
    ArrayList<Category_> categories = new ArrayList<>();
    private Activity activity;
    public Categories categoryList;
    public Categories fullList;
    private CategoryCardViewHolder categoryCardViewHolder;
    private SubCategoryAdapter subCategoryAdapter;

    /**
     * categoryList supplies the cards. fullList is passed to each sub-adapter so it can look up
     * subcategory names by id.
     */
    public CategoryAdapter(Activity activity, Categories categoryList, Categories fullList) {
        this.activity = activity;
        this.categoryList = categoryList;
        this.fullList = fullList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_card, parent, false);
        return new CategoryCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder, categories and sub-adapter fields are overwritten on every bind, so they
        // only describe the card bound most recently.
        categoryCardViewHolder = (CategoryCardViewHolder) holder;

        categoryCardViewHolder.categoryText.setText(categoryList.getCategories().get(position).getName());
        // Defaults to an empty list, so a category with no associations, or with associations but
        // no category list, still gets a card holding only the All entry.
        categories = new ArrayList<>();
        if (categoryList.getCategories().get(position).getAssociations() != null &&
                categoryList.getCategories().get(position).getAssociations().getCategories() != null) {
            categories = categoryList.getCategories().get(position).getAssociations().getCategories();
        }

        // A new horizontal layout manager and sub-adapter are set on each bind, also when a
        // recycled card is rebound to another category.
        RecyclerView.LayoutManager categoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        categoryCardViewHolder.category_recycler_items.setLayoutManager(categoryLayoutManager);
        categoryCardViewHolder.category_recycler_items.setHasFixedSize(true);
        categoryCardViewHolder.category_recycler_items.setItemAnimator(null);

        // Leading "All" entry that points at the parent category itself
        Category_ allCategory = new Category_(categoryList.getCategories().get(position).getId().toString());
        allCategory.setIsAllCategory(true);
        subCategoryAdapter = new SubCategoryAdapter(activity, categories, fullList , allCategory);
        categoryCardViewHolder.category_recycler_items.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first successful load, counts as zero cards.
        if (categoryList.getCategories() != null) {
            return categoryList.getCategories().size();
        } else {
            return 0;
        }
    }
}
