/*
 * Deserializes a Barcode.Wifi from a safe-parcel. The header gives the end position, and the loop
 * reads id 2 as the SSID, id 3 as the password and id 4 as the int encryption type, skipping any
 * other id. Once the end position is confirmed, the three values go to the Wifi constructor as
 * SSID, password, type. newArray supplies a typed Wifi array.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.Wifi from the ids written by its writeToParcel.
 */
public final class WifiCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Wifi[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String ssid = null;
        String password = null;
        // The encryption type defaults to 0 when field 4 is absent, while SSID and password
        // default to null.
        int encryptionType = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    ssid = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    password = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    encryptionType = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Rejects the parcel if the last read did not finish exactly at the header's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Barcode.Wifi(ssid, password, encryptionType);
    }
}
