/*
 * Carries a plan's question list and its dependency list, which Gson reads from the "Questions"
 * and "Dependencies" JSON keys. Both lists start empty, so when Gson builds the object through the
 * no-arg constructor and a key is absent, the getter returns an empty list rather than null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlanQuestionsResponse {

    @SerializedName("Questions")
    private List<QuestionModel> questionsArrayList = new ArrayList<>();
    @SerializedName("Dependencies")
    private List<PlanQuestionDependencies> dependenciesArrayList = new ArrayList<>();

    public PlanQuestionsResponse() {
    }

    /**
     * readList appends into the two lists that already exist, in the order writeToParcel writes
     * them. Each class loader lets the elements of that list be rebuilt as their own type.
     */
    protected PlanQuestionsResponse(Parcel in) {
        in.readList(questionsArrayList, QuestionModel.class.getClassLoader());
        in.readList(dependenciesArrayList, PlanQuestionDependencies.class.getClassLoader());
    }

    public List<QuestionModel> getQuestionsArrayList() {
        return questionsArrayList;
    }

    public void setQuestionsArrayList(List<QuestionModel> questionsArrayList) {
        this.questionsArrayList = questionsArrayList;
    }

    public List<PlanQuestionDependencies> getDependenciesArrayList() {
        return dependenciesArrayList;
    }

    public void setDependenciesArrayList(List<PlanQuestionDependencies> dependenciesArrayList) {
        this.dependenciesArrayList = dependenciesArrayList;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(questionsArrayList);
        dest.writeList(dependenciesArrayList);
    }

    public int describeContents() {
        return 0;
    }
}
