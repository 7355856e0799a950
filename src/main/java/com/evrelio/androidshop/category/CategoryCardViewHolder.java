/*
 * Holds the two views of a category card, looked up once for each inflated card: the name text and
 * the nested horizontal list that CategoryAdapter fills.
 */
package com.evrelio.androidshop.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrelio.androidshop.R;

public class CategoryCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView categoryText;
    public final RecyclerView category_recycler_items;

    public CategoryCardViewHolder(View view) {
        super(view);
        categoryText = view.findViewById(R.id.categoryText);
        category_recycler_items = view.findViewById(R.id.category_recycler_items);
    }
}
