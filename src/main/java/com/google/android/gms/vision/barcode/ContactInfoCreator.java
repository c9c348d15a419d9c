/*
 * Rebuilds a Barcode.ContactInfo from a parcel, reading fields 2 to 8 in any order. The name,
 * phones, emails and addresses are handed to their own CREATORs. Absent fields stay null.
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ContactInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position of this object; the loop reads headers until the position reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Barcode.Address2[] addresses = null;
        String[] urls = null;
        Barcode.Email[] emails = null;
        Barcode.Phone[] phones = null;
        String title = null;
        String organization = null;
        Barcode.PersonName personName = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    personName = SafeParcelReader.createParcelable(parcel, readHeader, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    organization = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    title = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    // Each element of the typed arrays is parsed in turn by Phone.CREATOR,
                    // Email.CREATOR or AddressCreator, each consuming its own nested record.
                    phones = SafeParcelReader.createTypedArray(parcel, readHeader, Barcode.Phone.CREATOR);
                    break;
                case 6:
                    emails = SafeParcelReader.createTypedArray(parcel, readHeader, Barcode.Email.CREATOR);
                    break;
                case 7:
                    urls = SafeParcelReader.createStringArray(parcel, readHeader);
                    break;
                case 8:
                    addresses = SafeParcelReader.createTypedArray(parcel, readHeader, Barcode.Address2.CREATOR);
                    break;
                default:
                    // Unrecognised ids are skipped by size, so extra fields from another writer do
                    // not break decoding.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if reading ended anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes the name first, then organization and title, matching field ids 2
        // to 4 rather than the declaration order of the variables above.
        return new Barcode.ContactInfo(personName, organization, title, phones, emails, urls, addresses);
    }
}
