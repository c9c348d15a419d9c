/*
 * Wraps a LegalConfig with its application-level IDs and makes the whole structure Parcelable.
 * Each of the four nullable fields is written as a presence int, then its value if present. The
 * nested LegalConfig writes its own fields into the same Parcel right after its flag, so the
 * wrapper's layout holds LegalConfig's layout inline.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegalConfigWrapper(
        @SerializedName("ApplicationLegalConfigID")
        val appLegalConfigID:Int?,
        @SerializedName("ApplicationConfigID")
        val appConfigID: Int?,
        @SerializedName("legalConfig")
        val legalConfig: LegalConfig?,
        @SerializedName("LegalConfigID")
        val legalConfigID: Int?
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       if(appLegalConfigID!=null){
           parcel.writeInt(1)
           parcel.writeInt(appLegalConfigID!!)
       }else parcel.writeInt(0)

        if(appConfigID!=null){
            parcel.writeInt(1)
            parcel.writeInt(appConfigID!!)
        }else parcel.writeInt(0)

        if(legalConfig!=null){
            parcel.writeInt(1)
            legalConfig!!.writeToParcel(parcel,0)
        }else parcel.writeInt(0)

        if(legalConfigID!=null){
            parcel.writeInt(1)
            parcel.writeInt(legalConfigID!!)
        }else parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<LegalConfigWrapper> {
        override fun createFromParcel(parcel: Parcel): LegalConfigWrapper {
            return LegalConfigWrapper(parcel)
        }

        override fun newArray(size: Int): Array<LegalConfigWrapper?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * With all fields null the Parcel holds four zeros, and this rebuilds four nulls.
     */
    private constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) parcel.readInt() else null,
        if(parcel.readInt()!=0) parcel.readInt() else null,
        if(parcel.readInt()!=0) LegalConfig.createFromParcel(parcel) else null,
        if(parcel.readInt()!=0) parcel.readInt() else null
    )
}
