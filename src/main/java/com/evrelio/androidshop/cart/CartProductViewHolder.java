/*
 * Holds the views of one cart row, looked up once by id when the row view is created, so that
 * binding can set name, price, image, quantity and the edit and delete controls without repeated
 * lookups.
 */
package com.evrelio.androidshop.cart;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelio.androidshop.R;

public class CartProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView product_name;
    public final TextView product_price;
    public final ImageView product_image;
    public final CardView product_card_view;
    public final TextView product_quantity;
    public final ImageView cart_edit;
    public final ImageView cart_delete;
    public final LinearLayout cart_edit_layout;

    /**
     * Each field is found by id inside itemView. An id missing from the row layout leaves its
     * field null.
     */
    public CartProductViewHolder(View itemView) {
        super(itemView);
        product_price = itemView.findViewById(R.id.product_price);
        product_name = itemView.findViewById(R.id.product_name);
        product_image = itemView.findViewById(R.id.product_image);
        product_card_view = itemView.findViewById(R.id.product_card_view);
        product_quantity = itemView.findViewById(R.id.product_quantity);
        cart_edit = itemView.findViewById(R.id.cart_edit);
        cart_delete = itemView.findViewById(R.id.cart_delete);
        cart_edit_layout = itemView.findViewById(R.id.cart_edit_layout);
    }
}
