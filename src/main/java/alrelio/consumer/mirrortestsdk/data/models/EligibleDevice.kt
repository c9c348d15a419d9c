/*
 * Holds an eligibility result that Gson maps from JSON through the SerializedName keys, and passes
 * it between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and Creator.createFromParcel reads them back in that same order, so the two methods must
 * change together. The nested ConsumerProduct and Consumer objects are written through their own
 * writeToParcel and read back through their CREATOR.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EligibleDevice(
        @SerializedName("app")
        val app: String?,
        @SerializedName("ConsumerProduct")
        val consumerProduct: ConsumerProduct?,
        @SerializedName("Consumer")
        val consumer: Consumer?,
        @SerializedName("Title")
        val headerText: String?,
        @SerializedName("IsEligible")
        val isEligible: Boolean?,
        @SerializedName("ButtonText")
        val buttonText: String?,
        @SerializedName("ShowMessage")
        val showMessage: Boolean?,
        @SerializedName("EligibilitySuccessMessage")
        val eligibilitySuccessMessage: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        // Each nullable object gets a presence flag first: 1 followed by its contents, or 0 alone.
        // The reader uses that flag to decide whether to call the nested CREATOR.
        if (consumerProduct != null) {
            parcel.writeInt(1)
            consumerProduct.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (consumer != null) {
            parcel.writeInt(1)
            consumer.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(headerText)
        // A set nullable Boolean takes two ints and a null one takes a single int. For example,
        // false is written as 1, 0 and null is written as just 0.
        if (isEligible != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligible) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(buttonText)
        if (showMessage != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (showMessage) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(eligibilitySuccessMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads each value in writeToParcel's order, and a flag of 0 yields null and skips the nested
     * read. The last string is asserted non-null because the constructor takes a String, so a null
     * there throws.
     */
    class Creator : Parcelable.Creator<EligibleDevice> {
        override fun createFromParcel(parcel: Parcel): EligibleDevice {
            return EligibleDevice(
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        ConsumerProduct.CREATOR.createFromParcel(parcel)
                    else null,
                    if (parcel.readInt() != 0)
                        Consumer.CREATOR.createFromParcel(parcel)
                    else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        parcel.readInt() != 0
                    else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        parcel.readInt() != 0
                    else null,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EligibleDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibleDevice> = EligibleDevice.Creator()
    }
}
