/*
 * Holds support contact details: a contact name, a name, and arrays of emails, email IDs and
 * contact numbers. It is carried as a Parcelable. Its only constructor reads from a Parcel in the
 * order ContactName, Name, Email, EmailID, ContactNumber, and writeToParcel uses the same order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportInfo implements Parcelable {
    public static final Parcelable.Creator<SupportInfo> CREATOR = new Parcelable.Creator<SupportInfo>() {
        @Override
        public SupportInfo createFromParcel(Parcel source) {
            return new SupportInfo(source);
        }

        @Override
        public SupportInfo[] newArray(int size) {
            return new SupportInfo[size];
        }
    };
    private String ContactName;
    private String[] Email;
    private String[] ContactNumber;
    private String Name;
    private String[] EmailID;

    protected SupportInfo(Parcel in) {
        this.ContactName = in.readString();
        this.Name = in.readString();
        // createStringArray returns null for an array written as null, so each array getter may
        // return null.
        this.Email = in.createStringArray();
        this.EmailID = in.createStringArray();
        this.ContactNumber = in.createStringArray();
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String[] getEmail() {
        return Email;
    }

    public void setEmail(String[] email) {
        Email = email;
    }

    public String[] getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String[] contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String[] getEmailID() {
        return EmailID;
    }

    public void setEmailID(String[] emailID) {
        EmailID = emailID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two strings before the three arrays, the same order the Parcel constructor
        // reads them.
        dest.writeString(this.ContactName);
        dest.writeString(this.Name);
        dest.writeStringArray(this.Email);
        dest.writeStringArray(this.EmailID);
        dest.writeStringArray(this.ContactNumber);
    }
}
