/*
 * Robolectric tests of the address screens. They check that saved addresses show as cards and that
 * a tap stores the chosen id. They also check that an empty list offers a reloading button, that a
 * failed refresh stops the spinner, and that the form rejects empty fields and adds an address
 * built from a picked place. Each test logs in first, and address() saves one address and returns
 * its id, which later list loads show.
 */
package com.evrelio.androidshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evrelio.androidshop.address.AddressActivity;
import com.evrelio.androidshop.address.AddressesListActivity;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.utils.SharedPrefsUtils;
import com.google.android.gms.location.places.ui.PlacePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ShopTestBase {

    @Test
    public void addressesShowAsCardsAndATapMakesOneDefault() throws Exception {
        CategoryActivity categories = login();
        String id = address();
        AddressesListActivity addresses = Robolectric.buildActivity(AddressesListActivity.class).setup().get();
        RecyclerView cards = addresses.findViewById(R.id.addresses_recycler_view);
        // Loading is asynchronous, so the test polls until the adapter exists and holds the one
        // address.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);

        View card = items(cards).get(0);
        assertEquals("Home", text(card, R.id.address_nick_name));
        // The first and last name are joined by one space.
        assertEquals("Asha Rao", text(card, R.id.address_person_name));
        assertEquals("12 MG Road", text(card, R.id.address_text));
        assertEquals("9800000000", text(card, R.id.address_phone));
        assertEquals("Select", text(card, R.id.addressRadioButton));

        // A tap stores this card's id as the chosen address and changes its button label from
        // Select to Default.
        card.performClick();
        assertEquals(id, SharedPrefsUtils.getStringPreference(addresses, Constants.ADDRESS_ID));
        assertEquals("Default", text(items(cards).get(0), R.id.addressRadioButton));

        shadowOf(addresses).clickMenuItem(R.id.menu_add_new_address);
        assertTrue(next(addresses) instanceof AddressActivity);
    }

    @Test
    public void noAddressesShowTheirMessageAndTheButtonReloads() throws Exception {
        login();
        AddressesListActivity addresses = Robolectric.buildActivity(AddressesListActivity.class).setup().get();

        // With no saved address, the empty view replaces the list.
        waitFor(() -> shown(addresses, R.id.recycler_empty_view));
        assertEquals(Constants.EMPTY_ADDRESSES_WARNING, text(addresses, R.id.empty_view_error_text_field));

        // This address is saved after the first load, so only the refresh button can bring it onto
        // the list.
        address();
        addresses.findViewById(R.id.empty_view_refresh_button).performClick();
        RecyclerView cards = addresses.findViewById(R.id.addresses_recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() == 1 && shown(addresses, R.id.addresses_recycler_view));
    }

    /**
     * With one address listed, a refresh that fails must show SERVER_ERROR and stop the swipe
     * spinner.
     */
    @Test
    public void aFailedRefreshShowsTheErrorAndStopsTheSpinner() throws Exception {
        login();
        address();
        AddressesListActivity addresses = Robolectric.buildActivity(AddressesListActivity.class).setup().get();
        waitFor(() -> shown(addresses, R.id.addresses_recycler_view));

        assertAFailedRefreshStopsTheSpinner(addresses, R.id.addresses_swipe_container, Constants.SERVER_ERROR);
    }

    /**
     * Blanking only the city gives that field an error, leaves alias without one and starts no
     * other screen.
     */
    @Test
    public void anEmptyFieldShowsItsErrorAndSendsNothing() {
        login();
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        fill(form);
        ((EditText) form.findViewById(R.id.add_city)).setText("");

        form.findViewById(R.id.add_address_event).performClick();
        // Gives any request or screen change time to happen before the test asserts that none did.
        idle(300);

        assertNotNull(((EditText) form.findViewById(R.id.add_city)).getError());
        assertNull(((EditText) form.findViewById(R.id.add_alias)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Opened from the categories menu, a filled form with a picked place saves the address and
     * returns to the categories with a success toast.
     */
    @Test
    public void theFormWithAPickedPlaceAddsTheAddress() throws Exception {
        CategoryActivity categories = login();
        shadowOf(categories).clickMenuItem(R.id.menu_add_address);
        AddressActivity form = next(categories);
        fill(form);

        form.findViewById(R.id.select_address_from_map).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, shadowOf(form).getNextStartedActivity().getAction());
        // Delivers a picker result carrying the name Office and the address MG Road, Pune.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Office").putExtra(PlacePicker.EXTRA_ADDRESS, "MG Road, Pune"));
        // The picked address replaces the typed "Typed place" in the location field.
        assertEquals("MG Road, Pune", text(form, R.id.selected_location));

        form.findViewById(R.id.add_address_event).performClick();
        assertTrue(next(form) instanceof CategoryActivity);
        assertEquals(Constants.ADD_ADDRESS_SUCCESS, lastToast());
        // The saved address keeps the picked address as address2 and the place name as other.
        assertTrue(call("GET", "/api/addresses", null).contains("\"address2\":\"MG Road, Pune\",\"phone_mobile\":\"9800000000\",\"other\":\"Office\""));
    }

    /** Fills the six typed fields and the location. */
    private static void fill(AddressActivity form) {
        // Seven views, the six typed fields and the location, matched by index with the values
        // below.
        int[] fields = {R.id.add_alias, R.id.add_first_name, R.id.add_last_name, R.id.add_city, R.id.add_address,
                R.id.add_phoneNumber, R.id.selected_location};
        String[] values = {"Home", "Asha", "Rao", "Pune", "12 MG Road", "9800000000", "Typed place"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
    }
}
