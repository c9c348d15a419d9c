/*
 * Reads a Barcode.CalendarEvent from a SafeParcelable-format parcel. The object header gives the
 * end offset; the reader then takes one field header at a time and dispatches on its field id.
 * Fields may therefore arrive in any order or be absent. Ids 2 to 6 are text, and ids 7 and 8 are
 * the start and end, read through Barcode.DateTime's CREATOR.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.CalendarEvent from the ids written by its writeToParcel.
 */
public final class CalendarEventCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.CalendarEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end offset of this object's data. The loop stops there, so
        // data that follows this object in the parcel is left unread.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String summary = null;
        String description = null;
        String location = null;
        String organizer = null;
        String status = null;
        Barcode.DateTime start = null;
        Barcode.DateTime end = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    summary = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    location = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    organizer = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    status = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    start = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.DateTime.CREATOR);
                    break;
                case 8:
                    end = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.DateTime.CREATOR);
                    break;
                default:
                    // Skipping by the size in the header lets a writer add ids without breaking
                    // this reader.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails when reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Any field that never appeared stays null here, including start and end.
        return new Barcode.CalendarEvent(summary, description, location, organizer, status, start, end);
    }
}
