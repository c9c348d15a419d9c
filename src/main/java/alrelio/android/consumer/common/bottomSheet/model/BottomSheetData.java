/*
 * Carries the texts and integers for one bottom-sheet entry and lets Android pass it between
 * components as a Parcel. Callers fill it through the no-argument constructor and the setters. The
 * system rebuilds it through CREATOR, which calls the Parcel constructor, and that constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package alrelio.android.consumer.common.bottomSheet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetData implements Parcelable {

    /**
     * The Parcelable contract requires this factory; newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<BottomSheetData> CREATOR = new Creator<BottomSheetData>() {
        @Override
        public BottomSheetData createFromParcel(Parcel in) {
            return new BottomSheetData(in);
        }

        @Override
        public BottomSheetData[] newArray(int size) {
            return new BottomSheetData[size];
        }
    };
    private int kind;
    private String title;
    private String subtitle;
    private String hint;
    private String summary;
    private String detail;
    private String note;
    private int index;
    /**
     * A newly constructed instance reports -1 here, and only the Parcel constructor replaces that
     * value.
     */
    private int selectedIndex = -1;

    public BottomSheetData() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Reads in the same sequence writeToParcel writes: kind, title, subtitle, hint, selectedIndex,
     * index, summary, detail, note. Moving one read shifts every later value into the wrong field;
     * for example, swapping the two int reads would exchange index and selectedIndex.
     */
    protected BottomSheetData(Parcel in) {
        kind = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        hint = in.readString();
        selectedIndex = in.readInt();
        index = in.readInt();
        summary = in.readString();
        detail = in.readString();
        note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(hint);
        dest.writeInt(selectedIndex);
        dest.writeInt(index);
        dest.writeString(summary);
        dest.writeString(detail);
        dest.writeString(note);
    }


    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public String getHint() {
        return hint;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
