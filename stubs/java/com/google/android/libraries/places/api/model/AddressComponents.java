/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponents {
    public abstract List<AddressComponent> asList();
}
