/*
 * Describes one question that Gson maps from JSON keys such as "QuestionID" and "Answers", and
 * that passes between Android components as a Parcelable. Incoming plan dependencies split its
 * answers two ways. getIndependentAnswers only reads them. getDependentAnswers(dependencies) also
 * stores the result in each answer's isDependent flag, which the no-argument overload then reads.
 * Parcel reading and writing share one fixed field order.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionModel(
    @Expose
    @SerializedName("QuestionID")
    var questionID: Int = 0,
    @Expose
    @SerializedName("QuestionMasterID")
    var questionMasterID: Int = 0,
    @Expose
    @SerializedName("PlanID")
    var planID: Int = 0,
    @Expose
    @SerializedName("MultiSelectApplicable")
    var isMultiSelectApplicable: Boolean = false,
    @Expose
    @SerializedName("IsOptional")
    var isOptional: Boolean = false,
    @Expose
    @SerializedName("Priority")
    var priority: Int = 0,
    @Expose
    @SerializedName("Answers")
    var answers: List<QuestionAnswer>?,
    @Expose
    @SerializedName("Active")
    var isActive: Boolean = false,
    @Expose
    @SerializedName("Archived")
    var isArchived: Boolean = false,
    @Expose
    @SerializedName("CreatedDate")
    var createdDate: String?,
    @Expose
    @SerializedName("UpdatedDate")
    var updatedDate: String?,
    @Expose
    @SerializedName("Title")
    var title: String?,
    @Expose
    @SerializedName("ReviewTitle")
    var reviewTitle: String?,
    @Expose
    @SerializedName("Description")
    var description: String?,
    @Expose
    @SerializedName("CountryID")
    var countryID: Int = 0,
    @Expose
    @SerializedName("LanguageID")
    var languageID: Int = 0,
    @Expose
    @SerializedName("CanSkipNextPriority")
    var canSkipNextPriority: Boolean = true
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other or every later read shifts. Booleans come back from a single byte,
     * where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.createTypedArrayList(QuestionAnswer.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Drops an answer only if some dependency has type "QuestionAnswerID" and a
     * destinationDependencyValue equal to that answer's questionAnswerID. Other dependency types
     * are ignored. Example: answers 4 and 5 with one such dependency on 5 gives [4]. Null answers
     * give an empty list, and no isDependent flag is changed.
     */
    fun getIndependentAnswers(dependencies: List<PlanQuestionDependencies>): Collection<QuestionAnswer> {
        return this.answers?.filter { answer ->
            dependencies.filter { "QuestionAnswerID" == it.destinationDependencyType }
                .none { it.destinationDependencyValue == answer.questionAnswerID }
        } ?: emptyList()
    }

    /**
     * Overwrites isDependent on every answer, including resetting it to false where nothing
     * matches. Any later call to the no-argument overload therefore reflects this dependency list.
     * Flags are set before the filter runs, because the filter reads them.
     */
    fun getDependentAnswers(dependencies: List<PlanQuestionDependencies>): Collection<QuestionAnswer> {
        this.answers?.forEach { answer ->
            answer.isDependent = dependencies.any {
                "QuestionAnswerID" == it.destinationDependencyType && it.destinationDependencyValue == answer.questionAnswerID
            }
        }

        return getDependentAnswers()
    }

    /**
     * Uses only the stored isDependent flags, so it returns stale or default results unless the
     * overload taking dependencies ran first.
     */
    fun getDependentAnswers(): Collection<QuestionAnswer> = this.answers?.filter { it.isDependent } ?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionID)
        parcel.writeInt(questionMasterID)
        parcel.writeInt(planID)
        parcel.writeByte(if (isMultiSelectApplicable) 1 else 0)
        parcel.writeByte(if (isOptional) 1 else 0)
        parcel.writeInt(priority)
        // The typed list carries its own length, so the constructor's createTypedArrayList can
        // rebuild it with QuestionAnswer.CREATOR, including the null case.
        parcel.writeTypedList(answers)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isArchived) 1 else 0)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeString(title)
        parcel.writeString(reviewTitle)
        parcel.writeString(description)
        parcel.writeInt(countryID)
        parcel.writeInt(languageID)
        parcel.writeByte(if (canSkipNextPriority) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the creator it requires on a Parcelable. newArray
     * returns an array holding only nulls.
     */
    companion object CREATOR : Parcelable.Creator<QuestionModel> {
        override fun createFromParcel(parcel: Parcel): QuestionModel {
            return QuestionModel(parcel)
        }

        override fun newArray(size: Int): Array<QuestionModel?> {
            return arrayOfNulls(size)
        }
    }
}
