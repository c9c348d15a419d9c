/*
 * Deserializes a Barcode.Phone from a safe-parcel. createFromParcel reads fields up to the end
 * position given by the header: id 2 is the int type and id 3 is the number string, and other ids
 * are skipped. After the end check, both values go to the Phone constructor. newArray returns a
 * typed Phone array.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.Phone from the ids written by its writeToParcel.
 */
public final class PhoneCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Phone[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Without field 2 the type stays 0, and without field 3 the number stays null.
        int type = 0;
        String number = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    // readInt uses the header so the read is checked against the size the field
                    // declares.
                    type = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    number = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Ensures that the read position landed exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Barcode.Phone(type, number);
    }
}
