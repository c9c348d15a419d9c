/*
 * Wraps an answer list and a plan ID. The Parcel constructor reads back exactly what writeToParcel
 * writes, the list first and then the ID, so both must change together.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.QuestionAnswer;

/**
 * The answers given to one plan's customisation questions, with the plan's ID, so they can travel
 * in an intent and be attached to that plan in the purchase request.
 */
public class ParcelableQaList implements Parcelable {

    private final List<QuestionAnswer> questionAnswers;
    private final int planId;

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show in getQuestionAnswers.
     */
    public ParcelableQaList(List<QuestionAnswer> questionAnswers, int planId) {
        this.questionAnswers = questionAnswers;
        this.planId = planId;
    }

    protected ParcelableQaList(Parcel in) {
        // Rebuilds each answer through QuestionAnswer.CREATOR into a new ArrayList. A null list
        // written by writeTypedList reads back as null.
        questionAnswers = in.createTypedArrayList(QuestionAnswer.CREATOR);
        planId = in.readInt();
    }

    public static final Creator<ParcelableQaList> CREATOR = new Creator<ParcelableQaList>() {
        @Override
        public ParcelableQaList createFromParcel(Parcel in) {
            return new ParcelableQaList(in);
        }

        @Override
        public ParcelableQaList[] newArray(int size) {
            return new ParcelableQaList[size];
        }
    };

    public List<QuestionAnswer> getQuestionAnswers() {
        return questionAnswers;
    }

    public int getPlanId() {
        return planId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questionAnswers);
        dest.writeInt(planId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
