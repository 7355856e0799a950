/*
 * Holds the four views of one product card, looked up once when the holder is created, so
 * ProductListAdapter can fill them on each bind through these public final fields without
 * searching the layout again.
 */
package com.evrelio.androidshop.product;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelio.androidshop.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public final TextView product_price;
    public final TextView product_name;
    public final ImageView product_image;
    public final CardView product_card_view;

    public ProductViewHolder(View viewProductCard) {
        super(viewProductCard);
        product_price = viewProductCard.findViewById(R.id.product_price);
        product_name = viewProductCard.findViewById(R.id.product_name);
        product_image = viewProductCard.findViewById(R.id.product_image);
        product_card_view = viewProductCard.findViewById(R.id.product_card_view);
    }
}
