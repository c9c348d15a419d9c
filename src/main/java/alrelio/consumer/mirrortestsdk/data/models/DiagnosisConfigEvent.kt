/*
 * Describes one diagnosis event's display settings (group and display names, unit, name and image
 * maps, model type and two flags), mapped from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so any reordered or added field must change
 * both. The nullable maps and the nullable isHidden carry a 1/0 presence flag so that null
 * survives the round trip. The nullable strings need no flag because writeString and readString
 * carry null themselves.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class DiagnosisConfigEvent(

    @SerializedName("GroupName")
    var groupName: String? = null,

    @SerializedName("DisplayName")
    var displayName: String? = null,

    @SerializedName("unitObject")
    var eventUnits: HashMap<String, String>? = null,

    @SerializedName("displayObject")
    var eventNames: HashMap<String, String>? = null,

    @SerializedName("imageObject")
    var eventImages: HashMap<String, String>? = null,

    @SerializedName("ModelType")
    var modelType: String? = null,

    @SerializedName("ShowNotAvailable")
    var isShowNotAvailable: Boolean = true,

    @SerializedName("IRISCode")
    var irisCode: String? = null,

    @SerializedName("isHidden")
    var isHidden: Boolean? = false

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),

        // each map: presence flag, then entry count, then key / value pairs
        parcel.readInt().let{
              if(it!=0){
                  var size = parcel.readInt()
                  val map = HashMap<String, String>(size)
                  // Counts down from the written size; for example, a size of 2 reads key, value,
                  // key, value and stops at 0.
                  while(size!=0){
                      map[parcel.readString()!!] = parcel.readString()!!
                      size--
                  }
                  map
              }else{
                  null
              }
        },

        parcel.readInt().let{

            // Same layout as eventUnits, read here for eventNames.
            if(it!=0){
                var size = parcel.readInt()
                val map = HashMap<String, String>(size)
                while(size!=0){
                    map[parcel.readString()!!] = parcel.readString()!!
                    size--
                }
                map
            }else{
                null
            }
        },

        parcel.readInt().let{
            // Same layout again, read here for eventImages, the third and last map.
            if(it!=0){
                var size = parcel.readInt()
                val map = HashMap<String, String>(size)
                while(size!=0){
                    map[parcel.readString()!!] = parcel.readString()!!
                    size--
                }
                map
            }else{
                null
            }
        },

        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 restores isHidden as null; otherwise the second int gives true for 1 and
            // false for 0.
            if(it!=0) parcel.readInt() != 0
            else null
        })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.groupName)
        parcel.writeString(this.displayName)
        // The maps must be written in the order units, names, images to match the constructor's
        // argument order.
        if(this.eventUnits!=null){
            parcel.writeInt(1)
            parcel.writeInt(this.eventUnits!!.size)
            for (entry in this.eventUnits!!.entries){
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }else{
            parcel.writeInt(0)
        }
        if(this.eventNames!=null){
            parcel.writeInt(1)
            parcel.writeInt(this.eventNames!!.size)
            for (entry in this.eventNames!!.entries){
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }else{
            parcel.writeInt(0)
        }
        if(this.eventImages!=null){
            parcel.writeInt(1)
            parcel.writeInt(this.eventImages!!.size)
            for (entry in this.eventImages!!.entries){
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(this.modelType)
        // isShowNotAvailable is non-nullable, so it is one int with no presence flag.
        parcel.writeInt(if (this.isShowNotAvailable) 1 else 0)
        parcel.writeString(this.irisCode)
        // Two ints when present: for example, false is written as 1 then 0, while null is a single
        // 0.
        if (this.isHidden != null){
            parcel.writeInt(1)
            parcel.writeInt(if (this.isHidden!!) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
    }

    /**
     * DiagnosisConfig calls this directly to read events that are nested inline in its own parcel.
     */
    companion object CREATOR : Parcelable.Creator<DiagnosisConfigEvent> {
        override fun createFromParcel(parcel: Parcel): DiagnosisConfigEvent {
            return DiagnosisConfigEvent(parcel)
        }

        override fun newArray(size: Int): Array<DiagnosisConfigEvent?> {
            return arrayOfNulls(size)
        }
    }
}
