/*
 * Holds one diagnosis record, made of four scalar fields plus eleven optional maps from string
 * keys to per-category event objects, and lets it travel both as Gson JSON and as an Android
 * Parcel. writeToParcel flattens the scalars and then each map in a fixed order.
 * Creator.createFromParcel rebuilds the object by reading that same sequence back in the same
 * order. Each map is encoded as a presence flag, a size and then key/flag/event triples, with
 * event bodies handled by each event type's own CREATOR and writeToParcel. Any change to the field
 * list must be mirrored in both methods, or every later field reads misaligned data.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorDataEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ValueEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent

data class DiagnosisData(
    var type: String? = "",
    @SerializedName(value = "CreatedDate")
    var createdDate: String? = null,
    var status: Int = 0,
    var IMEI:String?="",
    @SerializedName(value = "ValueEvent")
    var valueEvent: HashMap<String, ValueEvent?>? = null,
    @SerializedName(value = "StatusEvent")
    var statusEvent: HashMap<String, StatusEvent?>? = null,
    @SerializedName(value = "BatteryEvent")
    var batteryEvent: HashMap<String, BatteryEvent?>? = null,
    @SerializedName(value = "StorageEvent")
    var storageEvent: HashMap<String, StorageEvent?>? = null,
    @SerializedName(value = "NetworkEvent")
    var networkEvent: HashMap<String, NetworkEvent?>? = null,
    @SerializedName(value = "WifiEvent")
    var wifiEvent: HashMap<String, WifiEvent?>? = null,
    @SerializedName(value = "CPUEvent")
    var cpuEvent: HashMap<String, CPUEvent?>? = null,
    @SerializedName(value = "SensorEvent")
    var senorDataEvent: HashMap<String, SensorDataEvent?>? = null,
    @SerializedName(value = "GPSEvent")
    var gpsEvent: HashMap<String, GPSEvent?>? = null,
    @SerializedName(value = "PhoneEvent")
    var phoneEvent: HashMap<String, PhoneEvent?>? = null,
    @SerializedName(value = "ChargingEvent")
    var chargingEvent: HashMap<String, ChargingEvent?>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisData> = Creator()
    }

    // Keys are read as-is; a null key is kept rather than rejected.
    class Creator : Parcelable.Creator<DiagnosisData> {
        /**
         * Reads type, createdDate, status and IMEI, then the maps from valueEvent through
         * chargingEvent, which is the exact order writeToParcel writes them.
         */
        override fun createFromParcel(`in`: Parcel): DiagnosisData {
            // Constructor arguments are evaluated left to right, and that alone keeps each read
            // aligned with the written stream. Reordering the class's parameters would therefore
            // reorder the reads.
            return DiagnosisData(
                `in`.readString(), `in`.readString(), `in`.readInt(), `in`.readString(),
                if (`in`.readInt() != 0) {
                    // Reached only when the presence flag is nonzero. A present but empty map is
                    // written as flag 1 with size 0, so it comes back as an empty map, not as
                    // null.
                    val _len = `in`.readInt()
                    // Keys are typed String? because readString can return null; _len only sizes
                    // the table initially.
                    val map: HashMap<String?, ValueEvent?> =
                        HashMap(_len)
                    // Each pass consumes one key string and one flag int, and also the event's own
                    // fields when the flag is nonzero.
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        // A zero flag means the entry was written with a null value, and nothing
                        // further is read for it.
                        val v =
                            if (`in`.readInt() != 0) ValueEvent.CREATOR.createFromParcel(`in`) else null
                        // A key repeated in the stream overwrites the earlier entry. A stream from
                        // writeToParcel has unique keys, so the rebuilt size equals the written
                        // size.
                        map[k] = v
                    }
                    // The cast is unchecked at runtime and only relabels the key type; no entry is
                    // inspected.
                    map as HashMap<String, ValueEvent?>
                } else {
                    // A zero presence flag restores the property as null.
                    null
                },
                if (`in`.readInt() != 0) {
                    // Same layout as the valueEvent block, for statusEvent. Every following block
                    // differs only in the event type and the CREATOR it delegates to.
                    val _len = `in`.readInt()
                    val map: HashMap<String?, StatusEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) StatusEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, StatusEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, BatteryEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) BatteryEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, BatteryEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, StorageEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) StorageEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, StorageEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, NetworkEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) NetworkEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, NetworkEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, WifiEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) WifiEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, WifiEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, CPUEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) CPUEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, CPUEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    // Reads the map stored in senorDataEvent, whose JSON key is SensorEvent.
                    val _len = `in`.readInt()
                    val map: HashMap<String?, SensorDataEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) SensorDataEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, SensorDataEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, GPSEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) GPSEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, GPSEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    val _len = `in`.readInt()
                    val map: HashMap<String?, PhoneEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) PhoneEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, PhoneEvent?>
                } else {
                    null
                },
                if (`in`.readInt() != 0) {
                    // The last block, for chargingEvent. Anything a writer appended after it would
                    // be left unread in the parcel.
                    val _len = `in`.readInt()
                    val map: HashMap<String?, ChargingEvent?> =
                        HashMap(_len)
                    for (i in 0 until _len) {
                        val k = `in`.readString()
                        val v =
                            if (`in`.readInt() != 0) ChargingEvent.CREATOR.createFromParcel(`in`) else null
                        map[k] = v
                    }
                    map as HashMap<String, ChargingEvent?>
                } else {
                    null
                }
            )
        }

        /**
         * Used by the framework to allocate typed arrays when unmarshalling lists of this class;
         * every slot starts null.
         */
        override fun newArray(size: Int): Array<DiagnosisData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the written content contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the stream that createFromParcel expects, field for field. Example: valueEvent =
     * {"a": e, "b": null} becomes 1, 2, "a", 1, e's fields, "b", 0, with the two entries in
     * whatever order the HashMap iterates.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, and readString returns null for it, so null strings survive
        // the round trip.
        dest.writeString(type)
        dest.writeString(createdDate)
        // status is a non-null Int and is written without a presence flag.
        dest.writeInt(status)
        dest.writeString(IMEI)
        // A null map is written as a single 0, and the reader then skips straight to the next
        // field.
        if (valueEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes ahead of the entries so the reader knows how many triples to consume.
            // The `!!` re-reads the var, which the null check above has just seen as non-null.
            dest.writeInt(this.valueEvent!!.size)
            // HashMap iteration order is unspecified. The reader rebuilds a map by key, so it does
            // not depend on this order.
            for ((k, v) in this.valueEvent!!) {
                // Keys are written as strings with no flag of their own; a null key would go out
                // as a null string.
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The nested event is written with flags 0 whatever flags this call received.
                    v.writeToParcel(dest, 0)
                }
            }
        }
        // statusEvent uses the same presence/size/entry layout as valueEvent.
        if (statusEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.statusEvent!!.size)
            for ((k, v) in this.statusEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (batteryEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.batteryEvent!!.size)
            for ((k, v) in this.batteryEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (storageEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.storageEvent!!.size)
            for ((k, v) in this.storageEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (networkEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.networkEvent!!.size)
            for ((k, v) in this.networkEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (wifiEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.wifiEvent!!.size)
            for ((k, v) in this.wifiEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (cpuEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.cpuEvent!!.size)
            for ((k, v) in this.cpuEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        // senorDataEvent is written in the eighth map slot, which matches the eighth map read in
        // createFromParcel.
        if (senorDataEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.senorDataEvent!!.size)
            for ((k, v) in this.senorDataEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (gpsEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.gpsEvent!!.size)
            for ((k, v) in this.gpsEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        if (phoneEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.phoneEvent!!.size)
            for ((k, v) in this.phoneEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, 0)
                }
            }
        }
        // chargingEvent is written last, which matches the last block read in createFromParcel.
        if (chargingEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.chargingEvent!!.size)
            for ((k, v) in this.chargingEvent!!) {
                dest.writeString(k)
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The event's fields follow its 1 flag directly, and the next key or the next
                    // map's flag comes right after them.
                    v.writeToParcel(dest, 0)
                }
            }
        }
    }
}
