/*
 * Describes one document attached to a consumer profile as Gson reads it from JSON: three integer
 * ids tie it to the consumer and to a document, and the path, file name and type strings describe
 * the stored file. It has only accessors and no logic.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A document stored on the consumer profile.
 */
public class ConsumerDocument {

    /**
     * The int ids stay 0 when their keys are missing, so a 0 cannot be told apart from an absent
     * id.
     */
    @SerializedName("ConsumerDocumentID")
    private int consumerDocumentID;

    @SerializedName("ConsumerID")
    private int consumerID;

    @SerializedName("DocumentID")
    private int documentID;

    @SerializedName("FilePath")
    private String filePath;

    @SerializedName("FileName")
    private String fileName;

    @SerializedName("Type")
    private String type;

    public ConsumerDocument() {
    }

    public int getConsumerDocumentID() {
        return consumerDocumentID;
    }

    public void setConsumerDocumentID(int consumerDocumentID) {
        this.consumerDocumentID = consumerDocumentID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public int getDocumentID() {
        return documentID;
    }

    public void setDocumentID(int documentID) {
        this.documentID = documentID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
