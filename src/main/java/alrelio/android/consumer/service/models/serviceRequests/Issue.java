/*
 * Describes one reported product issue: its ID, raw text, display text, level, category and
 * frequency, plus isSelected and span, which hold selection and layout state. Every field is
 * parceled, including isSelected and span, so a selection made in one component survives when the
 * issue is handed on through a Parcel, for example inside ConsumerServiceRequest's Issues list.
 * getDisplayText picks the best available text from three fields.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Issue implements Parcelable {

    private int ProductSubCategoryIssueID;
    private String Issue;
    private String IssueText;
    private String DisplayText;
    private int IssueLevel;
    private String Category;
    private int FrequentIssue;

    private boolean isSelected;
    private int span;

    public Issue() {}

    /**
     * Sets only Issue, so getDisplayText returns this string until DisplayText or IssueText is
     * given a non-empty value.
     */
    public Issue(String issue) {
        this.Issue = issue;
    }

    /**
     * Reads fields in the order writeToParcel writes them; the two must change together or later
     * values land in the wrong fields.
     */
    protected Issue(Parcel in) {
        ProductSubCategoryIssueID = in.readInt();
        Issue = in.readString();
        IssueText = in.readString();
        DisplayText = in.readString();
        IssueLevel = in.readInt();
        Category = in.readString();
        FrequentIssue = in.readInt();
        isSelected = in.readByte() != 0;
        span = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductSubCategoryIssueID);
        dest.writeString(Issue);
        dest.writeString(IssueText);
        dest.writeString(DisplayText);
        dest.writeInt(IssueLevel);
        dest.writeString(Category);
        dest.writeInt(FrequentIssue);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(span);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Issue> CREATOR = new Creator<Issue>() {
        @Override
        public Issue createFromParcel(Parcel in) {
            return new Issue(in);
        }

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }
    };

    public int getProductSubCategoryIssueID() {
        return ProductSubCategoryIssueID;
    }

    public void setProductSubCategoryIssueID(int productSubCategoryIssueID) {
        ProductSubCategoryIssueID = productSubCategoryIssueID;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    /**
     * Returns the raw IssueText, which may be null, unlike getDisplayText.
     */
    public String getIssueText() {
        return IssueText;
    }

    /**
     * Falls back from DisplayText to IssueText to Issue, skipping null or empty values, and
     * returns "" rather than null when all three are empty. For example, DisplayText "" and
     * IssueText "No power" gives "No power".
     */
    public String getDisplayText() {
        if(!TextUtils.isEmpty(DisplayText))
            return DisplayText;

        if(!TextUtils.isEmpty(IssueText))
            return IssueText;

        if(!TextUtils.isEmpty(Issue))
            return Issue;

        return "";
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public void setIssueText(String issueText) {
        IssueText = issueText;
    }

    public int getIssueLevel() {
        return IssueLevel;
    }

    public void setIssueLevel(int issueLevel) {
        IssueLevel = issueLevel;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public int getFrequentIssue() {
        return FrequentIssue;
    }

    public void setFrequentIssue(int frequentIssue) {
        FrequentIssue = frequentIssue;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
