/*
 * Reads a Barcode.DateTime from a SafeParcelable parcel by looping over field headers up to the
 * object's end offset and dispatching on each id. Ids 2 to 7 are the integer year-to-seconds
 * parts, id 8 is the UTC flag and id 9 is the raw text. Fields may come in any order, and unknown
 * ids are skipped by the size in their header.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.DateTime from the ids written by its writeToParcel.
 */
public final class DateTimeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.DateTime[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent ids leave 0, false or null. E.g. a parcel holding only id 9 yields all-zero date
        // parts, utc false and the raw text.
        int year = 0;
        int month = 0;
        int day = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        boolean utc = false;
        String rawValue = null;
        // Each pass consumes one field, so the position advances until it reaches the end offset.
        // A repeated id keeps its last value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    year = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    month = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    day = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 5:
                    hours = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 6:
                    minutes = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 7:
                    seconds = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 8:
                    utc = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 9:
                    rawValue = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails when the reads did not end exactly at the offset the header gave.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Barcode.DateTime(year, month, day, hours, minutes, seconds, utc, rawValue);
    }
}
