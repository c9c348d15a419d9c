/*
 * Holds one country's reference data and carries it across Android Parcel boundaries. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them, so any field added,
 * removed or reordered must change in both places. Nullable numbers and booleans are written after
 * a presence flag of 1 or 0. Strings rely on writeString's own null handling. Currencies go
 * through writeParcelable, while languages and the config use their own writeToParcel and are read
 * back through their CREATOR. CREATOR rebuilds instances through the Parcel constructor.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.android.consumer.diagnosis.models.Currency

/**
 * currencies has no default, so every caller must pass it, even as null. Population, area, bounds
 * and codes are kept as strings, not numbers.
 */
data class Country(
    var CountryID: Int? = 0,
    var CountryCode: String? = null,
    var CountryName: String? = null,
    var CurrencyCode: String? = null,
    var Population: String? = null,
    var FipsCode: String? = null,
    var IsoNumeric: String? = null,
    var PhoneCode: Int? = 0,
    var North: String? = null,
    var South: String? = null,
    var East: String? = null,
    var West: String? = null,
    var Capital: String? = null,
    var ContinentName: String? = null,
    var Continent: String? = null,
    var Region: String? = null,
    var AreaInSqKm: String? = null,
    var Languages: String? = null,
    var AllowedPinCodeLengths: String? = null,
    var AllowedMobileLengths: String? = null,
    var FlagImageURL: String? = null,
    var IsoAlpha3: String? = null,
    var Active: Boolean? = false,
    var Archived: Boolean? = false,
    var CreatedDate: String? = null,
    var UpdatedDate: String? = null,
    var currencies: ArrayList<Currency>?,
    var languages: ArrayList<Languages?>? = null,
    var countryConfig: CountryConfig? = null

) : Parcelable {
    /**
     * Each nullable Int or Boolean reads a flag first and reads a value only when the flag is
     * non-zero. For example, a CountryID of 5 arrives as ints 1 and 5, and a null arrives as a
     * single 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        with(parcel) {
            // The list is read as a presence flag, then a count, then that many parcelables. These
            // are loaded with this class's class loader.
            val items = if (readInt() != 0) {
                val count = readInt()
                ArrayList<Currency>(count).apply {
                    for (i in 0 until count) {
                        add(readParcelable<Currency>(Country::class.java.classLoader) as Currency)
                    }
                }
            } else {
                null
            }
            items
        },
        with(parcel) {
            val items = if (readInt() != 0) {
                val count = readInt()
                ArrayList<Languages?>(count).apply {
                    for (i in 0 until count) {
                        // Each entry has its own flag, so null elements come back as null in the
                        // same positions.
                        add(if (readInt() != 0) alrelio.android.consumer.data.models.Languages.CREATOR.createFromParcel(parcel) else null)
                    }
                }
            } else {
                null
            }
            items
        },
        with(parcel) {
            val items = if (readInt() != 0) {
                // The config is read only when its flag is non-zero; otherwise it stays null.
                CountryConfig.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            items
        },
    )

    /**
     * The write order here must match the constructor's read order step for step, or every later
     * field is read misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (CountryID != null) {
                parcel.writeInt(1)
                // The flag 1 is always followed by the value, because this branch runs only when
                // CountryID is non-null.
                CountryID?.let { writeInt(it) }
            } else
                parcel.writeInt(0)
            writeString(CountryCode)
            writeString(CountryName)
            writeString(CurrencyCode)
            writeString(Population)
            writeString(FipsCode)
            writeString(IsoNumeric)
            if (PhoneCode != null) {
                parcel.writeInt(1)
                PhoneCode?.let { writeInt(it) }
            } else
                parcel.writeInt(0)
            writeString(North)
            writeString(South)
            writeString(East)
            writeString(West)
            writeString(Capital)
            writeString(ContinentName)
            writeString(Continent)
            writeString(Region)
            writeString(AreaInSqKm)
            writeString(Languages)
            writeString(AllowedPinCodeLengths)
            writeString(AllowedMobileLengths)
            writeString(FlagImageURL)
            writeString(IsoAlpha3)
            if (Active != null) {
                parcel.writeInt(1)
                // Booleans become two ints: true is 1,1, false is 1,0, and null is a lone 0.
                Active?.let { writeInt(if (it) 1 else 0) }
            } else
                parcel.writeInt(0)
            if (Archived != null) {
                parcel.writeInt(1)
                Archived?.let { writeInt(if (it) 1 else 0) }
            } else
                parcel.writeInt(0)
            writeString(CreatedDate)
            writeString(UpdatedDate)
            if (currencies != null) {
                parcel.writeInt(1)
                // The size goes before the items so the reader knows how many to read and can
                // presize its list.
                writeInt(currencies!!.size)
                for (thing in currencies!!) {
                    // writeParcelable also records the item's class, which readParcelable needs on
                    // the other side.
                    writeParcelable(thing, flags)
                }
            } else
                parcel.writeInt(0)

            if (languages != null) {
                parcel.writeInt(1)
                writeInt(languages!!.size)
                for (thing in languages!!) {
                    // Null elements still get a 0 flag, which keeps the count and positions in
                    // line with the reader.
                    if (thing != null) {
                        parcel.writeInt(1)
                        thing.writeToParcel(parcel, 0)
                    } else
                        parcel.writeInt(0)
                }
            } else
                parcel.writeInt(0)
            // The nested config writes itself after a 1 flag. The constructor mirrors this by
            // calling CountryConfig.CREATOR.
            if (countryConfig != null) {
                parcel.writeInt(1)
                countryConfig?.writeToParcel(parcel, 0)
            } else
                parcel.writeInt(0)

        }
    }

    /**
     * Returning 0 declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        /**
         * Supplies typed arrays of empty slots when Android unparcels arrays of countries.
         */
        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
