/*
 * Holds one document record tied to a service request and moves it between Android components as a
 * Parcel. Values come from the full constructor or the setters; writeToParcel flattens them, and
 * CREATOR rebuilds them through the private Parcel constructor, which must read in exactly the
 * order writeToParcel writes. Only nine of the thirteen fields travel in the parcel. The four
 * Object-typed fields are left out, so they arrive null after a round trip.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumerServiceRequestDocument implements Parcelable {
    private int ConsumerServiceRequestDocumentID;
    private int ConsumerServiceRequestID;
    private String Type;
    private String FilePath;
    /**
     * FileName, MetaField, DocDetails and PendingDocID are never written to or read from the
     * parcel, so a copy rebuilt through CREATOR holds null in each of them.
     */
    private Object FileName;
    private Object MetaField;
    private boolean IsActive;
    private String Tag;
    private Object DocDetails;
    private int DocumentID;
    private Object PendingDocID;
    private String CreatedDate;
    /**
     * Parceled last, through writeBoolean and readBoolean rather than the 1/0 byte encoding
     * IsActive uses; both sides must keep the same pair of calls.
     */
    private boolean imageFilePathUpdatePending;

    /**
     * Leaves ints at 0, booleans false and all references null until the setters fill them.
     */
    public ConsumerServiceRequestDocument() {
    }

    /**
     * Takes all thirteen values, including the four Object fields that a parcel of this class does
     * not carry.
     */
    public ConsumerServiceRequestDocument(int consumerServiceRequestDocumentID, int consumerServiceRequestID, String type, String filePath, Object fileName, Object metaField, boolean isActive, String tag, Object docDetails, int documentID, Object pendingDocID, String createdDate, boolean imageFilePathUpdatePending) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
        ConsumerServiceRequestID = consumerServiceRequestID;
        Type = type;
        FilePath = filePath;
        FileName = fileName;
        MetaField = metaField;
        IsActive = isActive;
        Tag = tag;
        DocDetails = docDetails;
        DocumentID = documentID;
        PendingDocID = pendingDocID;
        CreatedDate = createdDate;
        this.imageFilePathUpdatePending = imageFilePathUpdatePending;
    }

    /**
     * Reads strictly in writeToParcel's order: int, int, string, string, byte, string, int,
     * string, boolean. A missing or moved read makes each later field take the value meant for its
     * neighbour.
     */
    private ConsumerServiceRequestDocument(Parcel in) {
        ConsumerServiceRequestDocumentID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        Type = in.readString();
        FilePath = in.readString();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        IsActive = in.readByte() != 0;
        Tag = in.readString();
        DocumentID = in.readInt();
        CreatedDate = in.readString();
        imageFilePathUpdatePending = in.readBoolean();
    }

    /**
     * The platform uses this to rebuild instances and arrays of this type from a parcel; newArray
     * only allocates slots, all of them null.
     */
    public static final Creator<ConsumerServiceRequestDocument> CREATOR = new Creator<ConsumerServiceRequestDocument>() {
        @Override
        public ConsumerServiceRequestDocument createFromParcel(Parcel in) {
            return new ConsumerServiceRequestDocument(in);
        }

        @Override
        public ConsumerServiceRequestDocument[] newArray(int size) {
            return new ConsumerServiceRequestDocument[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(ConsumerServiceRequestDocumentID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeString(Type);
        dest.writeString(FilePath);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(Tag);
        dest.writeInt(DocumentID);
        dest.writeString(CreatedDate);
        dest.writeBoolean(imageFilePathUpdatePending);
    }

    public int getConsumerServiceRequestDocumentID() {
        return ConsumerServiceRequestDocumentID;
    }

    public void setConsumerServiceRequestDocumentID(int consumerServiceRequestDocumentID) {
        ConsumerServiceRequestDocumentID = consumerServiceRequestDocumentID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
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

    public Object getFileName() {
        return FileName;
    }

    public void setFileName(Object fileName) {
        FileName = fileName;
    }

    public Object getMetaField() {
        return MetaField;
    }

    public void setMetaField(Object metaField) {
        MetaField = metaField;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public Object getDocDetails() {
        return DocDetails;
    }

    public void setDocDetails(Object docDetails) {
        DocDetails = docDetails;
    }

    public int getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public Object getPendingDocID() {
        return PendingDocID;
    }

    public void setPendingDocID(Object pendingDocID) {
        PendingDocID = pendingDocID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public boolean isImageFilePathUpdatePending() {
        return imageFilePathUpdatePending;
    }

    public void setImageFilePathUpdatePending(boolean imageFilePathUpdatePending) {
        this.imageFilePathUpdatePending = imageFilePathUpdatePending;
    }
}
