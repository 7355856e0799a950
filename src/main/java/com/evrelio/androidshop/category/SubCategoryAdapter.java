/*
 * Feeds the horizontal subcategory list inside a card. Each item shows a name looked up by id in
 * the full category response and an image that Picasso loads from the API by that id, and opens
 * the product list for that id when tapped. An optional All entry is placed first and stands for
 * the parent category.
 */
package com.evrelio.androidshop.category;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.models.categories.Categories;
import com.evrelio.androidshop.models.categories.Category;
import com.evrelio.androidshop.models.categories.Category_;
import com.evrelio.androidshop.models.categories.Product;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Product> products;
    ArrayList<Category_> categories;
    private Activity activity;
    private Categories allCategories;
    private SubCategoryViewHolder subCategoryViewHolder;

    public SubCategoryAdapter(Activity activity, ArrayList<Category_> categories, Categories allCategories, Category_ allCategory) {
        this.activity = activity;
        this.allCategories = allCategories;
        // With an All entry, a new list is built with All first and then the subcategories, so 3
        // subcategories give 4 items; without one, the caller's list is used as given.
        this.categories = new ArrayList<>();
        if (null != allCategory) {
            this.categories.add(allCategory);
            this.categories.addAll(categories);
        } else {
            this.categories = categories;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_card, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        subCategoryViewHolder = (SubCategoryViewHolder) holder;

        String categoryId = categories.get(position).getId();
        // Scans every category of the full response; the loop does not stop at a match, so the
        // last category with an equal id sets the name.
        for (Category category : allCategories.getCategories()) {
            if (category.getId().toString().equals(categoryId)) {
                subCategoryViewHolder.subCategoryText.setText(category.getName());
            }
        }
        // The All entry's id is the parent's, so the scan above would show the parent's name; this
        // line replaces it.
        if (categories.get(position).getIsAllCategory()) {
            subCategoryViewHolder.subCategoryText.setText("All");
        }

        String imageUrl = ApiHandler.BASE_URL + "/api/images/categories/" + categories.get(position).getId().toString();
        // The launcher background is shown while the image loads and if the request fails.
        Picasso.get().load(imageUrl).placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_launcher_background)
                .into(subCategoryViewHolder.subCategoryImage);

        subCategoryViewHolder.subCategoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.gotoProductListActivityForCategory(activity, categories.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != categories ) {
            return categories.size();
        } else {
            return 0;
        }
    }
}
