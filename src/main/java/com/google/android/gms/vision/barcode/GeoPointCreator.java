/*
 * Deserializes a Barcode.GeoPoint from a safe-parcel. createFromParcel reads the object header to
 * learn where this object's bytes end, then walks the tagged fields up to that point: field id 2
 * sets latitude, id 3 sets longitude, and any other id is skipped. newArray supplies the typed
 * array that the Parcelable machinery asks for.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds Barcode.GeoPoint from the ids written by its writeToParcel.
 */
public final class GeoPointCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Both coordinates start at 0.0, so a parcel that lacks field 2 or 3 gives 0.0 for that
        // coordinate instead of failing.
        double latitude = 0.0d;
        double longitude = 0.0d;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                default:
                    // Skipping unknown ids lets a parcel written with extra fields still be read;
                    // only ids 2 and 3 carry data here.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the end position taken from the header, so a
        // field whose length overran the object is not accepted silently.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Barcode.GeoPoint(latitude, longitude);
    }
}
