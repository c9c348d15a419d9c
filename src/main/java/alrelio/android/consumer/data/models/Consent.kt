/*
 * Holds one consent text with its legal config ID and entity type, read by Gson from the annotated
 * keys and carried through a Parcel. writeToParcel and CREATOR.createFromParcel agree on the order
 * ID, entityType, text, with the nullable ID placed behind a presence int.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Consent (

    @SerializedName("ApplicationLegalConfigID")
    var applicationLegalConfigID: Int? = 0,

    @SerializedName("EntityType")
    var entityType: String? = "",

    @SerializedName("Text")
    var text: String? = ""

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null ID writes only 0, while an ID of 5 writes 1 and then 5. Reading the flag first
        // keeps a null ID distinct from an ID of 0.
        if (applicationLegalConfigID != null) {
            parcel.writeInt(1)
            parcel.writeInt(applicationLegalConfigID!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(entityType)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Consent> {
        override fun createFromParcel(parcel: Parcel): Consent {
            return Consent(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Consent?> {
            return arrayOfNulls(size)
        }
    }
}
