/*
 * Holds one plan's details as read from JSON through Gson keys, and lets the object pass between
 * Android components as a Parcelable. writeToParcel flattens every property into the parcel in
 * constructor order. CREATOR.createFromParcel rebuilds the object by reading the values back in
 * exactly that order as positional constructor arguments, so the two sequences together form one
 * format. Nested SectionList and FAQData entries are written and read by their own parcel code in
 * the middle of this stream. Adding, removing or reordering a property needs the same change in
 * both the writer and the reader.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can start from these defaults. A property whose key is absent from the JSON keeps its 0,
 * empty string, false or null, while an explicit JSON null still sets it to null. FEStatus has no
 * SerializedName, so Gson matches it by its own field name.
 */
data class EnrollmentPlanDetail (

    @SerializedName("PlanID") var planID : Int? = 0,
    @SerializedName("PlanName") var planName : String? = "",
    @SerializedName("PlanType") var planType : String? = "",
    @SerializedName("Status") var status : Int? = 0,
    @SerializedName("PlanCode") var planCode : String? = "",
    @SerializedName("PlanDisplayName") var planDisplayName : String? = "",
    @SerializedName("TermsAndConditionsLink") var termsAndConditionsLink : String? = "",
    @SerializedName("AboutLink") var aboutLink : String? = "",
    @SerializedName("PlanHeader") var planHeader : String? = "",
    @SerializedName("PlanImage") var planImage : String? = "",
    @SerializedName("PlanBenefits") var planBenefits : String? = "",
    @SerializedName("PlanDescription") var planDescription : String? = "",
    @SerializedName("PlanEmailImage") var planEmailImage : String? = "",
    @SerializedName("PlanAmount") var planAmount : String? = "",
    @SerializedName("CurrencyCode") var currencyCode : String? = "",
    @SerializedName("CurrencySymbol") var currencySymbol : String? = "",
    @SerializedName("BillingDuration") var billingDuration : String? = "",
    @SerializedName("DateOfPurchase") var dateOfPurchase : String? = "",
    @SerializedName("CoverageStartDate") var coverageStartDate : String? = "",
    @SerializedName("ClaimAvailDate") var claimAvailDate : String? = "",
    @SerializedName("NextBillingDate") var nextBillingDate : String? = "",
    @SerializedName("CoolingPeriodDays") var coolingPeriodDays : Int? = 0,
    @SerializedName("GroupSoldPlanID") var groupSoldPlanID : Int? = 0,
    @SerializedName("NoOfDevicesCovered") var noOfDevicesCovered : Int? = 0,
    @SerializedName("PerClaimLimit") var perClaimLimit : Int? = 0,
    @SerializedName("AggregateClaimLimit") var aggregateClaimLimit : Int? = 0,
    @SerializedName("AvailableClaimLimit") var availableClaimLimit : Int? = 0,
    @SerializedName("Section1") var subscriptionBenefitList : ArrayList<SectionList?>? = null,
    @SerializedName("FaqList") var faqList : ArrayList<FAQData?>? = null,


    @SerializedName("IsEnrollmentPlan") var IsEnrollmentPlan : Boolean? = false,
    @SerializedName("PlanCancellationDate") var planCancellationDate : String? = null,
    @SerializedName("CancellationDaysLeft") var CancellationDaysLeft : Int? = null,
    @SerializedName("CoverageEndDate") var CoverageEndDate : String? = null,
    @SerializedName("CoverageDaysLeft") var CoverageDaysLeft : Int? = null,
    @SerializedName("GroupSoldPlanStatus") var groupSoldPlanStatus : Int? = null,
    @SerializedName("SoldPlanID") var soldPlanID : Int? = 0,
    @SerializedName("Category") var category : String? = "",
    @SerializedName("DisplayText") var DisplayText : String? = "",

    var FEStatus : String?= ""

) : Parcelable {
    // Returns 0 because none of the written values is a file descriptor or other special object.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the format: createFromParcel reads in the same sequence, and any
        // mismatch shifts every later value onto the wrong field.
        with(dest) {
            // For example, planID = 42 writes 1 then 42, while a null planID writes only 0, so the
            // reader consumes one or two ints depending on the flag.
            if (planID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(planID!!)
            }
            // Strings carry no separate flag because writeString records null itself and
            // readString returns it as null.
            writeString(planName)
            writeString(planType)
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status!!)
            }
            writeString(planCode)
            writeString(planDisplayName)
            writeString(termsAndConditionsLink)
            writeString(aboutLink)
            writeString(planHeader)
            writeString(planImage)
            writeString(planBenefits)
            writeString(planDescription)
            writeString(planEmailImage)
            writeString(planAmount)
            writeString(currencyCode)
            writeString(currencySymbol)
            writeString(billingDuration)
            writeString(dateOfPurchase)
            writeString(coverageStartDate)
            writeString(claimAvailDate)
            writeString(nextBillingDate)
            if (coolingPeriodDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coolingPeriodDays!!)
            }
            if (groupSoldPlanID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groupSoldPlanID!!)
            }
            if (noOfDevicesCovered == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(noOfDevicesCovered!!)
            }
            if (perClaimLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(perClaimLimit!!)
            }
            if (aggregateClaimLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(aggregateClaimLimit!!)
            }
            if (availableClaimLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(availableClaimLimit!!)
            }
            // A list is written as a flag, its size, then for each element a flag followed by the
            // element's own parcel data. A two-item list whose second entry is null produces 1, 2,
            // 1, the first SectionList's data, 0. An empty list writes 1 and 0 and reads back as
            // an empty list, not null.
            if (subscriptionBenefitList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subscriptionBenefitList!!.size)
                subscriptionBenefitList!!.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Write flags 0 passes no special options to the nested writer; the
                        // element's layout is defined by SectionList and must match
                        // SectionList.CREATOR on the read side.
                        it.writeToParcel(dest, 0)
                    }
                }
            }
            if (faqList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(faqList!!.size)
                faqList!!.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        it.writeToParcel(dest, 0)
                    }
                }
            }

            // When present, the Boolean takes two ints: true becomes 1, 1 and false becomes 1, 0.
            // Null becomes a single 0, so all three states survive the round trip.
            if (IsEnrollmentPlan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (IsEnrollmentPlan!!) 1 else 0)
            }

            writeString(planCancellationDate)
            if (CancellationDaysLeft == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(CancellationDaysLeft!!)
            }
            writeString(CoverageEndDate)
            if (CoverageDaysLeft == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(CoverageDaysLeft!!)
            }
            if (groupSoldPlanStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groupSoldPlanStatus!!)
            }

            if (soldPlanID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(soldPlanID!!)
            }

            writeString(category)
            writeString(DisplayText)

            // FEStatus is the last value written and must stay the last readString in
            // createFromParcel.
            writeString(FEStatus)
        }
    }

    // Android looks up a static field named CREATOR to rebuild Parcelable objects; @JvmField
    // exposes this property as that static field rather than behind a getter on the companion.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnrollmentPlanDetail> {
            // Kotlin evaluates constructor arguments left to right, so each inline readInt or
            // readString runs in parameter order, which is what ties this reader to the write
            // sequence. Each if (readInt() == 0) consumes the presence flag and reads the value
            // only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel): EnrollmentPlanDetail {
                with(parcel) {
                    return EnrollmentPlanDetail(
                        if (readInt() == 0)
                            null
                        else
                            readInt(), readString(), readString(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        readString(), readString(), readString(), readString(), readString(),
                        readString(), readString(), readString(), readString(), readString(),
                        readString(), readString(), readString(), readString(), readString(),
                        readString(), readString(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            {
                                // The size is read before the elements and also serves as the
                                // initial capacity; this@with passes the same parcel, so
                                // SectionList continues from the current read position.
                                val size = readInt()
                                ArrayList<SectionList?>(size).apply {
                                    repeat(size) {
                                        add(
                                            if (readInt() == 0)
                                                null
                                            else
                                                SectionList.CREATOR.createFromParcel(this@with)
                                        )
                                    }
                                }
                            },
                        if (readInt() == 0)
                            null
                        else
                            {
                                // Same layout as the section list: the size, then a presence flag
                                // for each FAQData entry, with FAQData.CREATOR consuming each
                                // entry's data from the shared parcel.
                                val size = readInt()
                                ArrayList<FAQData?>(size).apply {
                                    repeat(size) {
                                        add(
                                            if (readInt() == 0)
                                                null
                                            else
                                                FAQData.CREATOR.createFromParcel(this@with)
                                        )
                                    }
                                }
                            }, if (readInt() == 0)
                            null
                        else readInt() != 0, readString(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(), readString(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),
                        if (readInt() == 0)
                            null
                        else
                            readInt(),readString()
                        ,readString(),
                        readString()
                    )
                }
            }

            // Returns an array of the requested length filled with nulls, for callers that
            // unparcel arrays of this type.
            override fun newArray(size: Int): Array<EnrollmentPlanDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
