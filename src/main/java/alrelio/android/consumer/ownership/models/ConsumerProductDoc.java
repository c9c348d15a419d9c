/*
 * Describes a document attached to a consumer product: its IDs, type, file path, name and URL,
 * display name, active flag, creation date and two integer flags. Gson maps these from the JSON
 * keys in the SerializedName annotations. An instance can be built from a Parcel through CREATOR,
 * copied from an AttachFile, or created empty and filled with setters. writeToParcel and the
 * Parcel constructor must handle the eleven fields in the same order and with the same types,
 * because a Parcel holds no field names.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.models.AttachFile;

public class ConsumerProductDoc implements Parcelable {

    @SerializedName(value = "ConsumerProductDocumentID")
    private int consumerProductDocumentID;

    @SerializedName(value = "ConsumerProductID")
    private int consumerProductID;

    @SerializedName(value = "Type")
    private String type;

    @SerializedName(value = "FilePath")
    private String filePath;

    @SerializedName(value = "FileName")
    private String fileName;

    @SerializedName(value = "FileUrl")
    private String fileUrl;

    @SerializedName(value = "DisplayName")
    private String displayName;

    @SerializedName(value = "IsActive")
    private boolean isActive;

    @SerializedName(value = "CreatedDate")
    private String createdDate;

    /**
     * Stored as an int rather than a boolean, so it keeps whatever number the JSON sends; this
     * class enforces no range on it.
     */
    @SerializedName(value = "IsIdentificationDocument")
    private int isIdentificationDocument;

    @SerializedName(value = "NudgeID")
    private int nudgeId;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field on
     * only one side would shift every later read onto the wrong value.
     */
    protected ConsumerProductDoc(Parcel in) {
        consumerProductDocumentID = in.readInt();
        consumerProductID = in.readInt();
        type = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        fileUrl = in.readString();
        displayName = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isActive = in.readByte() != 0;
        createdDate = in.readString();
        isIdentificationDocument = in.readInt();
        nudgeId = in.readInt();
    }

    /**
     * Copies the fields an AttachFile shares and always marks the document active. fileUrl,
     * displayName and nudgeId are not taken from the file, so they stay null, null and 0 until a
     * setter is called.
     */
    public ConsumerProductDoc(AttachFile file) {
        consumerProductDocumentID = file.getConsumerProductDocumentID();
        consumerProductID = file.getConsumerProductID();
        type = file.getType();
        filePath = file.getFilePath();
        fileName = file.getFileName();
        isActive = true;
        createdDate = file.getCreatedDate();
        isIdentificationDocument = file.getIsIdentificationDocument();
    }

    /**
     * Leaves every field at its Java default (0, null or false), for callers that fill it through
     * setters.
     */
    public ConsumerProductDoc() {
    }

    public static final Creator<ConsumerProductDoc> CREATOR = new Creator<ConsumerProductDoc>() {
        @Override
        public ConsumerProductDoc createFromParcel(Parcel in) {
            return new ConsumerProductDoc(in);
        }

        @Override
        public ConsumerProductDoc[] newArray(int size) {
            return new ConsumerProductDoc[size];
        }
    };

    public void setConsumerProductDocumentID(int consumerProductDocumentID) {
        this.consumerProductDocumentID = consumerProductDocumentID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setIsIdentificationDocument(int isIdentificationDocument) {
        this.isIdentificationDocument = isIdentificationDocument;
    }

    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public String getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getIsIdentificationDocument() {
        return isIdentificationDocument;
    }

    public int getNudgeId() {
        return nudgeId;
    }

    public void setNudgeId(int nudgeId) {
        this.nudgeId = nudgeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout that the protected constructor reads back; keep
        // the two lists in step.
        dest.writeInt(consumerProductDocumentID);
        dest.writeInt(consumerProductID);
        dest.writeString(type);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(displayName);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(createdDate);
        dest.writeInt(isIdentificationDocument);
        dest.writeInt(nudgeId);
    }
}
