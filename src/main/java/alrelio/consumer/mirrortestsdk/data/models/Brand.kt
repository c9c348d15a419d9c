/*
 * Holds a brand record that Gson fills from JSON, and copies it to and from an Android Parcel. The
 * JSON keys ProductSubCategoryID and BrandID map to the renamed fields. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each of the two optional
 * string lists is written as a presence flag, then a size, then its entries.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("ProductSubCategoryID")
    var productSubCategoryId: Int = 0,
    @SerializedName("BrandID")
    var brandID: Int = 0,
    var brandName: String? = null,
    var imageUrl: String? = null,
    var contactNumber: ArrayList<String>? = null,
    var email: ArrayList<String>? = null,
    var IsActive: Boolean = false,
) : Parcelable {
    /**
     * Builds a brand from only its id, name and image. The subcategory id is set to 0, both lists
     * to null and IsActive to false.
     */
    constructor(brandID: Int, brandName: String, imageUrl: String) : this(
        0,
        brandID,
        brandName,
        imageUrl,
        null,
        null,
        false
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productSubCategoryId)
        dest.writeInt(brandID)
        dest.writeString(brandName)
        dest.writeString(imageUrl)

        // A list is written as flag 1, its size, then each entry, so ["a","b"] becomes 1, 2, "a",
        // "b". A null list writes only 0, so the reader can tell null apart from an empty list,
        // which writes 1, 0.
        contactNumber?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (s in it) dest.writeString(s)
        } ?: dest.writeInt(0)

        email?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (s in it) dest.writeString(s)
        } ?: dest.writeInt(0)

        // The Boolean goes out as 1 or 0, and the reader turns any nonzero value back into true.
        dest.writeInt(if (IsActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }

        /**
         * Values must be read in exactly the order writeToParcel wrote them, or every later field
         * would take the wrong bytes.
         */
        override fun createFromParcel(`in`: Parcel): Brand {
            val productSubCategoryId = `in`.readInt()
            val brandID = `in`.readInt()
            val brandName = `in`.readString()
            val imageUrl = `in`.readString()

            val hasContact = `in`.readInt() != 0
            val contactNumberList = if (hasContact) {
                val size = `in`.readInt()
                ArrayList<String>(size).apply {
                    // Each entry goes through readString()!!, so a null entry in a written list
                    // throws here when read back.
                    repeat(size) { add(`in`.readString()!!) }
                }
            } else null

            val hasEmails = `in`.readInt() != 0
            val emailList = if (hasEmails) {
                val size = `in`.readInt()
                ArrayList<String>(size).apply {
                    repeat(size) { add(`in`.readString()!!) }
                }
            } else null

            val active = `in`.readInt() != 0

            return Brand(
                productSubCategoryId,
                brandID,
                brandName,
                imageUrl,
                contactNumberList,
                emailList,
                active
            )
        }
    }


}
