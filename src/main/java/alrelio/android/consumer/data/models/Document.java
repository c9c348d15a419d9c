/*
 * Describes one file tied to a service request, with two int IDs and four strings, and carries it
 * between components as a Parcel. The Parcel constructor is the only constructor and must read the
 * two ints and then the four strings in the order writeToParcel writes them. Setters replace
 * fields without checks, so null strings are kept and are parceled as null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable{
    /**
     * Both IDs are plain ints that default to 0, and neither is validated.
     */
    private int ConsumerServiceRequestDocumentID;
    private int ConsumerServiceRequestID;
    private String FileName;
    private String MetaField;
    private String Type;
    private String FilePath;

    /**
     * Any change to the field list must be made here and in writeToParcel together, or every later
     * field reads the wrong value.
     */
    protected Document(Parcel in) {
        ConsumerServiceRequestDocumentID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        FileName = in.readString();
        MetaField = in.readString();
        Type = in.readString();
        FilePath = in.readString();
    }

    /**
     * Android uses this to unparcel; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ConsumerServiceRequestDocumentID);
        parcel.writeInt(ConsumerServiceRequestID);
        parcel.writeString(FileName);
        parcel.writeString(MetaField);
        parcel.writeString(Type);
        parcel.writeString(FilePath);
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getMetaField() {
        return MetaField;
    }

    public void setMetaField(String metaField) {
        MetaField = metaField;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getConsumerServiceRequestDocumentID() {
        return ConsumerServiceRequestDocumentID;
    }

    public void setConsumerServiceRequestDocumentID(int consumerServiceRequestDocumentID) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
    }
}
