/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
