/*
 * Stand-in for Stripe's SourceTypeModel (com.stripe:stripe-android, not loadable here): the card
 * 3D Secure statuses. toString gives the API value ("required").
 */
package com.stripe.android.model;

public abstract class SourceTypeModel {
    public static class Card extends SourceTypeModel {
        public enum ThreeDSecureStatus {
            Required("required"), Optional("optional"), NotSupported("not_supported"), Recommended("recommended"), Unknown("unknown");

            private final String code;

            ThreeDSecureStatus(String code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return code;
            }
        }
    }
}
