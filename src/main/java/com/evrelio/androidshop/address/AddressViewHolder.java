/*
 * Finds the views of one address card once, when the holder is built. AddressesAdapter can then
 * fill and wire a recycled card through these fields without calling findViewById again.
 */
package com.evrelio.androidshop.address;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrelio.androidshop.R;

/**
 * View Holder Pattern to Improve performance
 */


public class AddressViewHolder extends RecyclerView.ViewHolder {

    public final TextView address_nick_name, address_person_name, address_text, address_phone;
    public final CardView address_card_view;
    public final RadioButton addressRadioButton;
    public ImageView address_edit, address_delete;

    /**
     * itemView must be inflated from address_card, the layout the adapter uses. findViewById
     * returns null for any id that layout lacks.
     */
    public AddressViewHolder(View itemView) {
        super(itemView);

        address_nick_name = itemView.findViewById(R.id.address_nick_name);
        address_person_name = itemView.findViewById(R.id.address_person_name);
        address_text = itemView.findViewById(R.id.address_text);
        address_phone = itemView.findViewById(R.id.address_phone);
        address_card_view = itemView.findViewById(R.id.address_card_view);
        addressRadioButton = itemView.findViewById(R.id.addressRadioButton);
        address_edit = itemView.findViewById(R.id.address_edit);
        address_delete = itemView.findViewById(R.id.address_delete);

    }
}
