/*
 * Holds one FAQ entry (name, URL, description) plus an expanded/collapsed UI flag, and lets
 * Android pass it between components through a Parcel. writeToParcel writes the three strings in
 * the order name, URL, description, and the Parcel constructor reads them back in that same order,
 * so the two must always change together. The expanded flag is not written, so a copy rebuilt from
 * a Parcel always starts collapsed.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FAQQuestion implements Parcelable {
    public static final String TYPE = "FAQQuestion";
    private boolean isExpanded = false;
    private String Name, Url;
    private String Description;

    /**
     * Leaves every string null and the entry collapsed until the setters fill it in.
     */
    public FAQQuestion() {

    }

    /**
     * Public, so it can be called directly, but it is normally reached through CREATOR when
     * Android unparcels an entry.
     */
    public FAQQuestion(Parcel in) {
        Name = in.readString();
        Url = in.readString();
        Description = in.readString();

    }

    public static final Creator<FAQQuestion> CREATOR = new Creator<FAQQuestion>() {
        @Override
        public FAQQuestion createFromParcel(Parcel in) {
            return new FAQQuestion(in);
        }

        @Override
        public FAQQuestion[] newArray(int size) {
            return new FAQQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(Name);
        dest.writeString(Url);
        dest.writeString(Description);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
