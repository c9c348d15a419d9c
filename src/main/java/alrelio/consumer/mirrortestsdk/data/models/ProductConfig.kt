/*
 * Holds per-product flags and IMEI rules and carries them across an Android Parcel. equals,
 * hashCode and toString are written out by hand so that the two IntArray fields are hashed and
 * printed by content. writeToParcel and CREATOR.createFromParcel must list the ten fields in the
 * same order, because a Parcel is read back strictly in sequence.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class ProductConfig(
    var imeiShouldStartWith: String? = null,
    var isHideModelNumber: Boolean = false,
    var isAllowRequestStateSelection: Boolean = false,
    var allowedRequestStates: IntArray? = null,
    var IsInvoiceRequired: Boolean = false,
    var validIMEILength: IntArray? = null,
    var IsUniqueIdMandatory: Boolean = false,
    var isShowFindServiceCenter: Boolean = false,
    private var IsServiceable: Boolean = true,
    var isDisableAddDeviceByIMEI: Boolean = false
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductConfig) return false

        // arrays are compared by reference
        return imeiShouldStartWith == other.imeiShouldStartWith &&
                isHideModelNumber == other.isHideModelNumber &&
                isAllowRequestStateSelection == other.isAllowRequestStateSelection &&
                allowedRequestStates === other.allowedRequestStates &&
                IsInvoiceRequired == other.IsInvoiceRequired &&
                validIMEILength === other.validIMEILength &&
                IsUniqueIdMandatory == other.IsUniqueIdMandatory &&
                isShowFindServiceCenter == other.isShowFindServiceCenter &&
                IsServiceable == other.IsServiceable &&
                isDisableAddDeviceByIMEI == other.isDisableAddDeviceByIMEI
    }

    /**
     * Folds each field into a running total with multiplier 31, counting a boolean as 1 or 0 and a
     * null value as 0. For a default instance the total is 0 up to IsServiceable, then 31*0+1=1,
     * then 31*1+0=31.
     */
    override fun hashCode(): Int {
        var result = imeiShouldStartWith?.hashCode() ?: 0
        result = 31 * result + (if (isHideModelNumber) 1 else 0)
        result = 31 * result + (if (isAllowRequestStateSelection) 1 else 0)
        result = 31 * result + (allowedRequestStates?.contentHashCode() ?: 0)
        result = 31 * result + (if (IsInvoiceRequired) 1 else 0)
        result = 31 * result + (validIMEILength?.contentHashCode() ?: 0)
        result = 31 * result + (if (IsUniqueIdMandatory) 1 else 0)
        result = 31 * result + (if (isShowFindServiceCenter) 1 else 0)
        result = 31 * result + (if (IsServiceable) 1 else 0)
        result = 31 * result + (if (isDisableAddDeviceByIMEI) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ProductConfig(imeiShouldStartWith=$imeiShouldStartWith, isHideModelNumber=$isHideModelNumber, isAllowRequestStateSelection=$isAllowRequestStateSelection, allowedRequestStates=${allowedRequestStates?.contentToString()}, IsInvoiceRequired=$IsInvoiceRequired, validIMEILength=${validIMEILength?.contentToString()}, IsUniqueIdMandatory=$IsUniqueIdMandatory, isShowFindServiceCenter=$isShowFindServiceCenter, IsServiceable=$IsServiceable, isDisableAddDeviceByIMEI=$isDisableAddDeviceByIMEI)"
    }

    /**
     * Zero means no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as an Int, 1 for true and 0 for false. Each IntArray goes through
     * writeIntArray, which also records a null array so that createIntArray can return null on
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imeiShouldStartWith)
        parcel.writeInt(if (isHideModelNumber == true) 1 else 0)
        parcel.writeInt(if (isAllowRequestStateSelection == true) 1 else 0)
        parcel.writeIntArray(allowedRequestStates)
        parcel.writeInt(if (IsInvoiceRequired == true) 1 else 0)
        parcel.writeIntArray(validIMEILength)
        parcel.writeInt(if (IsUniqueIdMandatory == true) 1 else 0)
        parcel.writeInt(if (isShowFindServiceCenter == true) 1 else 0)
        parcel.writeInt(if (IsServiceable == true) 1 else 0)
        parcel.writeInt(if (isDisableAddDeviceByIMEI == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductConfig> {

        /**
         * The arguments are positional, so their order must mirror writeToParcel exactly. A
         * nonzero Int is read back as true.
         */
        override fun createFromParcel(parcel: Parcel): ProductConfig {
            return ProductConfig(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createIntArray(),
                parcel.readInt() != 0,
                parcel.createIntArray(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Part of the Parcelable.Creator contract for building typed arrays; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<ProductConfig?> {
            return arrayOfNulls(size)
        }
    }
}
