/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.net;

import java.util.List;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> autocompletePredictions;

    public FindAutocompletePredictionsResponse(List<AutocompletePrediction> autocompletePredictions) {
        this.autocompletePredictions = autocompletePredictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return autocompletePredictions;
    }
}
