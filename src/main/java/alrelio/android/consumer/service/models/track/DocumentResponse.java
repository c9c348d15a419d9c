/*
 * Holds one document record for a service request and carries it between Android components as a
 * Parcelable. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them: eight scalar fields, then the typed list of ConsumerServiceRequestDocument entries, then
 * the nested DocumentGroup. Getters and setters expose every field.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.user.profile.documents.files.DocumentGroup;

public class DocumentResponse implements Parcelable {

    private int PendingDocID;
    private int ConsumerServiceRequestID;
    private int DocumentID;
    private String SubmitBy;
    private int IsPendingDocument;
    private String Remark;
    private String UpdatedDate;
    private String CreatedDate;
    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands off
     * to the private Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DocumentResponse> CREATOR = new Creator<DocumentResponse>() {
        public DocumentResponse createFromParcel(Parcel source) {
            return new DocumentResponse(source);
        }

        public DocumentResponse[] newArray(int size) {
            return new DocumentResponse[size];
        }
    };


    /**
     * Each read must match writeToParcel in type and position, because a misplaced read shifts
     * every later value. The list and document fields are declared further down, but their
     * initializers run before this body, so the values read here are kept.
     */
    private DocumentResponse(Parcel parcel) {
        PendingDocID = parcel.readInt();
        ConsumerServiceRequestID = parcel.readInt();
        DocumentID = parcel.readInt();
        SubmitBy = parcel.readString();
        IsPendingDocument = parcel.readInt();
        Remark = parcel.readString();
        UpdatedDate = parcel.readString();
        CreatedDate = parcel.readString();
        // A list written as null comes back as null, not as an empty list.
        consumerServicerequestDocuments = parcel.createTypedArrayList(ConsumerServiceRequestDocument.CREATOR);
        // The DocumentGroup class loader lets the parcel build the nested object from the class
        // name stored by writeParcelable. A null document reads back as null.
        document=  parcel.readParcelable(DocumentGroup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PendingDocID);
        dest.writeInt(this.ConsumerServiceRequestID);
        dest.writeInt(this.DocumentID);
        dest.writeString(this.SubmitBy);
        dest.writeInt(this.IsPendingDocument);
        dest.writeString(this.Remark);
        dest.writeString(this.UpdatedDate);
        dest.writeString(this.CreatedDate);
        dest.writeTypedList(this.consumerServicerequestDocuments);
        dest.writeParcelable(this.document, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the ints at 0, the strings and the document null, and the document list empty.
     */
    public DocumentResponse() {
    }

    private ArrayList<ConsumerServiceRequestDocument> consumerServicerequestDocuments=new ArrayList<>();

    private DocumentGroup document;


    public int getPendingDocID() {
        return PendingDocID;
    }

    public void setPendingDocID(int PendingDocID) {
        this.PendingDocID = PendingDocID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int ConsumerServiceRequestID) {
        this.ConsumerServiceRequestID = ConsumerServiceRequestID;
    }

    public int getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(int DocumentID) {
        this.DocumentID = DocumentID;
    }

    public String getSubmitBy() {
        return SubmitBy;
    }

    public void setSubmitBy(String SubmitBy) {
        this.SubmitBy = SubmitBy;
    }

    public int getIsPendingDocument() {
        return IsPendingDocument;
    }

    public void setIsPendingDocument(int IsPendingDocument) {
        this.IsPendingDocument = IsPendingDocument;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String UpdatedDate) {
        this.UpdatedDate = UpdatedDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object and in the next
     * writeToParcel.
     */
    public ArrayList<ConsumerServiceRequestDocument> getConsumerServicerequestDocuments() {
        return consumerServicerequestDocuments;
    }

    public void setConsumerServicerequestDocuments(ArrayList<ConsumerServiceRequestDocument> brandDictionaries) {
        this.consumerServicerequestDocuments = brandDictionaries;
    }

    public DocumentGroup getDocument() {
        return document;
    }

    public void setDocument(DocumentGroup document) {
        this.document = document;
    }
}
