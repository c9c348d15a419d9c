/*
 * Describes one input field of a device-details form. It holds the field key, the current value,
 * labels, a type, and validation settings: allowed starting strings, valid lengths, a regex, a
 * maximum input length, and mandatory and editable flags. The string constants give type names
 * such as Text, Date and Number, plus two validation patterns. Instances start empty and are
 * filled with setters. They travel as a Parcelable whose constructor reads seventeen values in the
 * order writeToParcel writes them.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class DeviceDetailField implements Parcelable {

    /**
     * Source-retained marker annotations with no members; the compiler discards them, so they have
     * no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldTypes {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldVisibilities {}

    /**
     * Type names are kept as plain strings. NUMBER ("Number") and NUMERIC ("Numeric") are two
     * distinct values, as are TEXT and ALPHANUMERIC.
     */
    public static final String TEXT = "Text";
    public static final String CLICKABLE = "Clickable";
    public static final String DATE = "Date";
    public static final String AUTOCOMPLETE = "AutoComplete";
    public static final String ALPHANUMERIC = "AlphaNumeric";
    public static final String NUMBER = "Number";
    public static final String NUMERIC = "Numeric";
    public static final String BOOL = "Bool";
    public static final String GSX = "GSX";
    public static final String DIVIDER = "Divider";

    public static final String REGEX = "Regex";

    /**
     * Character-class patterns ending in $. TAG_NAME_REGEX accepts runs of any characters except <
     * and >, and ADDRESS_REGEX is built from letters, digits, space and a set of punctuation
     * marks.
     */
    public static final String TAG_NAME_REGEX = "[^<>]*$";
    public static final String ADDRESS_REGEX = "[A-Za-z0-9-!@#$%^&*()',:;./ ]*$";

    private String Field;
    private String Value;
    private String DisplayText;
    private String PlaceHolderText;
    private String FieldDescription;
    private String Type;
    private ArrayList<String> BeginsWith;
    /**
     * An array rather than a min/max pair, so it can list several separate accepted lengths;
     * createIntArray returns null when a null array was written.
     */
    private int[] ValidLength;
    private boolean Editable;
    private boolean Mandatory;
    private String ValidationErrorMsg;
    private boolean IsFutureDateAllowed;
    private boolean IsHidden;
    private String regexValue;
    private int displayOrder;
    private int maxInputLength;
    /**
     * Public, unlike the other fields, so callers can set it directly as well as through
     * setDisplayCharLength.
     */
    public boolean displayCharLength;
    
    public DeviceDetailField() {
    }

    /**
     * Mirrors writeToParcel value for value. Each boolean is read from a single byte, where any
     * nonzero byte means true, so reordering either side shifts every following value.
     */
    protected DeviceDetailField(Parcel in) {
        Field = in.readString();
        Value = in.readString();
        DisplayText = in.readString();
        PlaceHolderText = in.readString();
        FieldDescription = in.readString();
        Type = in.readString();
        BeginsWith = in.createStringArrayList();
        ValidLength = in.createIntArray();
        Editable = in.readByte() != 0;
        Mandatory = in.readByte() != 0;
        ValidationErrorMsg = in.readString();
        IsFutureDateAllowed = in.readByte() != 0;
        IsHidden = in.readByte() != 0;
        regexValue = in.readString();
        displayOrder = in.readInt();
        maxInputLength = in.readInt();
        displayCharLength = in.readByte() != 0;
    }

    public static final Creator<DeviceDetailField> CREATOR = new Creator<DeviceDetailField>() {
        @Override
        public DeviceDetailField createFromParcel(Parcel in) {
            return new DeviceDetailField(in);
        }

        @Override
        public DeviceDetailField[] newArray(int size) {
            return new DeviceDetailField[size];
        }
    };

    public String getField() {
        return Field;
    }

    public void setField(String field) {
        Field = field;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public String getPlaceHolderText() {
        return PlaceHolderText;
    }

    public void setPlaceHolderText(String placeHolderText) {
        PlaceHolderText = placeHolderText;
    }

    public String getFieldDescription() {
        return FieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        FieldDescription = fieldDescription;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public ArrayList<String> getBeginsWith() {
        return BeginsWith;
    }

    public void setBeginsWith(ArrayList<String> beginsWith) {
        BeginsWith = beginsWith;
    }

    public int[] getValidLength() {
        return ValidLength;
    }

    public void setValidLength(int[] validLength) {
        ValidLength = validLength;
    }

    public boolean isEditable() {
        return Editable;
    }

    public void setEditable(boolean editable) {
        Editable = editable;
    }

    public boolean isMandatory() {
        return Mandatory;
    }

    public void setMandatory(boolean mandatory) {
        Mandatory = mandatory;
    }

    public String getValidationErrorMsg() {
        return ValidationErrorMsg;
    }

    public void setValidationErrorMsg(String validationErrorMsg) {
        ValidationErrorMsg = validationErrorMsg;
    }

    public boolean isFutureDateAllowed() {
        return IsFutureDateAllowed;
    }

    public void setFutureDateAllowed(boolean futureDateAllowed) {
        IsFutureDateAllowed = futureDateAllowed;
    }

    public boolean isHidden() {
        return IsHidden;
    }

    public void setHidden(boolean hidden) {
        IsHidden = hidden;
    }

    public String getRegexValue() {
        return regexValue;
    }

    public void setRegexValue(String regexValue) {
        this.regexValue = regexValue;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }



    /**
     * Defaults to 0 when it is never set or is absent from the source; this class gives 0 no
     * special meaning.
     */
    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public boolean isDisplayCharLength() {
        return displayCharLength;
    }

    public void setDisplayCharLength(boolean displayCharLength) {
        this.displayCharLength = displayCharLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seventeen values in the order the Parcel constructor reads them; a change to
        // one list must be made to the other.
        dest.writeString(Field);
        dest.writeString(Value);
        dest.writeString(DisplayText);
        dest.writeString(PlaceHolderText);
        dest.writeString(FieldDescription);
        dest.writeString(Type);
        dest.writeStringList(BeginsWith);
        dest.writeIntArray(ValidLength);
        dest.writeByte((byte) (Editable ? 1 : 0));
        dest.writeByte((byte) (Mandatory ? 1 : 0));
        dest.writeString(ValidationErrorMsg);
        dest.writeByte((byte) (IsFutureDateAllowed ? 1 : 0));
        dest.writeByte((byte) (IsHidden ? 1 : 0));
        dest.writeString(regexValue);
        dest.writeInt(displayOrder);
        dest.writeInt(maxInputLength);
        dest.writeByte((byte) (displayCharLength ? 1 : 0));
    }
}
