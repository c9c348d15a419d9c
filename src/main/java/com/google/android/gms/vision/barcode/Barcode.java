/*
 * Models one decoded barcode, and the structured payloads it can carry, as parcelable value
 * objects. Barcode holds the format codes, the raw and display text, the corner points, the raw
 * bytes, a validity flag and one reference per payload kind; each kind is a nested class. Every
 * class writes itself with SafeParcelWriter as numbered fields between beginObjectHeader and
 * finishObjectHeader. Its CREATOR rebuilds it and must map each number back to the same field.
 * ContactInfo nests PersonName, Phone, Email and Address2, and CalendarEvent nests two DateTime
 * values, so these are written as sub-records inside their parent's record.
 */
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Barcode extends AbstractSafeParcelable {
    /**
     * BarcodeCreator reads back field ids 2 to 17 as they are written below. If an id changes on
     * one side but not the other, that field falls back to its default when read.
     */
    public static final Creator<Barcode> CREATOR = new BarcodeCreator();
    public static final int CODE_128 = 1;
    public static final int QR_CODE = 256;
    public String displayValue;
    public Email email;
    public int format;
    public CalendarEvent calendarEvent;
    public ContactInfo contactInfo;
    public DriverLicense driverLicense;
    public Point[] cornerPoints;
    public boolean isValid;
    public GeoPoint geoPoint;
    public Phone phone;
    public byte[] rawBytes;
    public String rawValue;
    public Sms sms;
    public int valueFormat;
    public UrlBookmark urlBookmark;
    public Wifi wifi;
    
    /**
     * Leaves every reference null, both format ints at 0 and isValid false. BarcodeCreator uses
     * the same values for fields that are absent from a parcel.
     */
    public Barcode() {
    }

    /**
     * BarcodeCreator passes its decoded values in exactly this order. format and valueFormat are
     * both int, and rawValue and displayValue are both String, so swapping either pair still
     * compiles and silently exchanges the values.
     */
    public Barcode( int format, String rawValue, String displayValue, int valueFormat,
                    Point[] cornerPoints, Email email, Phone phone, Sms sms,
                    Wifi wifi, UrlBookmark urlBookmark, GeoPoint geoPoint, CalendarEvent calendarEvent,
                    ContactInfo contactInfo, DriverLicense driverLicense, byte[] rawBytes, boolean isValid) {
        this.format = format;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.displayValue = displayValue;
        this.valueFormat = valueFormat;
        this.cornerPoints = cornerPoints;
        this.isValid = isValid;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.urlBookmark = urlBookmark;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    /**
     * Each value is tagged with its id, and the reader dispatches on the id rather than the
     * position. The write order can therefore change freely, but the ids must stay in step with
     * BarcodeCreator.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header position that finishObjectHeader needs in order to
        // record the object's size. The reader's validateObjectHeader uses that size to find where
        // this object ends.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.format);
        // With the last argument false, a null string writes no field at all, so the reader keeps
        // its null default.
        SafeParcelWriter.writeString(parcel, 3, this.rawValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.displayValue, false);
        SafeParcelWriter.writeInt(parcel, 5, this.valueFormat);
        // Each Point is written with the same flags. A null array is omitted, just like a null
        // string.
        SafeParcelWriter.writeTypedArray(parcel, 6, this.cornerPoints, flags, false);
        // Each payload's own writeToParcel runs inside this field and produces a nested record
        // with its own header, which that payload's CREATOR reads back. A null payload is omitted.
        SafeParcelWriter.writeParcelable(parcel, 7, this.email, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.phone, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.sms, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.wifi, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.urlBookmark, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 16, this.rawBytes, false);
        // Unlike the nullable fields, field 17 is written even when isValid is false, as are the
        // int fields 2 and 5.
        SafeParcelWriter.writeBoolean(parcel, 17, this.isValid);
        // Must run last: it patches the size into the header reserved at the start, covering every
        // field written in between.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Seven name strings, written as fields 2 to 8. A null part is simply absent from the parcel.
     */
    public static class PersonName extends AbstractSafeParcelable {
        public static final Creator<PersonName> CREATOR = new PersonNameCreator();
        public String first;
        public String formattedName;
        public String last;
        public String middle;
        public String prefix;
        public String pronunciation;
        public String suffix;

        public PersonName() {
        }

        /**
         * Parameters come in parcel order, with the formatted name first, not in field declaration
         * order. All seven are String, so a misordered call still compiles.
         */
        public PersonName(String formattedName, String first, String last, String middle, String prefix, String pronunciation, String suffix) {
            this.formattedName = formattedName;
            this.first = first;
            this.last = last;
            this.middle = middle;
            this.prefix = prefix;
            this.pronunciation = pronunciation;
            this.suffix = suffix;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.formattedName, false);
            SafeParcelWriter.writeString(parcel, 3, this.first, false);
            SafeParcelWriter.writeString(parcel, 4, this.last, false);
            SafeParcelWriter.writeString(parcel, 5, this.middle, false);
            SafeParcelWriter.writeString(parcel, 6, this.prefix, false);
            SafeParcelWriter.writeString(parcel, 7, this.pronunciation, false);
            SafeParcelWriter.writeString(parcel, 8, this.suffix, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * A contact card whose person name, phones, emails and addresses are nested parcelables.
     * ContactInfoCreator reads fields 2 to 8 back with the same meaning.
     */
    public static class ContactInfo extends AbstractSafeParcelable {
        public static final Creator<ContactInfo> CREATOR = new ContactInfoCreator();
        public Address2[] addresses;
        public Email[] emails;
        public PersonName name;
        public String organization;
        public Phone[] phones;
        public String title;
        public String[] urls;

        public ContactInfo() {
        }

        /**
         * The person argument is stored in name. The arrays are assigned by reference, so later
         * changes to a passed array show through this object.
         */
        public ContactInfo(PersonName person, String organization, String title, Phone[] phones, Email[] emails, String[] urls, Address2[] addresses) {
            this.name = person;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            // PersonName becomes a sub-record. When name is null the field is left out, and the
            // reader yields null for it.
            SafeParcelWriter.writeParcelable(parcel, 2, this.name, flags, false);
            SafeParcelWriter.writeString(parcel, 3, this.organization, false);
            SafeParcelWriter.writeString(parcel, 4, this.title, false);
            // A typed array writes a full record for each element, so every Phone, Email and
            // Address2 keeps all of its fields.
            SafeParcelWriter.writeTypedArray(parcel, 5, this.phones, flags, false);
            SafeParcelWriter.writeTypedArray(parcel, 6, this.emails, flags, false);
            SafeParcelWriter.writeStringArray(parcel, 7,this.urls, false);
            SafeParcelWriter.writeTypedArray(parcel, 8, this.addresses, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Five strings in fields 2 to 6, followed by start and end as nested DateTime records in
     * fields 7 and 8.
     */
    public static class CalendarEvent extends AbstractSafeParcelable {
        public static final Creator<CalendarEvent> CREATOR = new CalendarEventCreator();
        public DateTime end;
        public String location;
        public String description;
        public String organizer;
        public DateTime start;
        public String status;
        public String summary;

        public CalendarEvent() {
        }

        /**
         * The order summary, description, location, organizer, status matches the write order. All
         * five are String, so a swap compiles silently.
         */
        public CalendarEvent(String summary, String description, String location, String organizer, String status, DateTime start, DateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Same header bracketing as Barcode.writeToParcel. The two DateTime sub-records are
            // counted inside this object's recorded size.
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.summary, false);
            SafeParcelWriter.writeString(parcel, 3, this.description, false);
            SafeParcelWriter.writeString(parcel, 4, this.location, false);
            SafeParcelWriter.writeString(parcel, 5, this.organizer, false);
            SafeParcelWriter.writeString(parcel, 6, this.status, false);
            SafeParcelWriter.writeParcelable(parcel, 7, this.start, flags, false);
            SafeParcelWriter.writeParcelable(parcel, 8, this.end, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Two doubles, always written as fields 2 and 3, so an unset point travels as 0.0, 0.0 rather
     * than being absent.
     */
    public static class GeoPoint extends AbstractSafeParcelable {
        public static final Creator<GeoPoint> CREATOR = new GeoPointCreator();
        public double latitude;
        public double longitude;

        public GeoPoint() {
        }

        public GeoPoint(double lat, double lng) {
            latitude = lat;
            longitude = lng;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeDouble(parcel, 2, this.latitude);
            SafeParcelWriter.writeDouble(parcel, 3, this.longitude);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * The date and time parts are kept as separate ints in fields 2 to 7, next to the utc flag and
     * the source text. No range check is done on any part, so whatever is set is written
     * unchanged.
     */
    public static class DateTime extends AbstractSafeParcelable {
        public static final Creator<DateTime> CREATOR = new DateTimeCreator();
        public int day;
        public int hours;
        public int minutes;
        public int month;
        public String rawValue;
        public int seconds;
        public boolean utc;
        public int year;

        public DateTime() {
        }

        /**
         * The parameter order year, month, day, hours, minutes, seconds equals the field id order
         * 2 to 7. Six adjacent ints make a transposed call easy to miss.
         */
        public DateTime(int year, int month, int day, int hours, int minutes, int seconds, boolean utc, String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.utc = utc;
            this.rawValue = rawValue;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.year);
            SafeParcelWriter.writeInt(parcel, 3, this.month);
            SafeParcelWriter.writeInt(parcel, 4, this.day);
            SafeParcelWriter.writeInt(parcel, 5, this.hours);
            SafeParcelWriter.writeInt(parcel, 6, this.minutes);
            SafeParcelWriter.writeInt(parcel, 7, this.seconds);
            SafeParcelWriter.writeBoolean(parcel, 8, this.utc);
            SafeParcelWriter.writeString(parcel, 9, this.rawValue, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Title in field 2 and url in field 3; each is omitted when null.
     */
    public static class UrlBookmark extends AbstractSafeParcelable {
        public static final Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
        public String title;
        public String url;

        public UrlBookmark() {
        }

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.title, false);
            SafeParcelWriter.writeString(parcel, 3, this.url, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }


    /**
     * The phone number goes to field 2 and the message to field 3, matching the constructor's
     * argument order.
     */
    public static class Sms extends AbstractSafeParcelable {
        public static final Creator<Sms> CREATOR = new SmsCreator();
        public String message;
        public String phoneNumber;

        public Sms() {
        }

        public Sms(String phone, String msg) {
            phoneNumber = phone;
            message = msg;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.phoneNumber, false);
            SafeParcelWriter.writeString(parcel, 3, this.message, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * The int type is always written as field 2, even when it is 0. The number string in field 3
     * is left out when null.
     */
    public static class Phone extends AbstractSafeParcelable {
        public static final Creator<Phone> CREATOR = new PhoneCreator();
        public String number;
        public int type;

        public Phone() {
        }

        public Phone(int type, String phone) {
            this.type = type;
            number = phone;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            SafeParcelWriter.writeString(parcel, 3, this.number, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * The type is written as field 2, then address, subject and body as fields 3 to 5, in the same
     * order as the constructor's parameters.
     */
    public static class Email extends AbstractSafeParcelable {
        public static final Creator<Email> CREATOR = new EmailCreator();
        public String address;
        public String body;
        public String subject;
        public int type;

        public Email() {
        }

        public Email(int type, String addr, String subj, String body) {
            this.type = type;
            address = addr;
            subject = subj;
            this.body = body;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            SafeParcelWriter.writeString(parcel, 3, this.address, false);
            SafeParcelWriter.writeString(parcel, 4, this.subject, false);
            SafeParcelWriter.writeString(parcel, 5, this.body, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }


    /**
     * AddressCreator is its CREATOR and reads exactly these two ids: 2 for the type and 3 for the
     * lines. Both files must change together.
     */
    public static class Address2 extends AbstractSafeParcelable {
        public static final Creator<Address2> CREATOR = new AddressCreator();
        public String[] addressLines;
        public int type;

        public Address2() {
        }

        public Address2(int type, String[] addr) {
            this.type = type;
            addressLines = addr;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            // A null lines array is left out, and AddressCreator then yields null for it. An empty
            // array is written and read back as empty.
            SafeParcelWriter.writeStringArray(parcel, 3, this.addressLines, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * SSID in field 2, password in field 3, then the int encryptionType in field 4, which is
     * always written.
     */
    public static class Wifi extends AbstractSafeParcelable {
        public static final Creator<Wifi> CREATOR = new WifiCreator();
        public int encryptionType;
        public String password;
        public String ssid;

        public Wifi() {
        }

        /**
         * The encryption type comes last and is named type here; it is stored in encryptionType.
         */
        public Wifi(String ssid, String password, int type) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = type;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.ssid, false);
            SafeParcelWriter.writeString(parcel, 3, this.password, false);
            SafeParcelWriter.writeInt(parcel, 4, this.encryptionType);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Fourteen strings written as fields 2 to 15, in the same order as both the field list and the
     * constructor's parameters.
     */
    public static class DriverLicense extends AbstractSafeParcelable {
        public static final Creator<DriverLicense> CREATOR = new DriverLicenseCreator();
        public String addressCity;
        public String addressState;
        public String addressStreet;
        public String addressZip;
        public String birthDate;
        public String documentType;
        public String expiryDate;
        public String firstName;
        public String gender;
        public String issueDate;
        public String issuingCountry;
        public String lastName;
        public String licenseNumber;
        public String middleName;

        public DriverLicense() {
        }

        /**
         * Every parameter is a String, so the compiler cannot catch two arguments passed in
         * swapped positions. Callers must follow this exact order.
         */
        public DriverLicense(String addressCity, String addressState, String addressStreet, String addressZip, String birthDate, String documentType, String expiryDate, String firstName, String gender, String issueDate, String issuingCountry, String lastName, String licenseNumber, String middleName) {
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressStreet = addressStreet;
            this.addressZip = addressZip;
            this.birthDate = birthDate;
            this.documentType = documentType;
            this.expiryDate = expiryDate;
            this.firstName = firstName;
            this.gender = gender;
            this.issueDate = issueDate;
            this.issuingCountry = issuingCountry;
            this.lastName = lastName;
            this.licenseNumber = licenseNumber;
            this.middleName = middleName;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.addressCity, false);
            SafeParcelWriter.writeString(parcel, 3, this.addressState, false);
            SafeParcelWriter.writeString(parcel, 4, this.addressStreet, false);
            SafeParcelWriter.writeString(parcel, 5, this.addressZip, false);
            SafeParcelWriter.writeString(parcel, 6, this.birthDate, false);
            SafeParcelWriter.writeString(parcel, 7, this.documentType, false);
            SafeParcelWriter.writeString(parcel, 8, this.expiryDate, false);
            SafeParcelWriter.writeString(parcel, 9, this.firstName, false);
            SafeParcelWriter.writeString(parcel, 10, this.gender, false);
            SafeParcelWriter.writeString(parcel, 11, this.issueDate, false);
            SafeParcelWriter.writeString(parcel, 12, this.issuingCountry, false);
            SafeParcelWriter.writeString(parcel, 13, this.lastName, false);
            SafeParcelWriter.writeString(parcel, 14, this.licenseNumber, false);
            SafeParcelWriter.writeString(parcel, 15, this.middleName, false);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }
}
