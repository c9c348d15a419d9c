/*
 * Carries an access token record (id, ttl, created, eId) between Android components by flattening
 * its four fields into a Parcel and rebuilding it through CREATOR.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class AccessToken(
    var id: String? = null,
    var ttl: Int = 0,
    var created: String? = null,
    var eId: Int = 0
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(ttl)
        writeString(created)
        writeInt(eId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessToken> = object : Parcelable.Creator<AccessToken> {
            // Reads fields in exactly the order writeToParcel wrote them (string, int, string,
            // int); reordering either side would shift every later value into the wrong field.
            override fun createFromParcel(source: Parcel): AccessToken = AccessToken(
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt()
            )
            override fun newArray(size: Int): Array<AccessToken?> = arrayOfNulls(size)
        }
    }
}
