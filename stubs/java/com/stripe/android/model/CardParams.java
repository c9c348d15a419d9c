/*
 * Stand-in for Stripe's CardParams (com.stripe:stripe-android, not loadable here): the card the
 * user entered.
 */
package com.stripe.android.model;

/**
 * Holds only number, expiry and CVC; Stripe's CardParams also carries name and address.
 */
public class CardParams {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public CardParams(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public String getCvc() {
        return cvc;
    }
}
