package com.stripe.android.view;

/**
 * Stand-in for Stripe's CardInputListener (com.stripe:stripe-android, not loadable here).
 */
public interface CardInputListener {
    enum FocusField {
        CardNumber, ExpiryDate, Cvc, PostalCode
    }

    void onFocusChange(FocusField focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();
}
