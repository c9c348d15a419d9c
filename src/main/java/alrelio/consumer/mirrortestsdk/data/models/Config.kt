/*
 * Holds the app-wide settings that Gson fills from JSON, with each property bound to the JSON key
 * named in its SerializedName, and lets that object be passed through Android Parcels.
 * writeToParcel flattens the properties in constructor order. CREATOR.createFromParcel rebuilds a
 * Config by passing its reads positionally to the primary constructor, so both sides must visit
 * the fields in exactly the same order. Nullable numbers, nested objects and collections are
 * framed by a presence int, 1 for present and 0 for null, and collections then add a size and
 * their elements; strings go straight through writeString and readString. The companion's private
 * helpers are the readers and writers for these framed collections, while nested models write
 * themselves and are read back through their own CREATOR.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a default, so a Config can be built empty and filled in
 * later. The order of the constructor parameters is also the parcel layout, so adding, removing or
 * reordering a parameter needs the same change in both writeToParcel and createFromParcel.
 */
data class Config(
        @SerializedName("ADPPDetails")
        var aDPPDetails: String? = "",

        @SerializedName("AboutAlrelio")
        var aboutAlrelio: String? = "",

        @SerializedName("androidMinVersion")
        var androidMinVersion: Int = 0,

        @SerializedName("androidVersion")
        var androidVersion: Int? = 0,

        @SerializedName("BrandBucket")
        var brandBucket: String? = "",

        @SerializedName("BrandIconExt")
        var brandIconExt: String? = "",

        @SerializedName("brands")
        var brands: List<Int>? = null,

        @SerializedName("CallCenterNumber")
        var callCenterNumber: String? = "",

        @SerializedName("ClaimDocument")
        var claimDocument: List<ClaimDocument>? = null,

        @SerializedName("CoolingOffPeriodDetails")
        var coolingPeriodDetails: CoolingPeriodDetails? = null,

        @SerializedName("feedbackOptions")
        var feedbackOptions: ArrayList<ArrayList<String>>? = null,

        @SerializedName("GodrejCallCenterNumber")
        var godrejCallCenterNumber: String? = "",

        @SerializedName("iOSMinVersion")
        var iOSMinVersion: Int? = 0,

        @SerializedName("iOSVersion")
        var iOSVersion: Int? = 0,

        @SerializedName("Info")
        var info: List<Info>? = null,

        @SerializedName("LandingPageInstruction")
        var landingPageInstruction: String? = "",

        @SerializedName("MirrorTest")
        var mirrorTest: MirrorTest? = null,

        @SerializedName("Privacy")
        var privacy: String? = "",

        @SerializedName("ProductSubCategorybucket")
        var productSubCategoryBucket: String? = "",

        @SerializedName("ReferralMessage")
        var referralMessage: String? = "",

        @SerializedName("S3baseUrl")
        var s3baseUrl: String? = "",

        @SerializedName("Terms")
        var terms: String? = "",

        @SerializedName("uploadBucket")
        var uploadBucket: String? = "",

        @SerializedName("version")
        var version: Int? = 0,

        @SerializedName("WebViewLink")
        var webViewLink: String? = "",

        @SerializedName("paymentGatewayRegions")
        var payment: List<PaymentGatewayRegions>? = null,

        @SerializedName("VideoUrl")
        var videoUrl: String? = "",

        @SerializedName("DiagnosisConfig")
        var diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>? = null
) : Parcelable {
    // Writes one record per property in declaration order, and any change here shifts every later
    // read in createFromParcel. For example, androidVersion = 12 writes 1 then 12, while null
    // writes only 0; the reader checks that first int before it reads a second.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(aDPPDetails)
        parcel.writeString(aboutAlrelio)
        // androidMinVersion is non-nullable, so it is written bare with no presence flag and read
        // back with a single readInt.
        parcel.writeInt(androidMinVersion)
        androidVersion.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(brandBucket)
        parcel.writeString(brandIconExt)
        // brands = [3, 7] is written as 1, 2, 3, 7. An empty list is written as 1, 0 and comes
        // back as an empty list, not as null.
        writeListOfInts(brands, parcel, flags)
        parcel.writeString(callCenterNumber)
        writeListOfClaimDocument(claimDocument, parcel, flags)
        coolingPeriodDetails.let {
            if (it != null) {
                parcel.writeInt(1)
                // The nested object's fields follow the flag directly, so
                // CoolingPeriodDetails.CREATOR must read exactly what this call writes, or every
                // later field in the parcel is misaligned.
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        feedbackOptions.let {
            if(it!=null) {
                // The layout is the presence flag, the outer count, then one writeStringList
                // record per inner list, which readListOfNestedStrings reads back.
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { parcel.writeStringList(it as MutableList<String>) }
            }else{
                parcel.writeInt(0)
            }
        }
        parcel.writeString(godrejCallCenterNumber)
        iOSMinVersion.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        iOSVersion.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        // info is a var property, so Kotlin cannot smart-cast it after the null check; that is why
        // the lines that follow use !!. The same applies to payment and diagnosisConfig below. The
        // layout is the flag, the size, then each Info's own fields.
        if(info!=null) {
            parcel.writeInt(1)
            parcel.writeInt(info!!.size)
            info!!.forEach { it.writeToParcel(parcel, 0) }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(landingPageInstruction)
        mirrorTest.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(privacy)
        parcel.writeString(productSubCategoryBucket)
        parcel.writeString(referralMessage)
        parcel.writeString(s3baseUrl)
        parcel.writeString(terms)
        parcel.writeString(uploadBucket)
        version.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(webViewLink)
        if(payment!=null) {
            parcel.writeInt(1)
            parcel.writeInt(payment!!.size)
            payment!!.forEach { it.writeToParcel(parcel, 0) }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(videoUrl)
        // Each map entry is written as its key string, then a presence flag, then the
        // DiagnosisConfigEvent's fields if the value is present, so a key mapped to null comes
        // back as a key with a null value.
        if(diagnosisConfig!=null) {
            parcel.writeInt(1)
            parcel.writeInt(diagnosisConfig!!.size)
            diagnosisConfig!!.forEach {
                parcel.writeString(it.key)
                val value = it.value
                if (value != null) {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel,0)
                } else {
                    parcel.writeInt(0)
                }
            }
        }else{
            parcel.writeInt(0)
        }
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
    // looks up when it unparcels a Config.
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config{
            // Kotlin evaluates arguments left to right, so each read takes the next record in the
            // order writeToParcel wrote it. Each inline if reads the presence flag first and reads
            // a value only when that flag is non-zero.
            return Config(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    readListOfInts(parcel),
                    parcel.readString(),
                    readListOfClaimDocument(parcel),
                    if (parcel.readInt() != 0) CoolingPeriodDetails.CREATOR.createFromParcel(parcel) else null,
                    readListOfNestedStrings(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    readListOfInfos(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) MirrorTest.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    readListOfPaymentGatewayRegion(parcel),
                    parcel.readString(),
                    readHashMapOfDiagnosisConfig(parcel)
            )
        }
        /**
         * Used when the platform unparcels arrays of Config; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }

        /**
         * Writes the presence flag, the size, then each int; readListOfInts reads this layout
         * back.
         */
        private fun writeListOfInts(list: List<Int>?, parcel: Parcel, flags: Int) {
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)

                list.forEach {
                    parcel.writeInt(it)
                }
            }else{
                parcel.writeInt(0)
            }

        }

        /**
         * A leading 0 reads back as null. Otherwise it reads the count and then that many ints, so
         * 1, 2, 3, 7 yields [3, 7].
         */
        private fun readListOfInts(parcel: Parcel): List<Int>? {
            return if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                (0 until size).map { parcel.readInt() }
            } else {
                null
            }
        }

        /**
         * Each ClaimDocument's fields follow the size in sequence, so ClaimDocument.CREATOR must
         * read exactly one element's fields per call.
         */
        private fun writeListOfClaimDocument(list: List<ClaimDocument>?, parcel: Parcel, flags: Int) {
            if (list != null) {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, 0) }
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Reads back the writeListOfClaimDocument layout, calling the CREATOR once per counted
         * element.
         */
        private fun readListOfClaimDocument(parcel: Parcel): List<ClaimDocument>? {
            return if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                (0 until size).map { ClaimDocument.CREATOR.createFromParcel(parcel) }
            } else {
                null
            }
        }

        /**
         * Reads back the info block from writeToParcel: the flag, the count, then that many Info
         * records.
         */
        private fun readListOfInfos(parcel: Parcel): List<Info>? {
            return if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                (0 until size).map { Info.CREATOR.createFromParcel(parcel) }
            } else {
                null
            }
        }

        /**
         * Reads back the payment block from writeToParcel: the flag, the count, then that many
         * PaymentGatewayRegions records.
         */
        private fun readListOfPaymentGatewayRegion(parcel: Parcel): List<PaymentGatewayRegions>? {
            return if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                (0 until size).map { PaymentGatewayRegions.CREATOR.createFromParcel(parcel) }
            } else {
                null
            }
        }

        /**
         * Rebuilds the map entry by entry into a fresh HashMap, so the order in which the writer
         * iterated the entries does not matter.
         */
        private fun readHashMapOfDiagnosisConfig(parcel: Parcel): HashMap<String, DiagnosisConfigEvent?>? {
            return if (parcel.readInt() != 0) {
                var mMap = HashMap<String, DiagnosisConfigEvent?>()
                val size = parcel.readInt()
                (0 until size).map{
                    // Keys must be non-null; a null key string in the parcel makes the !! throw.
                    val key = parcel.readString()!!
                    // A presence flag of 0 stores the key with a null value, matching the 0 the
                    // writer emits for a null event.
                    val event = if (parcel.readInt() != 0) {
                        DiagnosisConfigEvent.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    mMap.put(key,event)
                    }
                mMap
            } else {
                null
            }
        }

        /**
         * Reads the flag, the outer count, then one string list per inner entry; an inner list
         * that reads back as null becomes an empty list.
         */
        private fun readListOfNestedStrings(parcel: Parcel): ArrayList<ArrayList<String>>? {
            return if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The outer list is presized to the count read from the parcel, so adding the
                // inner lists never needs to regrow it.
                val list = ArrayList<ArrayList<String>>(size)
                // each inner list is stored as its size followed by its strings
                (0 until size).forEach { list.add(parcel.createStringArrayList() ?: ArrayList()) }
                list
            } else {
                null
            }
        }
        
    }
}
