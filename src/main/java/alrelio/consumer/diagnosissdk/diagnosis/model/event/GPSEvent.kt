/*
 * Holds one location result as a parcelable BaseEvent: landmark, address, latitude and longitude
 * as strings, address type, zip code, satellite info, a message and a status code. Only the first
 * six fields carry @Expose. A Gson set to exclude fields without that annotation would therefore
 * drop satelliteInfo, message and status, while a default Gson ignores @Expose. The eight strings
 * travel through writeString and readString in constructor order, followed by the flagged status.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GPSEvent(@Expose
                    @SerializedName("Landmark")
                    var landmark: String? = null,
                    @Expose
                    @SerializedName("Address")
                    var address: String? = null,
                    @Expose
                    @SerializedName("Lat")
                    var lat: String? = null,
                    @Expose
                    @SerializedName("Lng")
                    var lng: String? = null,
                    @Expose
                    @SerializedName("AddressType")
                    var addressType: String? = null,
                    @Expose
                    @SerializedName("Zipcode")
                    var zipcode: String? = null,
                    @SerializedName("SatelliteInfo")
                    var satelliteInfo: String? = null,
                    @SerializedName("Message")
                    var message: String? = null,
                    @SerializedName("Status")
                    var status: Int? = 0) : BaseEvent(), Parcelable {

    // The status is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    /**
     * All eight strings are untagged and of the same type. If lat and lng were swapped here but
     * not in the constructor, a stored "12.9" latitude would come back as the longitude without
     * any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(landmark)
        parcel.writeString(address)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(addressType)
        parcel.writeString(zipcode)
        parcel.writeString(satelliteInfo)
        parcel.writeString(message)
        // Status is written last, so a null status leaves a single trailing 0 int after the eight
        // strings.
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GPSEvent> {
        override fun createFromParcel(parcel: Parcel): GPSEvent = GPSEvent(parcel)

        override fun newArray(size: Int): Array<GPSEvent?> = arrayOfNulls(size)
    }
}
