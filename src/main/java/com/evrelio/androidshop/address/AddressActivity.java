/*
 * Collects a new delivery address from a form and hands it to AddressHandler. Tapping the map row
 * opens the Places place picker, and its result comes back through onActivityResult, which fills
 * the location field and keeps the place name and address for the request. Tapping the add button
 * runs the Saripaar validator. The validator then calls onValidationSucceeded, which builds and
 * submits an AddressRequest, or onValidationFailed, which marks each failing field. Unless a place
 * was picked, selectedAddress and placeName are still null when the request is built.
 */
package com.evrelio.androidshop.address;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.evrelio.androidshop.R;
import com.evrelio.androidshop.models.request.AddressRequest;

import java.util.List;

public class AddressActivity extends AppCompatActivity implements Validator.ValidationListener {


    public static final int REQUEST_LOCATION_CODE = 99;
    private GoogleMap mobileMap;
    double latitude, longitude;
    private Location lastlocation;
    private Marker currentLocationMarker;
    private GoogleApiClient client;
    private double defaultLat, defaultLong;
    private String placeName;
    /**
     * An annotation on a multi-variable field declaration applies to every variable in it, so
     * Saripaar requires all seven fields to be non-empty, including the location field.
     */
    @NotEmpty
    private EditText add_alias, add_first_name, add_last_name, add_city, add_address
            , phone_mobile, enterCurrentLocation;

    private Button add_address_event;
    private Toolbar toolbar;
    private Validator validator;

    private final int REQUEST_CODE_PLACEPICKER = 1;
    private String selectedAddress;
    private boolean mapReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        add_alias = findViewById(R.id.add_alias);
        add_first_name = findViewById(R.id.add_first_name);
        add_last_name = findViewById(R.id.add_last_name);
        add_city = findViewById(R.id.add_city);
        add_address = findViewById(R.id.add_address);
        phone_mobile = findViewById(R.id.add_phoneNumber);
        add_address_event = findViewById(R.id.add_address_event);
        enterCurrentLocation = findViewById(R.id.selected_location);

        // The coordinates are parsed from string resources as float and widened to double. A
        // non-numeric resource value throws NumberFormatException and stops onCreate.
        defaultLat = Float.parseFloat(getString(R.string.default_lat));
        defaultLong = Float.parseFloat(getString(R.string.default_long));

        // Validator reads the annotated fields of this activity and reports back only through the
        // ValidationListener callbacks below.
        validator = new Validator(this);
        validator.setValidationListener(this);


        LinearLayout select_address_from_map = findViewById(R.id.select_address_from_map);
        select_address_from_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startPlacePickerActivity();


            }
        });

        add_address_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns nothing. The outcome arrives in onValidationSucceeded or
                // onValidationFailed.
                validator.validate();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow enabled in onCreate arrives with this id and just closes the
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    private void startPlacePickerActivity() {

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        // Any exception from building or launching the picker intent is only printed, so the tap
        // then has no visible effect.
        try {
            startActivityForResult(builder.build(this), REQUEST_CODE_PLACEPICKER);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only for a RESULT_OK picker result. The name and address are kept in fields for
     * onValidationSucceeded, and only the address is shown.
     */
    private void displaySelectedPlaceFromPlacePicker(Intent data) {
        Place place = PlacePicker.getPlace(data, this);

        placeName = place.getName().toString();
        selectedAddress = place.getAddress().toString();
        enterCurrentLocation.setText(selectedAddress);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks and other request codes are ignored, so any earlier pick stays in place.
        if (requestCode == REQUEST_CODE_PLACEPICKER && resultCode == RESULT_OK) {

            displaySelectedPlaceFromPlacePicker(data);
        }
    }

    @Override
    public void onValidationSucceeded() {
        AddressHandler handler = new AddressHandler(this);

        // The leading 110 is the same for every request. The last two place values are whatever
        // the latest pick stored.
        AddressRequest addressRequest = new AddressRequest(
                110,
                add_alias.getText().toString(),
                add_first_name.getText().toString(),
                add_last_name.getText().toString(),
                add_city.getText().toString(),
                add_address.getText().toString(),
                selectedAddress,
                phone_mobile.getText().toString(),
                placeName);

        // AddressHandler shows progress, sends the request asynchronously and navigates away by
        // itself.
        handler.addAddress(addressRequest);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error appears as inline error text on its own EditText. An error on any other kind
        // of view falls back to a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
