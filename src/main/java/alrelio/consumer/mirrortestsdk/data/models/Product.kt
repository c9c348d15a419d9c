/*
 * Holds a product record that Gson fills from JSON keys such as "ID" and "Name", and that can be
 * passed between Android components as a Parcel. The derived flags read from the optional
 * productConfig and fall back to defaults when it is null. The Parcel constructor reads values in
 * the same order that writeToParcel writes them. The nullable list and config are each preceded by
 * a 1/0 presence int.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Product(@SerializedName("ID")
                        var productID: Int = 0,
                        @SerializedName("Name")
                        var productName: String? = null,
                        @SerializedName("ProductCategoryID")
                        var productCategoryID: Int = 0,
                        @SerializedName("ProductSubCategoryID")
                        var productSubCategoryID: Int = 0,
                        @SerializedName("BrandID")
                        var brandID: Int = 0,
                        @SerializedName("ImagePath")
                        var imagePath: String? = null,
                        @SerializedName("CreatedDate")
                        var createdDate: String? = null,
                        @SerializedName("UpdatedDate")
                        var updatedDate: String? = null,
                        @SerializedName("IsSupported")
                        var isSupported: Boolean = false,
                        @SerializedName("IsProductLevelPriceApplicable")
                        var isProductLevelPriceApplicable: Int = 0,
                        @SerializedName("SupportedModes")
                        var supportedModes: MutableList<Int>? = null,
                        @SerializedName("IsExclusive")
                        var isExclusive: Int = 0,
                        @SerializedName("WarrantyCheckValid")
                        var isWarrantyCheckValid: Boolean = false,
                        var productConfig: ProductConfig? = null,
                        var isActive: Boolean = false

) : Parcelable {
    // This is inverted: with no config, or with isHideModelNumber false, it returns true.
    val isShowModelNumber: Boolean
        get() = !(productConfig?.isHideModelNumber ?: false)

    val isInvoiceRequired: Boolean
        get() = productConfig?.IsInvoiceRequired ?: false

    val isUniqueIDMandatory: Boolean
        get() = productConfig?.IsUniqueIdMandatory ?: false

    val imeiShouldStartWith: String?
        get() = productConfig?.imeiShouldStartWith

    val validIMEILengths: IntArray?
        get() = productConfig?.validIMEILength

    val isAddDeviceByIMEIDisabled: Boolean
        get() = productConfig?.isDisableAddDeviceByIMEI ?: false

    // Kotlin evaluates these arguments left to right, so each read consumes the next value written
    // by writeToParcel. Adding a field means inserting it at the same position in both places, or
    // every later value shifts.
    constructor(parcel: Parcel) : this(parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            // size followed by each element, as written in writeToParcel
            if (parcel.readInt() != 0) MutableList(parcel.readInt()) { parcel.readInt() } else null,
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) ProductConfig.CREATOR.createFromParcel(parcel) else null, parcel.readInt() != 0) {
    }

    // Booleans are written as 1 or 0 ints because the constructor turns them back with readInt()
    // != 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productID)
        parcel.writeString(productName)
        parcel.writeInt(productCategoryID)
        parcel.writeInt(productSubCategoryID)
        parcel.writeInt(brandID)
        parcel.writeString(imagePath)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeInt(if (isSupported) 1 else 0)
        parcel.writeInt(isProductLevelPriceApplicable)
        // For supportedModes [3, 5] this writes 1, 2, 3, 5. A null list writes only 0, so on
        // reading, the size and elements are skipped.
        if (supportedModes != null) {
            parcel.writeInt(1)
            parcel.writeInt(supportedModes!!.size)
            for (i in supportedModes!!) {
                parcel.writeInt(i)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(isExclusive)
        parcel.writeInt(if (isWarrantyCheckValid) 1 else 0)
        // The config writes its own fields right after the marker 1, and ProductConfig.CREATOR
        // must read them back in the same order.
        if (productConfig != null) {
            parcel.writeInt(1)
            productConfig!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android locates the creator through the static field named CREATOR, which this named
    // companion object provides.
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * The new array has every slot null until the caller fills it.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
