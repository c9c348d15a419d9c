/*
 * TrackRequestResponse holds a request-tracking response that Gson fills from JSON through the
 * SerializedName keys, and it can be passed between Android components as a Parcelable.
 * writeToParcel writes every field in one fixed order, and CREATOR.createFromParcel reads them
 * back in exactly that order; a nullable Int, Boolean or list is preceded by a 1/0 presence flag
 * so null survives the round trip. isRequireProofOfDamage derives a single answer from two of the
 * fields. Any field added or moved must be written and read at the same position in both methods,
 * or every later value is read from the wrong place.
 */
package alrelio.android.consumer.service.models.track

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ReplacementOptionResponse
import alrelio.android.consumer.data.models.SupportInfo
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter

/**
 * Most properties are nullable with defaults, so a key missing from the JSON or a null in the
 * parcel leaves the property null rather than failing; the parcel code checks each nullable
 * primitive and list before writing it.
 */
data class TrackRequestResponse(

        @SerializedName("ServiceLocation") var serviceLocation: ServiceLocation?,
        @SerializedName("Engineer") var Engineer: EngineerDetails?,
        @SerializedName("ConsumerProduct") var consumerProduct: ConsumerProduct?,
        @SerializedName("DropOffCenter") var DropOffCenter: ServiceCenter?,
        @SerializedName("groupDetail") var groupDetail: ArrayList<GroupDetail>? = arrayListOf(),
        @SerializedName("Logs") var Logs: ArrayList<TrackLogs>? = arrayListOf(),
        @SerializedName("LogisticsStatusList") var LogisticsStatusList: ArrayList<LogisticsStatusList>? = arrayListOf(),
        @SerializedName("SupportInfo") var SupportInfo: SupportInfo?,
        @SerializedName("Address") var Address: String? = "",
        @SerializedName("CurrentLatLng") var CurrentLatLng: String? = "",
        @SerializedName("Lat") var Lat: String? = "",
        @SerializedName("Lng") var Lng: String? = "",
        @SerializedName("DeliveryDate") var DeliveryDate: String? = "",
        @SerializedName("ReferenceID") var ReferenceID: String? = "",
        @SerializedName("IntegrationID") var IntegrationID: String? = "",
        @SerializedName("Status") var Status: String? = "",
        @SerializedName("WayBillNumber") var WayBillNumber: String? = "",
        @SerializedName("Zipcode") var Zipcode: String? = "",
        @SerializedName("ServiceTypeID") var ServiceTypeID: Int? = 0,
        @SerializedName("rating") var rating: Int? = 0,
        @SerializedName("IsRatedByConsumer") var IsRatedByConsumer: Int? = 0,
        @SerializedName("PlanCoverageID") var PlanCoverageID: Int? = 0,
        @SerializedName("SoldPlanCoverageID") var SoldPlanCoverageID: Int? = 0,
        @SerializedName("SoldPlanID") var SoldPlanID: Int? = 0,
        @SerializedName("isCancelable") var isCancelable: Boolean? = false,
        @SerializedName("isReschedulable") var isReschedulable: Boolean? = false,
        @SerializedName("ShowJobSheet") var ShowJobSheet: Boolean? = false,
        @SerializedName("Hidden") var Hidden: Boolean? = false,
        @SerializedName("ShowLogisiticsStatus") var ShowLogisiticsStatus: Boolean? = false,
        @SerializedName("ShowProvider") var ShowProvider: Boolean? = false,
        @SerializedName("City") var city: String? = "",
        @SerializedName("State") var state: String? = "",
        @SerializedName("CheckForValidDocument") var documentType: String? = "",
        @SerializedName("VideoDocumentRequired") var videoDocumentRequired: Boolean? = false,
        @SerializedName("DecisionMatrixModes")var decisionMatrixModes:ArrayList<Int>?,
        @SerializedName("replacementOption") var replacementOption: ArrayList<ReplacementOptionResponse>? = arrayListOf(),
        @SerializedName("buyoutAmount")var buyoutAmount:Double = 0.0,
        @SerializedName("ShowDeliveryAddress")var showDeliveryAddress : Boolean? = false
) : Parcelable {

    // True only when videoDocumentRequired is true and documentType equals "video" ignoring case:
    // true with "VIDEO" gives true, true with "photo" gives false, and a null flag or a null or
    // empty documentType gives false.
    fun isRequireProofOfDamage() = (videoDocumentRequired
            ?: false) && !TextUtils.isEmpty(documentType) && documentType.equals("video", true)

    // The write order here is the contract with createFromParcel: objects, three lists, support
    // info, ten strings, six Ints, six Booleans, three strings, one Boolean, two lists, a Double
    // and a final Boolean.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the class name with the object and handles null, and
        // readParcelable on the reading side returns null for it, so these four need no separate
        // flag.
        dest.writeParcelable(this.serviceLocation, flags)
        dest.writeParcelable(this.Engineer, flags)
        dest.writeParcelable(this.consumerProduct, flags)
        dest.writeParcelable(this.DropOffCenter, flags)
        // A list is written as flag 1, its size, then each element; a null list is just 0. Two
        // entries give 1, 2, entry, entry, while an empty list gives 1, 0 and is read back as an
        // empty list, not null.
        if (groupDetail != null) {
            dest.writeInt(1)
            dest.writeInt(groupDetail!!.size)
            groupDetail!!.forEach {
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (Logs != null) {
            dest.writeInt(1)
            dest.writeInt(Logs!!.size)
            Logs!!.forEach {
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (LogisticsStatusList != null) {
            dest.writeInt(1)
            dest.writeInt(LogisticsStatusList!!.size)
            LogisticsStatusList!!.forEach {
                // These elements are written with their own writeToParcel and no class name, so
                // the reader must build them with LogisticsStatusList.CREATOR directly; flags 0 is
                // passed rather than the caller's flags.
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeParcelable(this.SupportInfo, flags)
        // writeString accepts null and readString returns it, so these strings go in without a
        // presence flag.
        dest.writeString(this.Address)
        dest.writeString(this.CurrentLatLng)
        dest.writeString(this.Lat)
        dest.writeString(this.Lng)
        dest.writeString(this.DeliveryDate)
        dest.writeString(this.ReferenceID)
        dest.writeString(this.IntegrationID)
        dest.writeString(this.Status)
        dest.writeString(this.WayBillNumber)
        dest.writeString(this.Zipcode)
        // A nullable Int is written as 1 and its value, or 0 alone: a rating of 4 gives 1, 4 and a
        // null rating gives 0, so the reader takes one or two ints depending on the first.
        if (ServiceTypeID != null) {
            dest.writeInt(1)
            dest.writeInt(ServiceTypeID!!)
        } else {
            dest.writeInt(0)
        }
        if (rating != null) {
            dest.writeInt(1)
            dest.writeInt(rating!!)
        } else {
            dest.writeInt(0)
        }
        if (IsRatedByConsumer != null) {
            dest.writeInt(1)
            dest.writeInt(IsRatedByConsumer!!)
        } else {
            dest.writeInt(0)
        }
        if (PlanCoverageID != null) {
            dest.writeInt(1)
            dest.writeInt(PlanCoverageID!!)
        } else {
            dest.writeInt(0)
        }
        if (SoldPlanCoverageID != null) {
            dest.writeInt(1)
            dest.writeInt(SoldPlanCoverageID!!)
        } else {
            dest.writeInt(0)
        }
        if (SoldPlanID != null) {
            dest.writeInt(1)
            dest.writeInt(SoldPlanID!!)
        } else {
            dest.writeInt(0)
        }
        // A nullable Boolean uses two ints: true gives 1, 1, false gives 1, 0, and null gives 0
        // alone, keeping false and null apart.
        if (isCancelable != null) {
            dest.writeInt(1)
            dest.writeInt(if (isCancelable!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (isReschedulable != null) {
            dest.writeInt(1)
            dest.writeInt(if (isReschedulable!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (ShowJobSheet != null) {
            dest.writeInt(1)
            dest.writeInt(if (ShowJobSheet!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (Hidden != null) {
            dest.writeInt(1)
            dest.writeInt(if (Hidden!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (ShowLogisiticsStatus != null) {
            dest.writeInt(1)
            dest.writeInt(if (ShowLogisiticsStatus!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (ShowProvider != null) {
            dest.writeInt(1)
            dest.writeInt(if (ShowProvider!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.city)
        dest.writeString(this.state)
        dest.writeString(this.documentType)
        if (videoDocumentRequired != null) {
            dest.writeInt(1)
            dest.writeInt(if (videoDocumentRequired!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // Each mode is written as a plain int after the flag and size, matching the loop that
        // reads them back into documentMatrix.
        if (decisionMatrixModes != null) {
            dest.writeInt(1)
            dest.writeInt(decisionMatrixModes!!.size)
            decisionMatrixModes!!.forEach {
                dest.writeInt(it)
            }
        } else {
            dest.writeInt(0)
        }
        if (replacementOption != null) {
            dest.writeInt(1)
            dest.writeInt(replacementOption!!.size)
            replacementOption!!.forEach {
                // Like the logistics entries, each option is written without a class name and must
                // be rebuilt through ReplacementOptionResponse.CREATOR in the same position.
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // buyoutAmount is non-null, so it is written directly with no presence flag.
        dest.writeDouble(buyoutAmount)
        // The last value in the parcel; its flag and value must stay after buyoutAmount on both
        // sides.
        if (showDeliveryAddress!=null){
            dest.writeInt(1)
            dest.writeInt(if (showDeliveryAddress == true)1 else  0)
        }else{
            dest.writeInt(0)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the Android Parcelable machinery finds it as the static CREATOR field.
    companion object CREATOR : Parcelable.Creator<TrackRequestResponse> {
        // null entries read from the parcel are kept in the lists
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TrackRequestResponse {
            // The class loader of TrackRequestResponse is handed to readParcelable so it can load
            // the nested Parcelable classes named in the stream.
            val serviceLocation: ServiceLocation? = parcel.readParcelable(TrackRequestResponse::class.java.classLoader)
            val Engineer: EngineerDetails? = parcel.readParcelable(TrackRequestResponse::class.java.classLoader)
            val consumerProduct: ConsumerProduct? = parcel.readParcelable(TrackRequestResponse::class.java.classLoader)
            val dropOffCenter: ServiceCenter? = parcel.readParcelable(TrackRequestResponse::class.java.classLoader)
            // The flag decides between null and a list; the loop from size down to 1 runs exactly
            // size times, so a size of 0 yields an empty list.
            val groupDetail = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = arrayListOf<GroupDetail?>()
                for (i in size downTo 1) {
                    list.add(parcel.readParcelable(TrackRequestResponse::class.java.classLoader))
                }
                list as ArrayList<GroupDetail>
            } else {
                null
            }
            val logs = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = arrayListOf<TrackLogs?>()
                for (i in size downTo 1) {
                    list.add(parcel.readParcelable(TrackRequestResponse::class.java.classLoader))
                }
                list as ArrayList<TrackLogs>
            } else {
                null
            }
            // Elements are rebuilt through the CREATOR directly because they were written without
            // the class name that readParcelable would expect.
            val logisticStatus = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = arrayListOf<LogisticsStatusList>()
                for (i in size downTo 1) {
                    list.add(LogisticsStatusList.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            val supportInfo: SupportInfo? = parcel.readParcelable(TrackRequestResponse::class.java.classLoader)
            val Address = parcel.readString()
            val CurrentLatLng = parcel.readString()
            val Lat = parcel.readString()
            val Lng = parcel.readString()
            val DeliveryDate = parcel.readString()
            val ReferenceID = parcel.readString()
            val IntegrationID = parcel.readString()
            val Status = parcel.readString()
            val WayBillNumber = parcel.readString()
            val Zipcode = parcel.readString()
            // Each nullable Int reads its flag first and only reads a value when the flag is
            // nonzero, mirroring the write side one-to-one.
            val ServiceTypeID: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val rating: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val isRatedByConsumer: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val planCoverageId: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            // Holds the value written for SoldPlanCoverageID, and planId below holds SoldPlanID;
            // they are passed into those constructor positions.
            val pCoverageId: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val planId: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            // A nonzero second int becomes true and zero becomes false; a zero flag gives null
            // without reading a second int.
            val isCancelable: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val isReschedulable: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val showJobSheet: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val hidden: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val showLogisiticsStatus: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val showProvider: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }

            val city: String? = parcel.readString()
            val state: String? = parcel.readString()
            val documentType: String? = parcel.readString()
            val videoDocumentRequired: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            // Rebuilds decisionMatrixModes from the flag, size and plain ints written by
            // writeToParcel.
            val documentMatrix = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = arrayListOf<Int>()
                for (i in size downTo 1) {
                    list.add(parcel.readInt())
                }
                list
            } else {
                null
            }
            val replacementOption = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = arrayListOf<ReplacementOptionResponse>()
                for (i in size downTo 1) {
                    list.add(ReplacementOptionResponse.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }

            // Read without a flag because buyoutAmount was written as a bare double.
            val buyoutAmount: Double = parcel.readDouble()
            val showDeliveryAddress:Boolean? = if (parcel.readInt()!=0){
                parcel.readInt()!=0
            }else{
                null
            }

            // Arguments are positional and must follow the constructor's declaration order, so
            // documentMatrix lands in decisionMatrixModes and the renamed locals land in their
            // matching properties.
            return TrackRequestResponse(serviceLocation, Engineer, consumerProduct, dropOffCenter, groupDetail, logs, logisticStatus, supportInfo, Address, CurrentLatLng, Lat, Lng, DeliveryDate, ReferenceID, IntegrationID, Status, WayBillNumber, Zipcode, ServiceTypeID, rating, isRatedByConsumer, planCoverageId, pCoverageId, planId, isCancelable, isReschedulable, showJobSheet, hidden, showLogisiticsStatus, showProvider, city, state, documentType, videoDocumentRequired,documentMatrix,replacementOption,buyoutAmount,showDeliveryAddress)
        }

        /**
         * Used by the platform to allocate arrays when unparcelling arrays of this type; every
         * slot starts null.
         */
        override fun newArray(size: Int): Array<TrackRequestResponse?> {
            return arrayOfNulls(size)
        }
    }

}
