/*
 * Holds one answer option of a question, filled from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, so a new field has to go in at the same place in both. The span
 * and isDependent fields carry no Gson annotations. getDependendencies picks out the dependency
 * rules whose source is this answer's ID.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionAnswer(
    @SerializedName("QuestionAnswerID") @Expose var questionAnswerID: Int = 0,
    @SerializedName("QuestionID") @Expose var questionID: Int = 0,
    @SerializedName("AnswerMasterID") @Expose var answerMasterID: Int = 0,
    @SerializedName("DisplayValue") @Expose var displayValue: String?,
    @SerializedName("OptionValue") @Expose var optionValue: String?,
    @SerializedName("LanguageID") @Expose var languageID: Int = 0,
    @SerializedName("MultiplePriceApplicable") @Expose var isMultiplePriceApplicable: Boolean = false,
    @SerializedName("CountryID") @Expose var countryID: Int = 0,
    @SerializedName("Active") @Expose var isActive: Boolean = false,
    @SerializedName("Archived") @Expose var isArchived: Boolean = false,
    @SerializedName("CreatedDate") @Expose var createdDate: String?,
    @SerializedName("UpdatedDate") @Expose var updatedDate: String?,
    @SerializedName("OptionPrice") @Expose var optionPrice: Double = 0.0,
    @SerializedName("OptionCostID") @Expose var optionCostID: Int = 0,
    @SerializedName("OptionGroupID") @Expose var optionGroupID: Int = 0,
    @SerializedName("CurrencyID") @Expose var currencyID: Int = 0,
    @SerializedName("OptionType") @Expose var optionType: String?,
    var span: Int = 0,
    var isDependent: Boolean = false
) : Parcelable {

  /**
   * Reads values in exactly the order writeToParcel writes them, and any nonzero byte becomes
   * true. Moving one read shifts every later field onto the wrong value.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt(),
      parcel.readByte() != 0.toByte(),
      parcel.readInt(),
      parcel.readByte() != 0.toByte(),
      parcel.readByte() != 0.toByte(),
      parcel.readString(),
      parcel.readString(),
      parcel.readDouble(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString(),
      parcel.readInt(),
      parcel.readByte() != 0.toByte()) {}

  override fun equals(other: Any?): Boolean {
    // An Int argument matches when it equals questionAnswerID, so an answer with ID 7 equals 7.
    // Any other argument falls back to Any.equals, which compares references.
    return if (other is Int) other == questionAnswerID else super.equals(other)
  }

  override fun toString(): String {
    // Prefers displayValue, then optionValue, and uses the default object string only when both
    // are null.
    return displayValue ?: optionValue ?: super.toString()
  }

  /**
   * Keeps only rules whose sourceDependencyType is the literal "QuestionAnswerID" and whose
   * sourceDependencyValue equals this answer's ID, and a null list gives an empty list. With ID
   * 12, a rule of that type with value 12 is kept, while one with value 13 or of another type is
   * dropped.
   */
  fun getDependendencies(dependencies: List<PlanQuestionDependencies>?): List<PlanQuestionDependencies> {
    if (dependencies != null) {
      val dependenciesList = ArrayList<PlanQuestionDependencies>()
      for (dependency in dependencies) {
        if ("QuestionAnswerID" == dependency.sourceDependencyType && dependency.sourceDependencyValue == questionAnswerID) {
          dependenciesList.add(dependency)
        }
      }
      return dependenciesList
    }
    return emptyList()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(questionAnswerID)
    parcel.writeInt(questionID)
    parcel.writeInt(answerMasterID)
    parcel.writeString(displayValue)
    parcel.writeString(optionValue)
    parcel.writeInt(languageID)
    // Booleans are written as 1 or 0 bytes to match the byte reads in the Parcel constructor.
    parcel.writeByte(if (isMultiplePriceApplicable) 1 else 0)
    parcel.writeInt(countryID)
    parcel.writeByte(if (isActive) 1 else 0)
    parcel.writeByte(if (isArchived) 1 else 0)
    parcel.writeString(createdDate)
    parcel.writeString(updatedDate)
    parcel.writeDouble(optionPrice)
    parcel.writeInt(optionCostID)
    parcel.writeInt(optionGroupID)
    parcel.writeInt(currencyID)
    parcel.writeString(optionType)
    parcel.writeInt(span)
    parcel.writeByte(if (isDependent) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR because Android looks for a static field of that name to rebuild parcelled
   * answers and arrays of them.
   */
  companion object CREATOR : Parcelable.Creator<QuestionAnswer> {
    override fun createFromParcel(parcel: Parcel): QuestionAnswer {
      return QuestionAnswer(parcel)
    }

    override fun newArray(size: Int): Array<QuestionAnswer?> {
      return arrayOfNulls(size)
    }
  }


}
