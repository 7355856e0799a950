package com.evrelio.androidshop.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrelio.androidshop.R;

/**
 * Caches the order card's views once per holder so binding does no view lookups. The fields assume
 * the layout has these ids with these widget types.
 */
public class OrderProductViewHolder extends RecyclerView.ViewHolder {

    public final TextView order_date;
    public final TextView order_reference_id;
    public final TextView order_products_price;
    public final TextView order_quantity;
    public final TextView order_status;
    public final CardView order_card_view;

    public OrderProductViewHolder(View itemView) {
        super(itemView);
        order_date = itemView.findViewById(R.id.order_date);
        order_reference_id = itemView.findViewById(R.id.order_reference_id);
        order_products_price = itemView.findViewById(R.id.order_products_price);
        order_quantity = itemView.findViewById(R.id.order_quantity);
        order_status = itemView.findViewById(R.id.order_status);
        order_card_view = itemView.findViewById(R.id.order_card_view);
    }
}
