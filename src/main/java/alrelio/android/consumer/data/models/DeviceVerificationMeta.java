/*
 * Holds two verification IDs and six boolean switches and sends them through a Parcel. Each
 * boolean is written as one byte, 1 for true and 0 for false, and is read back as true for any
 * non-zero byte. The Parcel constructor and writeToParcel must keep the same order: the two ints
 * first, then the six bytes in field order. Accessor names follow the field names, so the boolean
 * getters begin with Is or get rather than is.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVerificationMeta implements Parcelable {
    /**
     * Copied as they are, with no range checks; both are 0 after the no-arg constructor.
     */
    private int VerificationStateID;
    private int VerificationStateMetaID;
    private boolean IsUniqueIdEditable;
    private boolean IsWarrantyEditable;
    private boolean IsDOPEditable;
    private boolean DisplayWarrantyStatus;
    private boolean RequiresInvoiceForActivation;
    private boolean Active;

    /**
     * Leaves both IDs at 0 and all six flags false.
     */
    public DeviceVerificationMeta(){

    }

    /**
     * Mirrors writeToParcel: two readInt calls, then six readByte calls in field order. Any
     * mismatch shifts every later value.
     */
    protected DeviceVerificationMeta(Parcel in) {
        VerificationStateID = in.readInt();
        VerificationStateMetaID = in.readInt();
        IsUniqueIdEditable = in.readByte() != 0;
        IsWarrantyEditable = in.readByte() != 0;
        IsDOPEditable = in.readByte() != 0;
        DisplayWarrantyStatus = in.readByte() != 0;
        RequiresInvoiceForActivation = in.readByte() != 0;
        Active = in.readByte() != 0;
    }

    /**
     * The framework entry point for unparceling; newArray only allocates and leaves every slot
     * null.
     */
    public static final Creator<DeviceVerificationMeta> CREATOR = new Creator<DeviceVerificationMeta>() {
        @Override
        public DeviceVerificationMeta createFromParcel(Parcel in) {
            return new DeviceVerificationMeta(in);
        }

        @Override
        public DeviceVerificationMeta[] newArray(int size) {
            return new DeviceVerificationMeta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: with IsUniqueIdEditable true and Active false, the first and last of the six bytes
     * are 1 and 0, and the constructor turns them back into true and false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(VerificationStateID);
        parcel.writeInt(VerificationStateMetaID);
        parcel.writeByte((byte) (IsUniqueIdEditable ? 1 : 0));
        parcel.writeByte((byte) (IsWarrantyEditable ? 1 : 0));
        parcel.writeByte((byte) (IsDOPEditable ? 1 : 0));
        parcel.writeByte((byte) (DisplayWarrantyStatus ? 1 : 0));
        parcel.writeByte((byte) (RequiresInvoiceForActivation ? 1 : 0));
        parcel.writeByte((byte) (Active ? 1 : 0));
    }

    public int getVerificationStateID() {
        return VerificationStateID;
    }

    public void setVerificationStateID(int verificationStateID) {
        VerificationStateID = verificationStateID;
    }

    public int getVerificationStateMetaID() {
        return VerificationStateMetaID;
    }

    public void setVerificationStateMetaID(int verificationStateMetaID) {
        VerificationStateMetaID = verificationStateMetaID;
    }


    public boolean IsUniqueIdEditable() {
        return IsUniqueIdEditable;
    }

    public void setIsUniqueIdEditable(boolean isUniqueIdEditable) {
        IsUniqueIdEditable = isUniqueIdEditable;
    }


    public boolean IsWarrantyEditable() {
        return IsWarrantyEditable;
    }

    public void setIsWarrantyEditable(boolean isWarrantyEditable) {
        IsWarrantyEditable = isWarrantyEditable;
    }


    public boolean getDisplayWarrantyStatus() {
        return DisplayWarrantyStatus;
    }

    public void setDisplayWarrantyStatus(boolean displayWarrantyStatus) {
        DisplayWarrantyStatus = displayWarrantyStatus;
    }


    public boolean IsDOPEditable() {
        return IsDOPEditable;
    }

    public void setIsDOPEditable(boolean isDOPEditable) {
        IsDOPEditable = isDOPEditable;
    }


    public boolean getRequiresInvoiceForActivation() {
        return RequiresInvoiceForActivation;
    }

    public void setRequiresInvoiceForActivation(boolean requiresInvoiceForActivation) {
        RequiresInvoiceForActivation = requiresInvoiceForActivation;
    }


    public boolean getActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }
}
