/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.net;

import java.util.List;

import com.google.android.libraries.places.api.model.Place;

public final class FindCurrentPlaceRequest {
    private final List<Place.Field> placeFields;

    private FindCurrentPlaceRequest(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public static FindCurrentPlaceRequest newInstance(List<Place.Field> placeFields) {
        return new FindCurrentPlaceRequest(placeFields);
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }
}
