/*
 * Holds an activate-plan result that Gson fills from JSON and that can travel through a Parcel,
 * nesting ConsumerProduct and SoldPlan through their own parcel methods.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Description and Title keys are capitalized, unlike the other two, so renaming a property
 * must keep its SerializedName.
 */
data class ActivatePlan(
    @SerializedName("consumerProduct")
    val consumerProduct: ConsumerProduct?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("soldPlan")
    val soldPlan: SoldPlan?,
    @SerializedName("Title")
    val title: String
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 1 or 0 marks whether the nested object follows; for example, a null soldPlan
        // writes only 0 before title.
        if(consumerProduct !=null ){
            writeInt(1)
            consumerProduct.writeToParcel(this, 0)
        }else{
            writeInt(0)
        }
        writeString(description)
        if(soldPlan !=null ){
            writeInt(1)
            soldPlan.writeToParcel(this, 0)
        }else{
            writeInt(0)
        }
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivatePlan> = object : Parcelable.Creator<ActivatePlan> {
            // Mirrors the write order, and each flag read decides whether the nested CREATOR
            // consumes what follows or null is used.
            override fun createFromParcel(source: Parcel): ActivatePlan = ActivatePlan(
                if(source.readInt() != 0)ConsumerProduct.CREATOR.createFromParcel(source) else null,
                source.readString(),
                if(source.readInt() != 0)SoldPlan.CREATOR.createFromParcel(source) else null,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<ActivatePlan?> = arrayOfNulls(size)
        }
    }
}
