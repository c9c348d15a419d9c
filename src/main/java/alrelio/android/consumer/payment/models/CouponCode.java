package alrelio.android.consumer.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the backend answers for a coupon applied to a payment: the code and the discount it gives.
 */
public class CouponCode {

    @SerializedName("CouponCode")
    private String couponCode;

    @SerializedName("DiscountAmount")
    private double discountAmount;

    public String getCouponCode() {
        return couponCode;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }
}
