/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
