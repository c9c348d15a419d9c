/*
 * Rebuilds a Barcode.Address2 from a parcel, reading the type from field 2 and the address lines
 * from field 3, in whatever order they appear. A field missing from the parcel keeps its default:
 * 0 for the type and null for the lines.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Address2[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String[] addressLines = null;
        // validateObjectHeader returned the position where this object ends, and the loop reads
        // tagged fields until it gets there. Unknown ids are skipped, so a parcel with extra
        // fields still decodes. ensureAtEnd then checks that reading stopped exactly at that end.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    addressLines = SafeParcelReader.createStringArray(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Barcode.Address2(type, addressLines);
    }
}
