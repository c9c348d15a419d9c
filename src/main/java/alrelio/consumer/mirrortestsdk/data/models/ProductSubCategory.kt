/*
 * Describes a product subcategory decoded from JSON by Gson, using each field's SerializedName as
 * its key, and passes it through an Android Parcel. Each nullable list is written as a flag, then
 * a count, then its entries, or as a single 0 when the list is null. CREATOR.createFromParcel
 * reads that same sequence back and rebuilds each Brand with Brand.CREATOR to match the
 * Brand.writeToParcel calls. The field order in writeToParcel and in the constructor call on read
 * must stay aligned.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductSubCategory(
    @field:SerializedName(value ="ProductSubCategoryID")
    var productSubCategoryID: Int = 0,
    @field:SerializedName(value ="ProductSubCategory")
    var productSubCategory: String? = null,
    @field:SerializedName(value ="DisplayName")
    var displayName: String? = null,
    @field:SerializedName(value ="ImagePath")
    private val  imagePath: String?,
    @field:SerializedName(value ="ImageUrl")
    var imageUrl:String? = null,
    @field:SerializedName(value ="ServiceCategory")
    var serviceCategory: ArrayList<String>? = arrayListOf(),
    @field:SerializedName(value ="SupportedModes")
    var supportedModes: ArrayList<String>? = arrayListOf(),
    @field:SerializedName(value ="Brand")
    var brand: ArrayList<Brand>? = null
) : Parcelable {
    /**
     * The arguments are positional, so the two nulls land on displayName and imagePath. imageUrl,
     * serviceCategory, supportedModes and brand keep their defaults, so the two string lists start
     * empty rather than null.
     */
    constructor(productSubCategoryID: Int, productSubCategory: String) : this(productSubCategoryID, productSubCategory, null, null)

    /**
     * The lists are compared with ArrayList equality, entry by entry and in order. Brand entries
     * use whatever equality Brand defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSubCategory) return false

        return productSubCategoryID == other.productSubCategoryID &&
                productSubCategory == other.productSubCategory &&
                displayName == other.displayName &&
                imagePath == other.imagePath &&
                imageUrl == other.imageUrl &&
                serviceCategory == other.serviceCategory &&
                supportedModes == other.supportedModes &&
                brand == other.brand
    }

    /**
     * Starts from the id itself and folds in each later field with multiplier 31. A null field
     * adds 0, which differs from an empty list, whose hash is 1.
     */
    override fun hashCode(): Int {
        var result = productSubCategoryID
        result = 31 * result + (productSubCategory?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (serviceCategory?.hashCode() ?: 0)
        result = 31 * result + (supportedModes?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductSubCategory(productSubCategoryID=$productSubCategoryID, productSubCategory=$productSubCategory, displayName=$displayName, imagePath=$imagePath, imageUrl=$imageUrl, serviceCategory=$serviceCategory, supportedModes=$supportedModes, brand=$brand)"
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productSubCategoryID)
        parcel.writeString(productSubCategory)
        parcel.writeString(displayName)
        parcel.writeString(imagePath)
        parcel.writeString(imageUrl)
        // For example, ["a","b"] is written as 1, 2, "a", "b", while null is written as the single
        // Int 0. The reader uses that 0 to return null instead of a list.
        if (serviceCategory != null) {
            parcel.writeInt(1)
            parcel.writeInt(serviceCategory!!.size)
            for (category in serviceCategory!!) {
                parcel.writeString(category)
            }
        } else {
            parcel.writeInt(0)
        }
        if (supportedModes != null) {
            parcel.writeInt(1)
            parcel.writeInt(supportedModes!!.size)
            for (mode in supportedModes!!) {
                parcel.writeString(mode)
            }
        } else {
            parcel.writeInt(0)
        }
        // Each Brand writes its own fields into this parcel in turn with flags 0, so the reader
        // must rebuild exactly this many with Brand.CREATOR.
        if (brand != null) {
            parcel.writeInt(1)
            parcel.writeInt(brand!!.size)
            for (brand in brand!!) {
                brand.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductSubCategory> {
        // string entries are read as they were written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductSubCategory {
            return ProductSubCategory(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<String?>(size)
                    repeat(size) {
                        list.add(parcel.readString())
                    }
                    // The list is filled as ArrayList<String?> so that null entries can be stored,
                    // then cast to the declared element type. The cast is unchecked, hence the
                    // suppression above.
                    list as ArrayList<String>
                } else null,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<String?>(size)
                    repeat(size) {
                        list.add(parcel.readString())
                    }
                    list as ArrayList<String>
                } else null,
                if(parcel.readInt() != 0){
                    val size = parcel.readInt()
                    val list = ArrayList<Brand>(size)
                    repeat(size){
                        list.add(Brand.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null
            )
        }

        override fun newArray(size: Int): Array<ProductSubCategory?> {
            return arrayOfNulls(size)
        }
    }
}
