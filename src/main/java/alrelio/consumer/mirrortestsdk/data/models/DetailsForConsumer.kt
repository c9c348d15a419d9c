/*
 * Bundles a consumer's record, product, plan, sold plan and service request with a few flat
 * fields, as mapped from JSON by Gson, and flattens the whole tree into an Android Parcel. Each
 * nested object and the nullable Boolean is written behind an int presence flag. The Parcel
 * constructor reads the same flags in the same order to rebuild them, so writeToParcel and the
 * constructor must change together. Two helpers pull IDs out of the nested objects and fall back
 * to 0.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailsForConsumer(
    @SerializedName("Consumer")
    var consumer: Consumer? =null,
    @SerializedName("ConsumerProduct")
    var consumerProduct:ConsumerProduct? =null,
    @SerializedName("Plan")
    var plan: Plan? =null,
    @SerializedName("SoldPlan")
    var soldPlan: SoldPlan? =null,
    @SerializedName("ConsumerServiceRequest")
    var consumerServiceRequest:ConsumerServiceRequest? =null,
    @SerializedName("AgeOnNetwork")
    var ageOnNetwork:String? =null,
    @SerializedName("CanRaiseClaim")
    val canRaiseClaim:Boolean?,
    @SerializedName("app")
    var app:String? =null
)
    : Parcelable{
    /**
     * Each nested value is preceded by a flag: a nonzero flag means the object follows and is
     * rebuilt by its CREATOR, and 0 means null. canRaiseClaim uses two ints, so the pair 1,0
     * becomes false and a lone 0 becomes null.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) Consumer.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt()!=0) ConsumerProduct.CREATOR.createFromParcel(parcel) else null,
        if(parcel.readInt()!=0) Plan.CREATOR.createFromParcel(parcel) else null,
        if(parcel.readInt()!=0) SoldPlan.CREATOR.createFromParcel(parcel) else null,
        if(parcel.readInt()!=0) ConsumerServiceRequest.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readInt()!=0 else null,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (consumer!=null){
            parcel.writeInt(1)
            consumer!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if (consumerProduct!=null) {
            parcel.writeInt(1)
            consumerProduct!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if (plan!=null){
            parcel.writeInt(1)
            plan!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if (soldPlan!=null){
            parcel.writeInt(1)
            soldPlan!!.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        if (consumerServiceRequest!=null){
            parcel.writeInt(1)
            consumerServiceRequest!!.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(ageOnNetwork)
        // Encodes the nullable Boolean in three states: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (canRaiseClaim!=null){
            parcel.writeInt(1)
            parcel.writeInt(if (canRaiseClaim) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(app)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Returns 0 both when consumer is null and when its consumerID is null, so a caller cannot
     * tell these two cases apart from the result.
     */
    fun getConsumerID():Int{
        return if (consumer!=null) consumer!!.consumerID ?: 0 else 0
    }
    fun getConsumerProductID():Int{
        return if (consumerProduct!=null) consumerProduct!!.consumerProductID else 0
    }
    companion object CREATOR : Parcelable.Creator<DetailsForConsumer> {
        override fun createFromParcel(parcel: Parcel): DetailsForConsumer {
            return DetailsForConsumer(parcel)
        }

        override fun newArray(size: Int): Array<DetailsForConsumer?> {
            return arrayOfNulls(size)
        }
    }


}
