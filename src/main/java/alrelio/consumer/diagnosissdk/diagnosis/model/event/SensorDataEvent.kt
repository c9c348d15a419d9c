/*
 * Carries one sensor's reading and hardware properties as an event that Gson fills from
 * capitalized JSON keys and that Android can pass between components as a Parcel. writeToParcel
 * writes the eleven fields in constructor order, and CREATOR.createFromParcel reads them back in
 * that same order, so the two must change together; adding, removing or reordering a field in only
 * one of them shifts every later read.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SensorDataEvent(
    @SerializedName("Status") var status: Int? = 0,
    @SerializedName("Value") var value: String? = null,
    @SerializedName("Version") var version: Int? = 0,
    @SerializedName("Power") var power: Float? = 0F,
    @SerializedName("Vendor") var vendor: String? = null,
    @SerializedName("Data") var valueList: HashMap<String, String>? = null,
    @SerializedName("Resolution") var resolution: Float? = 0F,
    @SerializedName("MaximumRange") var maximumRange: Float? = 0F,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("MaximumDelay") var maximumDelay: Int? = 0,
    @SerializedName("MinimumDelay") var minimumDelay: Int? = 0
): BaseEvent(), Parcelable {

    override fun describeContents() = 0

    // Nullable non-string values are written as a presence flag (1/0) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Example: status = 5 writes the ints 1 then 5, while status = null writes only 0, and
        // createFromParcel then reads no value for it.
        status?.let {
            dest.writeInt(1)
            dest.writeInt(status!!)
        } ?: dest.writeInt(0)
        // Strings carry no flag because Parcel.writeString records null itself and readString
        // returns it as null.
        writeString(value)
        version?.let {
            dest.writeInt(1)
            dest.writeInt(version!!)
        } ?: dest.writeInt(0)
        power?.let {
            dest.writeInt(1)
            dest.writeFloat(power!!)
        } ?: dest.writeInt(0)
        dest.writeString(vendor)
        // The map is written as flag, entry count, then key and value pairs, so {"x":"1","y":"2"}
        // becomes 1, 2, "x", "1", "y", "2".
        valueList?.let {
            dest.writeInt(1)
            dest.writeInt(valueList!!.size)
            valueList!!.forEach{
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } ?: dest.writeInt(0)
        resolution?.let {
            dest.writeInt(1)
            dest.writeFloat(resolution!!)
        } ?: dest.writeInt(0)
        maximumRange?.let {
            dest.writeInt(1)
            dest.writeFloat(maximumRange!!)
        } ?: dest.writeInt(0)
        dest.writeString(name)
        maximumDelay?.let {
            dest.writeInt(1)
            dest.writeInt(maximumDelay!!)
        } ?: dest.writeInt(0)
        minimumDelay?.let {
            dest.writeInt(1)
            dest.writeInt(minimumDelay!!)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<SensorDataEvent> {
        override fun createFromParcel(source: Parcel): SensorDataEvent = with(source) {
            // Arguments are positional and each nullable one reads its flag before its value, so
            // this order must mirror writeToParcel exactly; for the map, the count both sizes the
            // HashMap and sets how many pairs repeat reads.
            SensorDataEvent(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readFloat(),
                    readString(),
                    if (readInt() == 0) null else readInt().let { size -> HashMap<String, String>(size).apply { repeat(size) { this[readString()!!] = readString()!! } } },
                    if (readInt() == 0) null else readFloat(),
                    if (readInt() == 0) null else readFloat(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<SensorDataEvent?> = arrayOfNulls(size)
    }
}
