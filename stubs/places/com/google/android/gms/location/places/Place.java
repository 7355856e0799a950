/*
 * Stand-in for Google Play services' Place (play-services-places is not served): a picked place's
 * name and address, as AddressActivity reads them.
 */
package com.google.android.gms.location.places;

public class Place {

    private final CharSequence name;
    private final CharSequence address;

    public Place(CharSequence name, CharSequence address) {
        this.name = name;
        this.address = address;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }
}
