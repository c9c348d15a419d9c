/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls; initialising just records the key.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    /** A client that finds no place around the device. */
    public static PlacesClient createClient(Context context) {
        return request -> Tasks.forResult(new FindCurrentPlaceResponse(Collections.emptyList()));
    }
}
