/*
 * Holds one payment's data in Gson-named fields: amount and currency, what the gateway needs to
 * start the payment, the result ids and status, and the consumer and request the payment belongs
 * to. The no-argument constructor and the setters build an object field by field, and the getters
 * read it back. The Parcelable part carries the whole object between Android components;
 * writeToParcel and the Parcel constructor each handle all sixteen fields, and both must keep the
 * same order.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The amount a consumer has to pay for a service request or a plan, with what the payment gateway
 * needs (gateway, key, process id, order id, payment link) and the payment status ("true" when
 * paid). The same object is sent as the body of the payable-amount and payment-status calls
 * (ConsumerServiceRequestID, ConsumerID, action).
 */
public class ConsumerPayableAmount implements Parcelable {
    @SerializedName(value = "CountryID")
    private int countryID;
    @SerializedName(value = "CurrencyID")
    private int currencyID;
    @SerializedName(value = "CurrencyCode")
    private String currencyCode;
    @SerializedName(value = "currency")
    private String currency;
    /**
     * The amount is kept as text, exactly as it is sent and received, so no rounding or number
     * formatting happens in this class.
     */
    @SerializedName(value = "PaymentAmount")
    private String amount;
    @SerializedName(value = "PaymentApiKey")
    private String apiKey;
    /**
     * The JSON key is PaymentProcessID, even though the getter and setter are getId and setId.
     * PaymentID is a separate field further down.
     */
    @SerializedName(value = "PaymentProcessID")
    private String id;
    @SerializedName(value = "OrderID")
    private String orderID;
    @SerializedName(value = "PaymentGateway")
    private String gateway;
    @SerializedName(value = "PaymentUrl")
    private String paymentUrl;
    @SerializedName(value = "RedirectUrl")
    private String redirectUrl;
    /**
     * Status is a String, not a boolean, so a reader compares text instead of testing a flag.
     */
    @SerializedName(value = "Status")
    private String status;
    @SerializedName(value = "PaymentID")
    private String paymentId;
    /**
     * action, ConsumerID and ConsumerServiceRequestID travel in the same object as the gateway
     * fields, so one instance can serve as both request and response.
     */
    @SerializedName(value = "action")
    private String action;
    @SerializedName(value = "ConsumerID")
    private int consumerId;
    @SerializedName(value = "ConsumerServiceRequestID")
    private int consumerServiceRequestID;

    /**
     * Lets a caller create an empty object and fill only the fields one call needs. Unset ints
     * stay 0 and unset Strings stay null.
     */
    public ConsumerPayableAmount() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one method but not the other shifts every later value, for example an int read
     * where a String was written.
     */
    protected ConsumerPayableAmount(Parcel in) {
        countryID = in.readInt();
        currencyID = in.readInt();
        currencyCode = in.readString();
        currency = in.readString();
        amount = in.readString();
        apiKey = in.readString();
        id = in.readString();
        orderID = in.readString();
        gateway = in.readString();
        paymentUrl = in.readString();
        redirectUrl = in.readString();
        status = in.readString();
        paymentId = in.readString();
        action = in.readString();
        consumerId = in.readInt();
        consumerServiceRequestID = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single objects and arrays from a Parcel. newArray only
     * allocates slots, all of them null.
     */
    public static final Creator<ConsumerPayableAmount> CREATOR = new Creator<ConsumerPayableAmount>() {
        @Override
        public ConsumerPayableAmount createFromParcel(Parcel in) {
            return new ConsumerPayableAmount(in);
        }

        @Override
        public ConsumerPayableAmount[] newArray(int size) {
            return new ConsumerPayableAmount[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel needs no special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: the two ints, then twelve Strings, then the two ids as ints. The Parcel
     * constructor mirrors this order, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countryID);
        dest.writeInt(currencyID);
        dest.writeString(currencyCode);
        dest.writeString(currency);
        dest.writeString(amount);
        dest.writeString(apiKey);
        dest.writeString(id);
        dest.writeString(orderID);
        dest.writeString(gateway);
        dest.writeString(paymentUrl);
        dest.writeString(redirectUrl);
        dest.writeString(status);
        dest.writeString(paymentId);
        dest.writeString(action);
        dest.writeInt(consumerId);
        dest.writeInt(consumerServiceRequestID);
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Returns the value serialized as PaymentProcessID, not PaymentID; getPaymentId returns
     * PaymentID.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(int consumerId) {
        this.consumerId = consumerId;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }
}
