/*
 * Stand-in for Stripe's Android client (com.stripe:stripe-android, not loadable here), with the
 * members the project calls. Stripe is billing: its server can't be reached, so creating a source
 * fails and the payment stays unpaid. Only a test's own call to {@link #setSourceForTest} makes
 * it answer with a source.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

public class Stripe {
    private static Source testSource;

    private final Context context;
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.context = context;
        this.publishableKey = publishableKey;
    }

    public Source createSourceSynchronous(SourceParams params) throws Exception {
        if (testSource == null) {
            throw new java.io.IOException("Stripe can't be reached");
        }
        return testSource;
    }

    /** For tests only: the source the next calls answer with (null: unpaid again). */
    public static void setSourceForTest(Source source) {
        testSource = source;
    }
}
