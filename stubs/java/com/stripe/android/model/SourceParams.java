/*
 * Stand-in for Stripe's SourceParams (com.stripe:stripe-android, not loadable here): what a source
 * is created from.
 */
package com.stripe.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Stripe's, toParamMap here omits the type and holds the CardParams object itself rather
 * than its fields.
 */
public class SourceParams {
    private final String type;
    private final Map<String, Object> params = new HashMap<>();

    private SourceParams(String type) {
        this.type = type;
    }

    public static SourceParams createCardParams(CardParams cardParams) {
        SourceParams sourceParams = new SourceParams("card");
        sourceParams.params.put("card", cardParams);
        return sourceParams;
    }

    public static SourceParams createThreeDSecureParams(long amount, String currency, String returnUrl, String cardId) {
        SourceParams sourceParams = new SourceParams("three_d_secure");
        sourceParams.params.put("amount", amount);
        sourceParams.params.put("currency", currency);
        sourceParams.params.put("return_url", returnUrl);
        sourceParams.params.put("card", cardId);
        return sourceParams;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> toParamMap() {
        return params;
    }
}
