/*
 * Describes a document attached to a plan, with its type, display text, URL and extension, mapped
 * from JSON by Gson and made Parcelable for passing between Android components.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanDocument(
		@SerializedName(value = "PlanID")
		var planID: Int? = 0,
		@SerializedName(value = "PlanDocumentType")
		var planDocumentType: String? = "",
		@SerializedName(value = "PlanDocumentDisplayText")
		var planDocumentDisplayText: String? = "",
		@SerializedName(value = "DocumentURL")
		var documentURL: String? = "",
		@SerializedName(value = "DocumentExtension")
		var documentExtension: String? = ""
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag precedes the int, so planID = 7 writes 1 then 7, and null writes only 0.
		// The !! is needed because a var property cannot be smart-cast.
		if (planID != null) {
            parcel.writeInt(1)
            parcel.writeInt(planID!!)
		} else {
            parcel.writeInt(0)
		}
		// Strings are written directly, since Parcel.writeString accepts null.
		parcel.writeString(planDocumentType)
		parcel.writeString(planDocumentDisplayText)
		parcel.writeString(documentURL)
		parcel.writeString(documentExtension)
	}

	companion object CREATOR : Parcelable.Creator<PlanDocument> {
        override fun createFromParcel(parcel: Parcel): PlanDocument {
            // Fields are read in exactly the order writeToParcel wrote them; changing either order
            // without the other shifts every later value.
            val document: PlanDocument = PlanDocument(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            return document
        }

		override fun newArray(size: Int): Array<PlanDocument?> {
			return arrayOfNulls(size)
		}
	}
}
