/*
 * Holds per-product settings (IMEI prefix and allowed lengths, request-state choices, invoice,
 * unique-id and serviceability flags, warranty check details). These arrive as JSON through Gson
 * and travel between Android components as a Parcelable. Under Gson's default naming, fields
 * without @SerializedName match JSON keys by their exact field names, so renaming a field changes
 * the key it reads. writeToParcel and the Parcel constructor must keep the same field order,
 * because Parcel data carries no names. CREATOR is how Android rebuilds the object from that
 * stream, and the getters and setters only store and return values.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.models.WarrantyCheckDetails;

public class ProductConfig implements Parcelable {
    private String IMEIShouldStartWith;
    private boolean HideModelNumber;
    /**
     * The values given here (false, and true for IsServiceable) survive when the JSON leaves a key
     * out, since Gson fills an object made by the no-argument constructor.
     */
    private boolean AllowRequestStateSelection = false;
    private int[] AllowedRequestStates;
    private boolean IsInvoiceRequired;
    private int[] ValidIMEILength;
    private boolean IsUniqueIdMandatory;
    private boolean ShowFindServiceCenter=false;
    private boolean IsServiceable = true;
    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;
    private boolean DisableAddDeviceByIMEI;

    /**
     * Used by Gson and by callers that fill the fields through setters; every field keeps its
     * declared default until set.
     */
    public ProductConfig() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Booleans come back from
     * single bytes, where any nonzero value is true. Arrays or nested details written as null come
     * back null.
     */
    protected ProductConfig(Parcel in) {
        IMEIShouldStartWith = in.readString();
        HideModelNumber = in.readByte() != 0;
        AllowRequestStateSelection = in.readByte() != 0;
        AllowedRequestStates = in.createIntArray();
        IsInvoiceRequired = in.readByte() != 0;
        ValidIMEILength = in.createIntArray();
        IsUniqueIdMandatory = in.readByte() != 0;
        ShowFindServiceCenter = in.readByte() != 0;
        IsServiceable = in.readByte() != 0;
        // The WarrantyCheckDetails class loader lets Parcel find that type's CREATOR when it
        // unpacks the nested object.
        warrantyCheckDetails = in.readParcelable(WarrantyCheckDetails.class.getClassLoader());
        DisableAddDeviceByIMEI = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the wire layout. Moving, adding or removing a write without the same
        // change in the Parcel constructor shifts every later field; for example, a new byte
        // before ValidIMEILength would be read as part of that array's length.
        dest.writeString(IMEIShouldStartWith);
        dest.writeByte((byte) (HideModelNumber ? 1 : 0));
        dest.writeByte((byte) (AllowRequestStateSelection ? 1 : 0));
        dest.writeIntArray(AllowedRequestStates);
        dest.writeByte((byte) (IsInvoiceRequired ? 1 : 0));
        dest.writeIntArray(ValidIMEILength);
        dest.writeByte((byte) (IsUniqueIdMandatory ? 1 : 0));
        dest.writeByte((byte) (ShowFindServiceCenter ? 1 : 0));
        dest.writeByte((byte) (IsServiceable ? 1 : 0));
        // flags is passed on so the nested object is written under the same write mode as this
        // one.
        dest.writeParcelable(warrantyCheckDetails, flags);
        dest.writeByte((byte) (DisableAddDeviceByIMEI ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<ProductConfig> CREATOR = new Creator<ProductConfig>() {
        @Override
        public ProductConfig createFromParcel(Parcel in) {
            return new ProductConfig(in);
        }

        @Override
        public ProductConfig[] newArray(int size) {
            return new ProductConfig[size];
        }
    };

    public String getIMEIShouldStartWith() {
        return IMEIShouldStartWith;
    }

    public void setIMEIShouldStartWith(String IMEIShouldStartWith) {
        this.IMEIShouldStartWith = IMEIShouldStartWith;
    }

    public boolean isHideModelNumber() {
        return HideModelNumber;
    }

    public void setHideModelNumber(boolean hidemodelnumber) {
        this.HideModelNumber = hidemodelnumber;
    }

    public boolean isAllowRequestStateSelection() {
        return AllowRequestStateSelection;
    }

    public void setAllowRequestStateSelection(boolean allowRequestStateSelection) {
        this.AllowRequestStateSelection = allowRequestStateSelection;
    }

    /**
     * Returns the stored array itself, so changing its elements alters this config. It may be null
     * when the JSON or parcel had none.
     */
    public int[] getAllowedRequestStates() {
        return AllowedRequestStates;
    }

    public void setAllowedRequestStates(int[] allowedRequestStates) {
        AllowedRequestStates = allowedRequestStates;
    }

    public boolean IsInvoiceRequired() {
        return IsInvoiceRequired;
    }

    public void setIsInvoiceRequired(boolean isInvoiceRequired) {
        IsInvoiceRequired = isInvoiceRequired;
    }

    /**
     * Has the same sharing as getAllowedRequestStates: the caller gets the live array, which may
     * be null.
     */
    public int[] getValidIMEILength() {
        return ValidIMEILength;
    }

    public void setValidIMEILength(int[] validIMEILength) {
        ValidIMEILength = validIMEILength;
    }

    public boolean IsUniqueIdMandatory() {
        return IsUniqueIdMandatory;
    }

    public void setIsUniqueIdMandatory(boolean isUniqueIdMandatory) {
        IsUniqueIdMandatory = isUniqueIdMandatory;
    }

    public boolean isShowFindServiceCenter() {
        return ShowFindServiceCenter;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        ShowFindServiceCenter = showFindServiceCenter;
    }

    public boolean IsServiceable() {
        return IsServiceable;
    }

    public void setIsServiceable(boolean isServiceable) {
        IsServiceable = isServiceable;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public void setWarrantyCheckDetails(WarrantyCheckDetails warrantyCheckDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
    }

    public boolean isDisableAddDeviceByIMEI() {
        return DisableAddDeviceByIMEI;
    }

    public void setDisableAddDeviceByIMEI(boolean disableAddDeviceByIMEI) {
        DisableAddDeviceByIMEI = disableAddDeviceByIMEI;
    }
}
