/*
 * Moves a group of HistoryData records through a Parcel, nesting each record's own parcel layout
 * inside the group's layout.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisGroup(var groupId: Int? = 0, var groupName: String? = null, var historyData: List<HistoryData>? = emptyList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = value follows, 0 = null)
        val groupId = this.groupId
        if (groupId != null) {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(groupName)
        val historyData = this.historyData
        // The list goes out as a flag, then its size, then a flag per element followed by that
        // element's writeToParcel output. A null list writes only 0.
        if (historyData != null) {
            parcel.writeInt(1)
            parcel.writeInt(historyData.size)
            for (item: HistoryData? in historyData) {
                if (item != null) {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisGroup> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DiagnosisGroup {
            val groupId = if (parcel.readInt() != 0) parcel.readInt() else null
            val groupName = parcel.readString()
            var historyData: ArrayList<HistoryData?>? = null
            if (parcel.readInt() != 0) {
                // The size counts down to zero, reading one element flag per pass. For example,
                // size 3 with elements [a, null, b] reads flags 1, 0, 1 and two nested records.
                var size = parcel.readInt()
                historyData = ArrayList(size)
                while (size != 0) {
                    historyData.add(if (parcel.readInt() != 0) HistoryData.CREATOR.createFromParcel(parcel) else null)
                    size--
                }
            }
            // The cast only relabels the type; any null elements that were read stay in the list.
            return DiagnosisGroup(groupId, groupName, historyData as List<HistoryData>?)
        }

        override fun newArray(size: Int): Array<DiagnosisGroup?> {
            return arrayOfNulls(size)
        }
    }

}
