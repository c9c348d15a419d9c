/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.net;

import java.util.List;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

public final class FindCurrentPlaceResponse {
    private final List<PlaceLikelihood> placeLikelihoods;

    public FindCurrentPlaceResponse(List<PlaceLikelihood> placeLikelihoods) {
        this.placeLikelihoods = placeLikelihoods;
    }

    public List<PlaceLikelihood> getPlaceLikelihoods() {
        return placeLikelihoods;
    }
}
