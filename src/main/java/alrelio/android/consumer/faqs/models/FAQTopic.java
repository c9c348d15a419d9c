/*
 * Holds one FAQ topic: a name, an image URL and the list of its questions, all parcelable so a
 * topic can travel between components. writeToParcel writes the name, then the image URL, then the
 * questions as a typed list. The private Parcel constructor reads them back in that order,
 * rebuilding each question through FAQQuestion.CREATOR. Because of this, any question's expanded
 * state is lost when the topic is parcelled.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FAQTopic implements Parcelable {


    public static final String TYPE = "FAQTopic";
    private String Name;
    private String ImageUrl;
    /**
     * Starts as an empty list for topics made with the name constructor, so getContent returns a
     * list that can be added to right away.
     */
    private ArrayList<FAQQuestion> Content = new ArrayList<>();

    private FAQTopic(Parcel in) {
        Name = in.readString();
        ImageUrl = in.readString();
        // Replaces the default list; if a null list was written, Android's createTypedArrayList
        // gives null here.
        Content = in.createTypedArrayList(FAQQuestion.CREATOR);

    }

    public FAQTopic(String Name) {
        this.Name = Name;
    }

    public static final Creator<FAQTopic> CREATOR = new Creator<FAQTopic>() {
        @Override
        public FAQTopic createFromParcel(Parcel in) {
            return new FAQTopic(in);
        }

        @Override
        public FAQTopic[] newArray(int size) {
            return new FAQTopic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(ImageUrl);
        dest.writeTypedList(Content);

    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public ArrayList<FAQQuestion> getContent() {
        return Content;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this topic.
     */
    public void setContent(ArrayList<FAQQuestion> content) {
        Content = content;
    }
}
