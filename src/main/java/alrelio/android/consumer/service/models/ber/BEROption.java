/*
 * Parcelable holder for one option's display text and flags plus a list of description lines, with
 * plain getters and setters. The only constructor is private and reads a Parcel, so in the shown
 * code new instances come only from CREATOR. writeToParcel and that constructor must walk the nine
 * fields in the same order with the same types. A field added, moved or retyped on one side only
 * shifts every later read.
 */
package alrelio.android.consumer.service.models.ber;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BEROption implements Parcelable {
    private String Title;
    private String SectionHeading;
    private String SectionDescription;
    private boolean IsButton;
    private boolean AllowAction;
    private String NextAction;
    private boolean ShowDescriptionList;
    /**
     * May be null; writeStringList and createStringArrayList carry a null list through as null.
     */
    private ArrayList<String> DescriptionListDetails;
    private boolean ShowDocument;

    private BEROption(Parcel in) {
        Title = in.readString();
        SectionHeading = in.readString();
        SectionDescription = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and reading treats any
        // nonzero byte as true.
        IsButton = in.readByte() != 0;
        AllowAction = in.readByte() != 0;
        NextAction = in.readString();
        ShowDescriptionList = in.readByte() != 0;
        DescriptionListDetails = in.createStringArrayList();
        ShowDocument = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(SectionHeading);
        dest.writeString(SectionDescription);
        dest.writeByte((byte) (IsButton ? 1 : 0));
        dest.writeByte((byte) (AllowAction ? 1 : 0));
        dest.writeString(NextAction);
        dest.writeByte((byte) (ShowDescriptionList ? 1 : 0));
        // Written as a string list, which is the form createStringArrayList in the constructor
        // expects.
        dest.writeStringList(DescriptionListDetails);
        dest.writeByte((byte) (ShowDocument ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<BEROption> CREATOR = new Creator<BEROption>() {
        @Override
        public BEROption createFromParcel(Parcel in) {
            return new BEROption(in);
        }

        @Override
        public BEROption[] newArray(int size) {
            // Used to size arrays when a parcel holds several BEROption values; every slot starts
            // null.
            return new BEROption[size];
        }
    };

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSectionHeading() {
        return SectionHeading;
    }

    public void setSectionHeading(String sectionHeading) {
        SectionHeading = sectionHeading;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public void setSectionDescription(String sectionDescription) {
        SectionDescription = sectionDescription;
    }

    public boolean isButton() {
        return IsButton;
    }

    public void setButton(boolean button) {
        IsButton = button;
    }

    public boolean isAllowAction() {
        return AllowAction;
    }

    public void setAllowAction(boolean allowAction) {
        AllowAction = allowAction;
    }

    public String getNextAction() {
        return NextAction;
    }

    public void setNextAction(String nextAction) {
        NextAction = nextAction;
    }

    public boolean isShowDescriptionList() {
        return ShowDescriptionList;
    }

    public void setShowDescriptionList(boolean showDescriptionList) {
        ShowDescriptionList = showDescriptionList;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this option.
     */
    public ArrayList<String> getDescriptionListDetails() {
        return DescriptionListDetails;
    }

    public void setDescriptionListDetails(ArrayList<String> descriptionListDetails) {
        DescriptionListDetails = descriptionListDetails;
    }

    public boolean isShowDocument() {
        return ShowDocument;
    }

    public void setShowDocument(boolean showDocument) {
        ShowDocument = showDocument;
    }
}
