/*
 * Looks up the views of one subcategory item once for each inflated item: the name text, the image
 * Picasso loads into, and the card that SubCategoryAdapter makes clickable.
 */
package com.evrelio.androidshop.category;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;

public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView subCategoryText;
    public final ImageView subCategoryImage;
    public final CardView subCategoryCard;

    public SubCategoryViewHolder(View view) {
        super(view);
        subCategoryText = view.findViewById(R.id.subCategoryText);
        subCategoryImage = view.findViewById(R.id.subCategoryImage);
        subCategoryCard = view.findViewById(R.id.subCategoryCard);
    }
}
