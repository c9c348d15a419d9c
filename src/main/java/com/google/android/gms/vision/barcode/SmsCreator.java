/*
 * Deserializes a Barcode.Sms from a safe-parcel. createFromParcel walks the fields up to the end
 * position from the header: id 2 is the phone number and id 3 is the message body, both strings,
 * and any other id is skipped. It checks that reading ended at that position and then builds the
 * Sms. newArray gives a typed Sms array.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.Sms from the ids written by its writeToParcel.
 */
public final class SmsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Sms[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings default to null, so an SMS code that carries no body yields a null message.
        String phoneNumber = null;
        String message = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    phoneNumber = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    message = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws when the final position differs from the header's end, which rejects a malformed
        // field length.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Barcode.Sms(phoneNumber, message);
    }
}
