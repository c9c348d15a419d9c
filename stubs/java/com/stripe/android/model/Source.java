/*
 * Stand-in for Stripe's Source (com.stripe:stripe-android, not loadable here): its id, the
 * type data (e.g. "three_d_secure") and the redirect a 3D Secure source carries.
 */
package com.stripe.android.model;

import java.util.Map;

public class Source {
    private final String id;
    private final Map<String, Object> sourceTypeData;
    private final Redirect redirect;

    public Source(String id, Map<String, Object> sourceTypeData, Redirect redirect) {
        this.id = id;
        this.sourceTypeData = sourceTypeData;
        this.redirect = redirect;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getSourceTypeData() {
        return sourceTypeData;
    }

    public Redirect getRedirect() {
        return redirect;
    }

    public static class Redirect {
        private final String url;

        public Redirect(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
