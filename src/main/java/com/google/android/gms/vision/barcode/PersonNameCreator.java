/*
 * Deserializes a Barcode.PersonName from a safe-parcel. The header gives the end position, and the
 * loop reads string fields until it reaches that position. Ids 2 to 8 fill, in order, the
 * formatted name, first, last, middle, prefix, pronunciation and suffix, and other ids are
 * skipped. The seven values are then passed to the constructor in that same order.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.PersonName from the ids written by its writeToParcel.
 */
public final class PersonNameCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.PersonName[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Every part starts as null, so a name written with only some fields (say ids 2 and 3)
        // comes back with the other five parts null.
        String formattedName = null;
        String first = null;
        String last = null;
        String middle = null;
        String prefix = null;
        String pronunciation = null;
        String suffix = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // The id alone picks the target, so fields may arrive in any order. A repeated id
            // overwrites the earlier value, and the last one read wins.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    formattedName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    first = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    last = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    middle = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    prefix = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    pronunciation = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    suffix = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if reading did not end exactly at the header's end position, which catches a field
        // length that disagrees with the object length.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The argument order must match the constructor's parameter order. Swapping two of these
        // strings would compile but would silently mix up the name parts.
        return new Barcode.PersonName(formattedName, first, last, middle, prefix, pronunciation, suffix);
    }
}
