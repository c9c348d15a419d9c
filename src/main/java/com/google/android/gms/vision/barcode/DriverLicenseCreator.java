/*
 * Reads a Barcode.DriverLicense from a SafeParcelable parcel. The object header gives the end
 * offset, and each field header's id picks which of the fourteen strings, ids 2 to 15, receives
 * the value. Fields may come in any order, missing ids stay null and unknown ids are skipped. A
 * final check confirms that reading stopped exactly at the end.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.DriverLicense from the ids written by its writeToParcel.
 */
public final class DriverLicenseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.DriverLicense[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This offset bounds the loop, so fields of a following object in the same parcel are not
        // read into this one.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String addressCity = null;
        String addressState = null;
        String addressStreet = null;
        String addressZip = null;
        String birthDate = null;
        String documentType = null;
        String expiryDate = null;
        String firstName = null;
        String gender = null;
        String issueDate = null;
        String issuingCountry = null;
        String lastName = null;
        String licenseNumber = null;
        String middleName = null;
        // Each pass reads one header and then that field's payload, so the position moves forward
        // every time until the end offset.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    addressCity = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    addressState = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    addressStreet = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    addressZip = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    birthDate = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    documentType = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    expiryDate = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 9:
                    firstName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 10:
                    gender = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 11:
                    issueDate = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 12:
                    issuingCountry = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 13:
                    lastName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 14:
                    licenseNumber = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 15:
                    middleName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped by the size in their header, so the values after
                    // them stay aligned.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails when the reads overran or stopped short of the end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The arguments follow ids 2 to 15 in order. Swapping two of these strings would still
        // compile but would put values under the wrong names.
        return new Barcode.DriverLicense(addressCity, addressState, addressStreet, addressZip, birthDate, documentType, expiryDate, firstName, gender, issueDate, issuingCountry, lastName, licenseNumber, middleName);
    }
}
