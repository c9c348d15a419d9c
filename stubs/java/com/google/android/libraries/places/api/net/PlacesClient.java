/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    /** The stand-in knows no places: the answer holds no likelihoods. */
    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);

    /** The stand-in cannot reach the Places server: the task fails as the real client does offline. */
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /** The stand-in knows no places: the answer holds no predictions. */
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
