/*
 * Stand-in for Google Places (com.google.android.libraries.places:places), which is not usable here
 * (deps.md 1.4). Not the real library: only the members the code calls.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    private final String country;
    private final AutocompleteSessionToken sessionToken;
    private final String query;

    private FindAutocompletePredictionsRequest(String country, AutocompleteSessionToken sessionToken, String query) {
        this.country = country;
        this.sessionToken = sessionToken;
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCountry() {
        return country;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The library's builder also takes location bias, location restriction and type filters; this
     * one keeps only country, session token and query.
     */
    public static final class Builder {
        private String country;
        private AutocompleteSessionToken sessionToken;
        private String query;

        private Builder() {
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(country, sessionToken, query);
        }
    }
}
