/*
 * Wraps an optional Consent so that Gson can parse it under the key consent and it can travel
 * through a Parcel. The parcel form is a presence int, followed by the Consent's own fields only
 * when that int is 1, and createFromParcel reads it back the same way.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigLegalParams (

    @SerializedName("consent")
    var consent: Consent? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (consent != null) {
            parcel.writeInt(1)
            // consent is a var, so !! replaces a smart cast even after the null check.
            consent!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigLegalParams> {
        override fun createFromParcel(parcel: Parcel): ConfigLegalParams {
            return ConfigLegalParams(
                parcel.readInt().takeIf { it != 0 }?.let { Consent.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ConfigLegalParams?> {
            return arrayOfNulls(size)
        }
    }
}
