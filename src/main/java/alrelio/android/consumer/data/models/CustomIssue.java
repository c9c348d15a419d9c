/*
 * Pairs a sub-category issue id with free issue text and passes the pair between Android
 * components as a Parcelable.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomIssue implements Parcelable {

    private int ProductSubCategoryIssueID;
    private String IssueText;

    public static final Creator<CustomIssue> CREATOR = new Creator<CustomIssue>() {
        @Override
        public CustomIssue createFromParcel(Parcel in) {
            return new CustomIssue(in);
        }

        @Override
        public CustomIssue[] newArray(int size) {
            return new CustomIssue[size];
        }
    };

    public CustomIssue() {
    }

    /**
     * Private, so instances come back from a Parcel only through CREATOR. It reads the int and
     * then the string, in the order writeToParcel writes them.
     */
    private CustomIssue(Parcel in) {
        ProductSubCategoryIssueID = in.readInt();
        IssueText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(ProductSubCategoryIssueID);
        dest.writeString(IssueText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getProductSubCategoryIssueID() {
        return ProductSubCategoryIssueID;
    }

    public void setProductSubCategoryIssueID(int productSubCategoryIssueID) {
        ProductSubCategoryIssueID = productSubCategoryIssueID;
    }

    public String getIssueText() {
        return IssueText;
    }

    public void setIssueText(String issueText) {
        IssueText = issueText;
    }
}
