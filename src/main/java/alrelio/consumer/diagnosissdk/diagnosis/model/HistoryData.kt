/*
 * Holds one named history entry with a status, an optional list of EventInfo records and an
 * expanded flag, and carries it across Android Parcels. writeToParcel and Creator.createFromParcel
 * must keep the same field order: name, then status, then the event list, then isExpanded as 0 or
 * 1. The two nullable fields are each preceded by a presence flag, so null and a value can be told
 * apart on reading.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo

data class HistoryData (var name:String? =null, var  status:Int?=0, var  eventData : ArrayList<EventInfo>?=null,var isExpanded: Boolean = false) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryData> = Creator()
    }

    class Creator : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(parcel: Parcel): HistoryData {
            val name = parcel.readString()
            // a leading flag tells whether the nullable status follows
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            var eventData: ArrayList<EventInfo>? = null
            // A flag of 0 means eventData was null, so it stays null here and nothing more is read
            // for it.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                eventData = ArrayList(count)
                // The count written by writeToParcel decides how many EventInfo records are read,
                // so a count of 0 gives an empty list rather than null.
                while (count != 0) {
                    eventData.add(EventInfo.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            val isExpanded = parcel.readInt() != 0
            return HistoryData(name, status, eventData, isExpanded)
        }

        override fun newArray(size: Int): Array<HistoryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        // A null list writes only the flag 0, which lets the reader restore null as distinct from
        // an empty list.
        val eventData = this.eventData
        if (eventData != null) {
            parcel.writeInt(1)
            parcel.writeInt(eventData.size)
            for (info in eventData) {
                info.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isExpanded) 1 else 0)
    }


}
