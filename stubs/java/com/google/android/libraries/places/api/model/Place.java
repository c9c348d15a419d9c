/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }

    public abstract String getId();

    public abstract String getName();

    public abstract LatLng getLatLng();

    public abstract String getAddress();

    public abstract AddressComponents getAddressComponents();
}
