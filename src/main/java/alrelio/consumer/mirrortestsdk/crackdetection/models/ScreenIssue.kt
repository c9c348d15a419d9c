/*
 * Describes one screen issue shown to the user: a type id, header, image URL and instruction
 * strings, filled by Gson and carried in parcels inside CrackDetectionResponse. writeToParcel and
 * IssueCreator.readFromParcel share one field order. The id is preceded by a presence flag, and
 * the strings are written with null support.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All information related to the showUserInstructionsList is in ScreenIssue.
 */
data class ScreenIssue(
        @SerializedName("issueTypeId")
        private val issueTypeId: Int? = -1,

        @SerializedName("issueHeader")
        private val issueHeader: String? = null,

        @SerializedName("imageUrl")
        private val imageUrl: String? = null,

        @SerializedName("instructionsList")
        private val instructionsList: List<String>? = null
): Parcelable{
    fun getIssueHeader(): String? {
        return issueHeader
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getInstructionsList(): List<String>? {
        return instructionsList
    }

    override fun toString(): String {
        return "ScreenDIssue(issueTypeId=" + issueTypeId + ", issueHeader=" + issueHeader + ", imageUrl=" + imageUrl + ", instructionsList=" + instructionsList + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The inner writeInt(1) runs while the argument is being evaluated, so a non-null id writes 1
     * and then the id, and null writes only 0; for example id 3 writes 1, 3, and readFromParcel
     * reads the flag and then 3.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(issueTypeId!=null){
            dest.writeInt(1)
            issueTypeId
        }else{
            0
        })
        dest.writeString(issueHeader)
        dest.writeString(imageUrl)
        // writeStringList pairs with createStringArrayList on the reading side, and a null list
        // reads back as null.
        dest.writeStringList(instructionsList)
    }


    class IssueCreator: Parcelable.Creator<ScreenIssue> {
        override fun createFromParcel(source: Parcel?): ScreenIssue {
           return readFromParcel(source!!)
        }

        override fun newArray(size: Int): Array<ScreenIssue?> {
           return newIssueArray(size)
        }

        fun readFromParcel(source: Parcel): ScreenIssue{
            // Kotlin evaluates constructor arguments left to right, which keeps these reads in the
            // same order as the writes.
            return ScreenIssue(
                    if(source.readInt()!=0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList()
            )
        }
        fun newIssueArray(size: Int): Array<ScreenIssue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * As a static field, CREATOR lets both Android and CrackDetectionResponse's reader rebuild
         * issues from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ScreenIssue> = IssueCreator()
    }

}
