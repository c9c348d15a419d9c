/*
 * Stand-in for Stripe's CardInputListener (com.stripe:stripe-android, not loadable here).
 */
package com.stripe.android.view;

public interface CardInputListener {
    enum FocusField {
        CardNumber, ExpiryDate, Cvc, PostalCode
    }

    void onFocusChange(FocusField focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();
}
