/*
 * Rebuilds a Barcode from a parcel by reading tagged fields until the object's end, then passing
 * the decoded values to the full Barcode constructor. Ids 2 to 17 match those used by
 * Barcode.writeToParcel. Nested payloads are handed to each payload class's CREATOR, which reads
 * its own sub-record. Fields absent from the parcel keep the defaults set before the loop.
 */
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Implements the raw Parcelable.Creator type, so both methods return Object and Object[] rather
 * than typed values.
 */
public final class BarcodeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends, taken from its header.
        // The loop below stops there.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults (null, 0 and false) stand for any field the writer left out, such as a
        // null string written with the omit flag.
        String rawValue = null;
        String displayValue = null;
        Point[] cornerPoints = null;
        Barcode.Email email = null;
        Barcode.Phone phone = null;
        Barcode.Sms sms = null;
        Barcode.Wifi wifi = null;
        Barcode.UrlBookmark urlBookmark = null;
        Barcode.GeoPoint geoPoint = null;
        Barcode.CalendarEvent calendarEvent = null;
        Barcode.ContactInfo contactInfo = null;
        Barcode.DriverLicense driverLicense = null;
        byte[] rawBytes = null;
        int valueFormat = 0;
        int format = 0;
        boolean isValid = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    format = SafeParcelReader.readInt(parcel, readHeader);
                    // Inside the switch, continue jumps straight to the next loop test, which has
                    // the same effect break would have here.
                    continue;
                case 3:
                    rawValue = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 4:
                    displayValue = SafeParcelReader.createString(parcel, readHeader);
                    continue;
                case 5:
                    valueFormat = SafeParcelReader.readInt(parcel, readHeader);
                    continue;
                case 6:
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, readHeader, Point.CREATOR);
                    continue;
                case 7:
                    // Each nested payload is read through its class's CREATOR. That CREATOR parses
                    // its own header and stops at its own end, leaving the position at the next
                    // field of this Barcode.
                    email = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.Email.CREATOR);
                    continue;
                case 8:
                    phone = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.Phone.CREATOR);
                    continue;
                case 9:
                    sms = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.Sms.CREATOR);
                    continue;
                case 10:
                    wifi = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.Wifi.CREATOR);
                    continue;
                case 11:
                    urlBookmark = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.UrlBookmark.CREATOR);
                    continue;
                case 12:
                    geoPoint = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.GeoPoint.CREATOR);
                    continue;
                case 13:
                    calendarEvent = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.CalendarEvent.CREATOR);
                    continue;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.ContactInfo.CREATOR);
                    continue;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.DriverLicense.CREATOR);
                    continue;
                case 16:
                    rawBytes = SafeParcelReader.createByteArray(parcel, readHeader);
                    continue;
                case 17:
                    isValid = SafeParcelReader.readBoolean(parcel, readHeader);
                    continue;
                default:
                    // Unknown ids are skipped by their recorded size, so a parcel from a writer
                    // with extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    continue;
            }
        }
        // Fails if reading did not stop exactly at the object's end, for example when a field
        // overran it, instead of returning a Barcode.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The argument order must match the Barcode constructor. The int pair and the String pair
        // would both compile even if swapped.
        return new Barcode(format, rawValue, displayValue, valueFormat, cornerPoints, email, phone, sms, wifi, urlBookmark, geoPoint, calendarEvent, contactInfo, driverLicense, rawBytes, isValid);
    }
}
