/*
 * Binds a list of addresses to cards in a RecyclerView and lets the user choose one as the
 * default. The chosen id is stored in shared preferences under Constants.ADDRESS_ID, not in the
 * adapter. Each bind reads that id and marks the matching card. A tap on a radio button or card
 * writes the new id and rebinds all cards. The list comes by reference from AddressesHandler,
 * which builds a new adapter after every successful fetch.
 */
package com.evrelio.androidshop.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.Address;
import com.evrelio.androidshop.models.Product;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import java.util.List;

public class AddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Address> addressesList;
    private AddressesHandler addressesHandler;
    private AddressViewHolder addressViewHolder;
    private Product product;
    private boolean isFromCart;

    public AddressesAdapter(
            Activity activity,
            List<Address> addressesList,
            AddressesHandler addressesHandler, boolean isFromCart) {

        this.activity = activity;
        this.addressesList = addressesList;
        this.addressesHandler = addressesHandler;
        this.isFromCart = isFromCart;
    }

    /**
     * sets view by  calling view holder
     * @param parent new Cards frame by adapter
     * @param viewType view type of the new item
     * @return new AddressViewHolder
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. parent is still passed
        // so the card root's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_card, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates AddressViewHolder.
        addressViewHolder = (AddressViewHolder) holder;

        addressViewHolder.address_nick_name.setText(addressesList.get(position).getAlias());
        // Joins the names with one space, so "A" and "B" show as "A B". A null part prints as
        // "null".
        addressViewHolder.address_person_name.setText(String.format("%s %s",
                addressesList.get(position).getFirstname(), addressesList.get(position).getLastname()));
        addressViewHolder.address_text.setText(addressesList.get(position).getAddress1());
        addressViewHolder.address_phone.setText(addressesList.get(position).getPhone_mobile());

        // loads from shared prefs
        String addressId = SharedPrefsUtils.getStringPreference(activity, Constants.ADDRESS_ID);


        // With no stored choice yet, "0" is saved, so later reads are non-null. No card matches
        // unless an address has id "0".
        if (addressId == null) {
            addressId = "0";
            SharedPrefsUtils.setStringPreference(activity, Constants.ADDRESS_ID, addressId);
        }

        //check the radio button if address id is same as selected address
        if (addressId.equals(addressesList.get(position).getId())) {
            addressViewHolder.addressRadioButton.setChecked(true);
            addressViewHolder.addressRadioButton.setText("Default");
            addressViewHolder.addressRadioButton.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));

        } else {            //  this address is not the selected one

            // Holders are recycled, so this reset is needed to clear the checked state a card kept
            // from an earlier binding.
            addressViewHolder.addressRadioButton.setChecked(false);
            addressViewHolder.addressRadioButton.setText("Select");
            addressViewHolder.addressRadioButton.setTextColor(activity.getResources().getColor(R.color.divider));

        }

        //find address of corresponding radio button selected and set in shared preferences
        addressViewHolder.addressRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each card's radio button stands alone, outside any group. The full rebind is
                // what unchecks the old default and checks the new one.
                SharedPrefsUtils.setStringPreference(activity, Constants.ADDRESS_ID,
                        addressesList.get(position).getId());

                notifyDataSetChanged();

                if (isFromCart) {
                }
            }
        });

       /* clicking the card also selects its address */
        addressViewHolder.address_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does the same as the radio button, so a tap anywhere on the card selects it.
                SharedPrefsUtils.setStringPreference(activity, Constants.ADDRESS_ID,
                        addressesList.get(position).getId());

                notifyDataSetChanged();

                if (isFromCart) {

                }
            }
        });


        addressViewHolder.address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }


        });

        addressViewHolder.address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so changes to it appear only after a notify call.
        return addressesList.size();
    }

}
