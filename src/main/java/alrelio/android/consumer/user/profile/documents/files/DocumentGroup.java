/*
 * Carries one group of profile documents, read from JSON through the Gson field names and passed
 * between Android components as a Parcelable. A Parcel holds no names, only a sequence of values,
 * so the parcel constructor and writeToParcel must keep the same field order.
 */
package alrelio.android.consumer.user.profile.documents.files;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocumentGroup implements Parcelable {

    @SerializedName("DocumentType")
    private String documentType = "Other";

    @SerializedName("HelpText")
    private String helpText;
    @SerializedName("Documents")
    private ArrayList<DocumentItem> documents = null;
    @SerializedName("DocumentID")
    private int documentId;
    @SerializedName("DocumentUrl")
    private String documentUrl;
    @SerializedName("DocumentExtension")
    private String documentExtension;
    @SerializedName("AllowMoreAddition")
    private boolean allowMoreAddition ;


    public static final Creator<DocumentGroup> CREATOR = new Creator<DocumentGroup>() {
        public DocumentGroup createFromParcel(Parcel in) {
            return new DocumentGroup(in);
        }

        public DocumentGroup[] newArray(int size) {
            return new DocumentGroup[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: two strings, the flag byte, the item list,
     * the id, then two strings.
     */
    protected DocumentGroup(Parcel in) {
        documentType = in.readString();
        helpText = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false.
        allowMoreAddition = in.readByte() != 0;
        // A null list written by writeTypedList comes back as null, so documents may still be null
        // after unparceling.
        documents = in.createTypedArrayList(DocumentItem.CREATOR);
        documentId = in.readInt();
        documentUrl = in.readString();
        documentExtension = in.readString();
    }

    public DocumentGroup() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentType);
        dest.writeString(helpText);
        dest.writeByte((byte) (allowMoreAddition ? 1 : 0));
        dest.writeTypedList(documents);
        dest.writeInt(documentId);
        dest.writeString(documentUrl);
        dest.writeString(documentExtension);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public ArrayList<DocumentItem> getDocuments() {
        return documents;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }
}
