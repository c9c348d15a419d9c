/*
 * Holds one uploaded document record as Gson maps it from JSON, and parcels all thirteen fields so
 * the record can be rebuilt from a Parcel. Every field goes out through writeValue and back
 * through readValue, so the CREATOR must read the fields in the same order writeToParcel writes
 * them.
 */
package alrelio.android.consumer.user.profile.documents.files;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentItem implements Parcelable {

    @SerializedName("DocumentID")
    private int documentId;
    @SerializedName("ButtonText")
    private String buttonText;
    @SerializedName("UserDocumentID")
    private int userDocumentId;
    @SerializedName("ContentType")
    private String contentType;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("Url")
    private String url;
    @SerializedName("UserReferenceID")
    private int userReferenceId;
    @SerializedName("UserReferenceType")
    private String userReferenceType;
    /**
     * Active and Archived arrive as ints, not booleans, and are parceled as Integers like the ids.
     */
    @SerializedName("Active")
    private int active;
    @SerializedName("Archived")
    private int archived;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("UpdatedDate")
    private String updatedDate;

    /**
     * The class declares no parcel constructor, so the CREATOR builds the object with the implicit
     * no-arg constructor and fills the fields one by one.
     */
    public static final Creator<DocumentItem> CREATOR = new Creator<DocumentItem>() {
        @Override
        public DocumentItem createFromParcel(Parcel in) {
            DocumentItem instance = new DocumentItem();
            // readValue returns a boxed Integer, which the cast unboxes.
            // int.class.getClassLoader() is null, which is enough because Integer and String come
            // from the boot class loader.
            instance.documentId = ((int) in.readValue((int.class.getClassLoader())));
            instance.buttonText = ((String) in.readValue((String.class.getClassLoader())));
            instance.userDocumentId = ((int) in.readValue((int.class.getClassLoader())));
            instance.contentType = ((String) in.readValue((String.class.getClassLoader())));
            instance.filePath = ((String) in.readValue((String.class.getClassLoader())));
            instance.fileName = ((String) in.readValue((String.class.getClassLoader())));
            instance.url = ((String) in.readValue((String.class.getClassLoader())));
            instance.userReferenceId = ((int) in.readValue((int.class.getClassLoader())));
            instance.userReferenceType = ((String) in.readValue((String.class.getClassLoader())));
            instance.active = ((int) in.readValue((int.class.getClassLoader())));
            instance.archived = ((int) in.readValue((int.class.getClassLoader())));
            instance.createdDate = ((String) in.readValue((String.class.getClassLoader())));
            instance.updatedDate = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public DocumentItem[] newArray(int size) {
            return new DocumentItem[size];
        }
    };

    public int getDocumentId() {
        return documentId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getUserDocumentId() {
        return userDocumentId;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each value with a type tag, so ints are autoboxed and stored as
        // Integer and strings may be null. readValue uses that tag to rebuild the same type.
        dest.writeValue(documentId);
        dest.writeValue(buttonText);
        dest.writeValue(userDocumentId);
        dest.writeValue(contentType);
        dest.writeValue(filePath);
        dest.writeValue(fileName);
        dest.writeValue(url);
        dest.writeValue(userReferenceId);
        dest.writeValue(userReferenceType);
        dest.writeValue(active);
        dest.writeValue(archived);
        dest.writeValue(createdDate);
        dest.writeValue(updatedDate);
    }
}
