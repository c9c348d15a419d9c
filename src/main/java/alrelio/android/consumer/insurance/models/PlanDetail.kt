/*
 * Holds one insurance plan record as Gson maps it from JSON keys, and lets it travel between
 * Android components as a Parcelable. A few getters pick a display value by falling back from one
 * field to another, or turn a null field into 0 or false for the PlanItem interface. Two plans
 * count as equal when they share a sold plan ID, or a plan ID when the sold plan ID is 0, and
 * hashCode uses the same key. The secondary constructor and writeToParcel must read and write
 * every field in the same order, so a new field must be added at the same position in both.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import alrelio.android.consumer.data.models.ClaimConfigurations
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.payment.models.Invoice
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction
import alrelio.android.consumer.util.AppConfigHelper

/**
 * Every property is nullable and has a default, so Gson can leave any key out of the JSON, and
 * Kotlin callers can build a plan with only the arguments they name. The data class still
 * generates copy, toString and componentN from all of these properties, but equals and hashCode
 * below replace the generated ones.
 */
data class PlanDetail(

        @SerializedName("PlanID")
        var planID: Int?= 0,

        @SerializedName("SoldPlanID")
        var soldPlanID: Int? = 0,

        @SerializedName("consumerProductID")
        var consumerProductID: Int? = 0,

        @SerializedName("PlanCode")
        var planCode: String? = null,

        @SerializedName("PlanPriceID")
        var planPriceID: Int? = 0,

        @SerializedName("Group")
        var group: Int? = 0,

        @SerializedName("NoOfRepairsAllowed")
        var noOfRepairsAllowed: Int? = 0,

        @SerializedName("NoOfRepairsUsed")
        var noOfRepairsUsed: Int? = 0,

        @SerializedName("PlanActivationCode")
        var planActivationCode: String? = null,

        @SerializedName("PlanName")
        var planName: String? = null,

        @SerializedName("PlanType")
        var planType: String? = null,

        @SerializedName("Active")
        var isActive: Boolean? = false,

        @SerializedName("Archived")
        var isArchived: Boolean? = false,

        @SerializedName("CreatedDate")
        var createdDate: String? = null,

        @SerializedName("PlanDisplayName")
        var planDisplayName: String? = null,

        @SerializedName("PlanDisplayInformation")
        var planDisplayInformation: String? = null,

        @SerializedName("PlanHeader")
        var planHeader: String? = null,

        @SerializedName("PlanImage")
        var planImage: String? = null,

        @SerializedName("GroupThumbNailImage")
        var groupThumbNailImage: String? = null,

        @SerializedName("PlanDescription")
        var mPlanDescription: String? = null,

        @SerializedName("PlanBenefits")
        var planBenefits: String? = null,

        @SerializedName("PlanPrice")
        var planPrice: Double? = 0.0,

        @SerializedName("planAmount")
        var planAmount: Double? = 0.0,

        @SerializedName("CountryID")
        var mCountryID: Int? = 0,

        @SerializedName("CurrencyID")
        var currencyID: Int? = 0,

        @SerializedName("CurrencyCode")
        var currencyCode: String? = null,

        @SerializedName("PlanValidity")
        var planValidity: String? = null,

        @SerializedName("ValidityDate")
        var validityDate: String? = null,

        @SerializedName("TermsAndConditionsLink")
        var termsAndConditionsLink: String? = null,

        @SerializedName("Status")
        var status: Int? = 0,

        @SerializedName("AboutLink")
        var aboutLink: String? = null,

        @SerializedName("InsurerName")
        var insurerName: String? = null,

        @SerializedName("BrokerName")
        var brokerName: String? = null,

        @SerializedName("DistributorName")
        var distributorName: String? = null,

        @SerializedName("ResellerName")
        var resellerName: String? = null,

        @SerializedName("invoiceInstructions")
        var invoiceInstructions: String? = null,

        @SerializedName("InvoiceAmount")
        var invoiceAmount: Invoice? = null,

        @SerializedName("GroupIndex")
        var groupIndex: Int? = 0,

        @SerializedName("PlanConfig")
        var planConfig: PlanConfig? = null,

        @SerializedName("DateOfPurchase")
        var dateOfPurchase: String? = null,

        @SerializedName("AllowPlanCreation")
        var isAllowPlanCreation: Boolean? = false,

        @SerializedName("HideDialog")
        var isHideDialog: Boolean? = false,

        @SerializedName("RequiresInvoiceForClaim")
        var isRequiresInvoiceForClaim: Boolean? = true,

        @SerializedName("selectionStatus")
        var selectionStatus: Int? = 0,

        @SerializedName("validationStatus")
        var validationStatus: Int? = 0,

        @SerializedName("PriceDifference")
        var priceDifference: Double? =0.0,

        @SerializedName("ChangeStatus")
        var changeStatus: Int? = 0,

        @SerializedName("PlanReferenceID")
        var planReferenceID: Int? = 0,

        @SerializedName("Title")
        var title: String? = null,

        @SerializedName("DescriptionText")
        var descriptionText: String? = null,

        @SerializedName("ButtonText")
        var buttonText: String? = null,

        @SerializedName("AlternatePlanHeader")
        var alternatePlanHeader: String? = null,

        @SerializedName("AlternatePlanDisplayName")
        var mAlternatePlanDisplayName: String? = null,

        @SerializedName("AlternatePlanDescription")
        var alternatePlanDescription: String? = null,

        @SerializedName("soldPlanCoverages")
        var soldPlanCoverages: List<SoldPlanCoverageDetails>? = null,

        @SerializedName("SkipClaimApproval")
        var isSkipClaimApproval: Boolean?= false,

        @SerializedName("RestrictInvoice")
        var isRestrictInvoice: Boolean?= false,

        @SerializedName("claimIntro")
        var claimIntro: ArrayList<ClaimIntroduction>? = null,

        @SerializedName("ClaimForm")
        var claimForm : ClaimConfigurations?= null,

        @SerializedName("Answers")
        var customPlanAnswers: List<List<QuestionAnswer>?>? = null,

        @SerializedName("PlanPriceArray")
        var planPriceArray: List<PlanPriceModel?>? = null

) : Parcelable, PlanItem {

    // Falls back to the configured country when no country is set on the plan
    val countryID: Int
        get() = if (mCountryID != null && mCountryID != 0) mCountryID!!
        else AppConfigHelper.getCountryId()

    // TextUtils.isEmpty treats both null and "" as empty. So a plan with mAlternatePlanDisplayName
    // "" and planName "Gold" returns "Gold", while "Gold Plus" in the alternate field wins over
    // planName.
    fun getAlternatePlanDisplayName(): String? {
        return if (TextUtils.isEmpty(mAlternatePlanDisplayName)) planName else mAlternatePlanDisplayName
    }

    // A null or empty alternate description falls back to mPlanDescription.
    fun getPlanDescription(): String? {
        return if (TextUtils.isEmpty(alternatePlanDescription)) mPlanDescription else alternatePlanDescription
    }

    // A null selectionStatus reads as 0 here, so PlanItem callers always get a plain Int.
    override fun getSelectionStatus(): Int {
        return selectionStatus ?: 0
    }

    // Stores the value as given, and getSelectionStatus returns it unchanged; writeToParcel also
    // carries it.
    override fun setSelectionStatus(i: Int) {
        selectionStatus = i
    }

    // With no planConfig the date is not hidden, so the answer is false.
    fun isHideDevicePurchaseDate(): Boolean {
        return planConfig?.isHideDevicePurchaseDate() ?: false
    }

    // Chooses its key the same way equals does, so two plans that equals treats as the same get
    // the same hash. For example, soldPlanID 0 and planID 12 hash as 12. A null soldPlanID is not
    // 0, so that branch is taken, and null.hashCode() gives 0.
    override fun hashCode(): Int {
        return if(soldPlanID != 0) soldPlanID.hashCode() else planID.hashCode()
    }

    // Plans are matched by sold plan ID, or by plan ID when the sold plan ID is 0
    override fun equals(other: Any?): Boolean {
        // The branch depends only on this object's soldPlanID. For example, a plan with soldPlanID
        // 7 matches any PlanDetail whose soldPlanID is 7, whatever their planIDs. Any other type
        // falls through to Any.equals, which compares identity and so returns false.
        return if(other is PlanDetail){
            if(soldPlanID != 0) this.soldPlanID == other.soldPlanID else this.planID == other.planID
        }else
            super.equals(other)
    }

    // A null planID reports as 0 through PlanItem.
    override fun getID(): Int {
        return planID ?: 0
    }

    // Reads the fields in the order written by writeToParcel
    constructor(parcel: Parcel) : this(
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() != 0) parcel.readDouble() else null,
            if(parcel.readInt() != 0) parcel.readDouble() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(PlanDetail::class.java.classLoader),
            if(parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readParcelable(PlanDetail::class.java.classLoader),
            parcel.readString(),
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readDouble() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null,
            if(parcel.readInt() != 0) parcel.readInt() else null, parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() != 0) ArrayList<SoldPlanCoverageDetails>().apply {
                // The flag read just before this block was 1. Next comes the element count, and
                // then each coverage is rebuilt in turn by SoldPlanCoverageDetails.CREATOR. The
                // writer left no class name or per-element flag, so this loop must match the
                // writer one element at a time.
                val n = parcel.readInt()
                for (i in 0 until n) {
                    add(SoldPlanCoverageDetails.CREATOR.createFromParcel(parcel))
                }
            } else null,
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if(parcel.readInt() != 0) ArrayList<ClaimIntroduction>().apply {
                // Each intro was written with writeParcelable, so each one is read back with
                // readParcelable and this class's class loader, once per counted element.
                val n = parcel.readInt()
                for (i in 0 until n) {
                    add(parcel.readParcelable<ClaimIntroduction>(PlanDetail::class.java.classLoader)!!)
                }
            } else null,
            parcel.readParcelable<ClaimConfigurations>(PlanDetail::class.java.classLoader),
            if(parcel.readInt() != 0) {
                ArrayList<MutableList<QuestionAnswer>?>().apply {
                    // Outer count of answer groups. Each group is then read as a presence flag,
                    // and then as a count and its answers when the flag is non-zero.
                    val n = parcel.readInt()
                    for (i in 0 until n) {
                        val list = if(parcel.readInt() != 0) {
                            ArrayList<QuestionAnswer>().apply {
                                // Number of answers in this inner group, as written by
                                // writeInt(answer.size).
                                val count = parcel.readInt()
                                for (j in 0 until count) {
                                    add(parcel.readParcelable<QuestionAnswer>(PlanDetail::class.java.classLoader)!!)
                                }
                            }
                        } else {
                            null
                        }
                        // A null group is kept as a null entry, so the list keeps the same length
                        // and positions it had before writing.
                        add(list)
                    }
                }
            } else {
                null
            },
            if(parcel.readInt() != 0) {
                ArrayList<PlanPriceModel?>().apply {
                    // Number of price entries. Each one is preceded by its own presence flag.
                    val n = parcel.readInt()
                    for (i in 0 until n) {
                        // A flag of 1 means a PlanPriceModel follows, written in place by its
                        // writeToParcel. A flag of 0 puts a null into the list at the same index.
                        add(if(parcel.readInt() != 0) PlanPriceModel.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            }
    )

    // Returns 0, which means no special objects such as file descriptors are reported for this
    // plan.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in exactly the order of the primary constructor's parameters, because the
    // Parcel constructor passes its reads to them by position. Kotlin evaluates those arguments
    // left to right. Swapping two writes, or adding one without the matching read, shifts every
    // later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a flag followed by its value, and null is a lone flag. For
        // example, planID 12 writes 1, 12, while a null planID writes only 0. This is how the
        // reader tells null apart from the default 0.
        if(planID != null) {
            parcel.writeInt(1)
            parcel.writeInt(planID!!)
        }else
            parcel.writeInt(0)

        if(soldPlanID != null) {
            parcel.writeInt(1)
            parcel.writeInt(soldPlanID!!)
        }else
            parcel.writeInt(0)

        if(consumerProductID != null) {
            parcel.writeInt(1)
            parcel.writeInt(consumerProductID!!)
        }else
            parcel.writeInt(0)

        // writeString accepts null and readString returns it as null, so string fields need no
        // flag.
        parcel.writeString(planCode)

        if(planPriceID != null) {
            parcel.writeInt(1)
            parcel.writeInt(planPriceID!!)
        }else
            parcel.writeInt(0)

        if(group != null) {
            parcel.writeInt(1)
            parcel.writeInt(group!!)
        }else
            parcel.writeInt(0)

        if(noOfRepairsAllowed != null) {
            parcel.writeInt(1)
            parcel.writeInt(noOfRepairsAllowed!!)
        }else
            parcel.writeInt(0)

        if(noOfRepairsUsed != null) {
            parcel.writeInt(1)
            parcel.writeInt(noOfRepairsUsed!!)
        }else
            parcel.writeInt(0)

        parcel.writeString(planActivationCode)
        parcel.writeString(planName)
        parcel.writeString(planType)

        // A nullable Boolean takes up to two ints: the presence flag, then 1 for true or 0 for
        // false. For example, false writes 1, 0 and is read back as false, while null writes only
        // 0.
        if(isActive != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive!!) 1 else 0)
        }else
            parcel.writeInt(0)

        if(isArchived != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isArchived!!) 1 else 0)
        }else
            parcel.writeInt(0)

        parcel.writeString(createdDate)
        parcel.writeString(planDisplayName)
        parcel.writeString(planDisplayInformation)
        parcel.writeString(planHeader)
        parcel.writeString(planImage)
        parcel.writeString(groupThumbNailImage)
        parcel.writeString(mPlanDescription)
        parcel.writeString(planBenefits)

        // Doubles use the same flag scheme, but with writeDouble for the value, matching the
        // reader's readDouble.
        if(planPrice != null){
            parcel.writeInt(1)
            parcel.writeDouble(planPrice!!)
        }else
            parcel.writeInt(0)

        if(planAmount != null){
            parcel.writeInt(1)
            parcel.writeDouble(planAmount!!)
        }else
            parcel.writeInt(0)

        // This writes the raw mCountryID, not the countryID getter, so a 0 or null survives the
        // trip and the fallback to AppConfigHelper is applied again after reading.
        if(mCountryID != null){
            parcel.writeInt(1)
            parcel.writeInt(mCountryID!!)
        }else
            parcel.writeInt(0)

        if(currencyID != null){
            parcel.writeInt(1)
            parcel.writeInt(currencyID!!)
        }else
            parcel.writeInt(0)

        parcel.writeString(currencyCode)
        parcel.writeString(planValidity)
        parcel.writeString(validityDate)
        parcel.writeString(termsAndConditionsLink)

        if(status != null){
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }else
            parcel.writeInt(0)

        parcel.writeString(aboutLink)
        parcel.writeString(insurerName)
        parcel.writeString(brokerName)
        parcel.writeString(distributorName)
        parcel.writeString(resellerName)
        parcel.writeString(invoiceInstructions)
        // writeParcelable records the object's class name, or a null marker, before its data. This
        // lets readParcelable in the constructor rebuild it or return null.
        parcel.writeParcelable(invoiceAmount, flags)

        if(groupIndex != null){
            parcel.writeInt(1)
            parcel.writeInt(groupIndex!!)
        }else
            parcel.writeInt(0)

        // Same as invoiceAmount: planConfig may be null and is restored by readParcelable.
        parcel.writeParcelable(planConfig, flags)
        parcel.writeString(dateOfPurchase)

        if(isAllowPlanCreation != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isAllowPlanCreation!!) 1 else 0)
        }
        else
            parcel.writeInt(0)

        if(isHideDialog != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isHideDialog!!) 1 else 0)
        }
        else
            parcel.writeInt(0)

        if(isRequiresInvoiceForClaim != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isRequiresInvoiceForClaim!!) 1 else 0)
        }
        else
            parcel.writeInt(0)

        if(selectionStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(selectionStatus!!)
        }else
            parcel.writeInt(0)

        if(validationStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(validationStatus!!)
        }else
            parcel.writeInt(0)

        if(priceDifference != null){
            parcel.writeInt(1)
            parcel.writeDouble(priceDifference!!)
        }else
            parcel.writeInt(0)

        if(changeStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(changeStatus!!)
        }else
            parcel.writeInt(0)

        if(planReferenceID != null) {
            parcel.writeInt(1)
            parcel.writeInt(planReferenceID!!)
        }else
            parcel.writeInt(0)

        parcel.writeString(title)
        parcel.writeString(descriptionText)
        parcel.writeString(buttonText)
        parcel.writeString(alternatePlanHeader)
        parcel.writeString(mAlternatePlanDisplayName)
        parcel.writeString(alternatePlanDescription)

        // Layout is flag 1, size, then each coverage's own fields with no class name. For example,
        // two coverages write 1, 2, then both bodies in turn, and a null list writes just 0.
        if(soldPlanCoverages != null){
            parcel.writeInt(1)
            parcel.writeInt(soldPlanCoverages!!.size)
            for (coverage in soldPlanCoverages!!){
                coverage.writeToParcel(parcel, 0)
            }
        }else
            parcel.writeInt(0)

        if(isSkipClaimApproval != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isSkipClaimApproval!!) 1 else 0)
        }else
            parcel.writeInt(0)

        if(isRestrictInvoice != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isRestrictInvoice!!) 1 else 0)
        }else
            parcel.writeInt(0)

        // Layout is flag, size, then each intro through writeParcelable, so each element carries
        // its class name for the reader.
        if(claimIntro != null){
            parcel.writeInt(1)
            parcel.writeInt(claimIntro!!.size)
            for(intro in claimIntro!!){
                parcel.writeParcelable(intro, flags)
            }
        }else
            parcel.writeInt(0)

        // claimForm may be null and is restored by readParcelable.
        parcel.writeParcelable(claimForm, flags)

        // Two levels of nullability are kept. For example, [[a, b], null] writes 1, 2, then 1, 2,
        // a, b for the first group, and 0 for the null group. A null outer list writes just 0.
        if(customPlanAnswers != null){
            parcel.writeInt(1)
            parcel.writeInt(customPlanAnswers!!.size)
            for(answer in customPlanAnswers!!){
                if(answer != null){
                    parcel.writeInt(1)
                    parcel.writeInt(answer.size)
                    for (a in answer){
                        parcel.writeParcelable(a, flags)
                    }
                }else
                    parcel.writeInt(0)
            }

        }else
            parcel.writeInt(0)

        // Entries may be null, so each one gets its own flag. For example, [p, null] writes 1, 2,
        // 1, p's fields, 0.
        if(planPriceArray != null){
            parcel.writeInt(1)
            parcel.writeInt(planPriceArray!!.size)
            for(price in planPriceArray!!){
                if(price != null){
                    parcel.writeInt(1)
                    price.writeToParcel(parcel, 0)
                }else
                    parcel.writeInt(0)
            }

        }else
            parcel.writeInt(0)

    }

    // A companion object named CREATOR becomes the static CREATOR field that the Parcelable
    // machinery looks up to rebuild a PlanDetail, for example when readParcelable meets this
    // class's name.
    companion object CREATOR : Parcelable.Creator<PlanDetail> {
        override fun createFromParcel(parcel: Parcel): PlanDetail {
            return PlanDetail(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<PlanDetail?> {
            return arrayOfNulls(size)
        }
    }
}
