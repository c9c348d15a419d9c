/*
 * Bundles the options, consumer product, instructions and app value of an upgrade. It is mapped
 * from JSON and carried as a Parcelable. writeToParcel uses the generic writeList and writeValue,
 * which tag each value with its type. The Parcel constructor reads the values back in the same
 * order with readList and readValue, then casts each result.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDetails implements Parcelable {
    public static final Parcelable.Creator<UpgradeDetails> CREATOR = new Parcelable.Creator<UpgradeDetails>() {
        @Override
        public UpgradeDetails createFromParcel(Parcel source) {
            return new UpgradeDetails(source);
        }

        @Override
        public UpgradeDetails[] newArray(int size) {
            return new UpgradeDetails[size];
        }
    };
    @Expose
    @SerializedName("AvailableOptions")
    private List<AvailableOption> availableOptions = null;
    @Expose
    @SerializedName("ConsumerProduct")
    private ConsumerProduct consumerProduct;
    @Expose
    @SerializedName("UpgradeInstructions")
    private UpgradeInstructions upgradeInstructions;
    @Expose
    @SerializedName("app")
    private String app;

    public UpgradeDetails() {
    }

    protected UpgradeDetails(Parcel in) {
        // readList appends to the list it is given, so a fresh list is made first. A list written
        // as null leaves that list empty, so availableOptions never comes back null.
        this.availableOptions = new ArrayList<AvailableOption>();
        in.readList(this.availableOptions, AvailableOption.class.getClassLoader());
        // readValue returns null for a null written by writeValue, so the casts pass null through.
        // A non-null value must be a type writeValue supports, such as a Parcelable.
        this.consumerProduct = (ConsumerProduct) in.readValue(ConsumerProduct.class.getClassLoader());
        this.upgradeInstructions = (UpgradeInstructions) in.readValue(UpgradeInstructions.class.getClassLoader());
        this.app = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each AvailableOption is written through writeValue, so every element must be a type
        // writeValue supports.
        dest.writeList(availableOptions);
        dest.writeValue(consumerProduct);
        dest.writeValue(upgradeInstructions);
        dest.writeValue(app);
    }

    public List<AvailableOption> getAvailableOptions() {
        return availableOptions;
    }

    public void setAvailableOptions(List<AvailableOption> availableOptions) {
        this.availableOptions = availableOptions;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public UpgradeInstructions getUpgradeInstructions() {
        return upgradeInstructions;
    }

    public void setUpgradeInstructions(UpgradeInstructions upgradeInstructions) {
        this.upgradeInstructions = upgradeInstructions;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
