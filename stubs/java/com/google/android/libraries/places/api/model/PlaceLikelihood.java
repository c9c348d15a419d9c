/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.model;

public abstract class PlaceLikelihood {
    public abstract Place getPlace();

    public abstract double getLikelihood();
}
