/*
 * Holds a Gson-mapped table from string keys to optional DiagnosisConfigEvent values and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor share
 * one layout: a 1/0 presence flag, an entry count, then each key followed by a 1/0 flag and, when
 * set, the event's own fields. These flags keep a null map and a null value distinct from an empty
 * or present one.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class DiagnosisConfig(

    @SerializedName("diagnosisConfig")
    var diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>? = null

) : Parcelable {
    constructor(source: Parcel) : this(
         // presence flag, then entry count, then key / nullable event pairs
         source.readInt().let {
             if(it != 0){
                 val size = source.readInt()
                 val diagnosisConfig = HashMap<String, DiagnosisConfigEvent?>(size)
                 // Runs exactly size times, so a count of 0 gives an empty, non-null map.
                 for(i in size downTo 1){
                     diagnosisConfig[source.readString()!!] = source.readInt().let {
                         // The event is read inline from the same parcel, so all its fields are
                         // consumed before the next key is read.
                         if(it!=0) DiagnosisConfigEvent.CREATOR.createFromParcel(source)
                         else null
                     }
                 }
                diagnosisConfig
             }else{
                 null
             }
         }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
       if(this.diagnosisConfig!= null) {
            parcel.writeInt(1)
            parcel.writeInt(this.diagnosisConfig!!.size)
            for (entry in diagnosisConfig!!.entries) {
                parcel.writeString(entry.key)
                if (entry.value != null) {
                    parcel.writeInt(1)
                    // Writes the event's fields directly, without a class name, which is why the
                    // reader calls DiagnosisConfigEvent.CREATOR itself.
                    entry.value!!.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        }else{
           parcel.writeInt(0)
       }
    }

    /**
     * Android finds this companion through its CREATOR name when it unparcels the object.
     */
    companion object CREATOR : Parcelable.Creator<DiagnosisConfig> {
        override fun createFromParcel(parcel: Parcel): DiagnosisConfig {
            return DiagnosisConfig(parcel)
        }

        override fun newArray(size: Int): Array<DiagnosisConfig?> {
            return arrayOfNulls(size)
        }
    }

}
