/*
 * Describes a country parsed by Gson and turns its raw string fields into usable values: a dialing
 * code with a plus sign, and lists of allowed pin code and mobile number lengths. The getters read
 * private raw strings set by Gson, the constructor or the setters, and never write them back.
 * Parcelling writes the raw fields, not the getter results, so a missing phone code stays null
 * after a round trip rather than becoming "+91".
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.orhanobut.logger.Logger

data class CountryData(
        @SerializedName("CountryID")
        var countryID: Int = 0,
        @SerializedName("CountryName")
        var countryName: String? = null,
        @SerializedName("FlagImageURL")
        var flagImageURL: String? = null,
        @SerializedName("PhoneCode")
        private var phoneCode: String? = null,
        @SerializedName("CountryCode")
        var countryCode: String? = null,
        @SerializedName("AllowedPinCodeLengths")
        private var allowedPinCodeLengths: String? = null,
        @SerializedName("AllowedMobileLengths")
        private var allowedMobileLengths: String? = null,
        @SerializedName("currencies")
        var currencyMetas: ArrayList<CurrencyMeta>? = null
) : Parcelable {

    // Falls back to the "91" dialing code when none is set.
    fun getPhoneCode(): String {
        // For example "44" gives "+44", while null or "" gives "+91".
        return String.format("+%s", if (TextUtils.isEmpty(phoneCode)) "91" else phoneCode)
    }

    fun setPhoneCode(phoneCode: String) {
        this.phoneCode = phoneCode
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countryID)
        parcel.writeString(countryName)
        parcel.writeString(flagImageURL)
        parcel.writeString(phoneCode)
        parcel.writeString(countryCode)
        parcel.writeString(allowedPinCodeLengths)
        parcel.writeString(allowedMobileLengths)

        // The currency list is written with a presence flag: 1 followed by the size and each
        // entry, or a lone 0 when the list is null; an empty list writes 1 and 0 and is read back
        // as an empty list, not null.
        currencyMetas?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parses the comma separated lengths; defaults to 6 when nothing valid is found.
    fun getAllowedPinCodeLengths(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        if (!TextUtils.isEmpty(allowedPinCodeLengths)) {
            // For "4, 6,x," splitting yields "4", " 6", "x" and a trailing empty piece that
            // dropLastWhile removes; the trim handles the space, "x" throws and is logged and
            // skipped, giving [4, 6]. An empty piece between two commas also throws and is
            // skipped.
            allowedPinCodeLengths!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.forEach {
                try {
                    list.add(it.trim { ch -> ch <= ' ' }.toInt())
                } catch (ex: NumberFormatException) {
                    Logger.d(ex.localizedMessage)
                }
            }
        }
        if (list.isEmpty()) list.add(6)
        return list
    }

    fun setAllowedPinCodeLengths(allowedPinCodeLengths: String) {
        this.allowedPinCodeLengths = allowedPinCodeLengths
    }

    // Parses the comma separated lengths; defaults to 10 when nothing valid is found.
    fun getAllowedMobileLengths(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        if (!TextUtils.isEmpty(allowedMobileLengths)) {
            // Same parsing as the pin code lengths, so "10,9" gives [10, 9] and "abc" gives only
            // the default.
            allowedMobileLengths!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.forEach {
                try {
                    list.add(it.trim { ch -> ch <= ' ' }.toInt())
                } catch (ex: NumberFormatException) {
                    Logger.d(ex.localizedMessage)
                }
            }
        }
        if (list.isEmpty()) list.add(10)
        return list
    }

    fun setAllowedMobileLengths(allowedMobileLengths: String) {
        this.allowedMobileLengths = allowedMobileLengths
    }

    companion object CREATOR : Parcelable.Creator<CountryData> {
        override fun createFromParcel(parcel: Parcel): CountryData {
            val countryID = parcel.readInt()
            val countryName = parcel.readString()
            val flagImageURL = parcel.readString()
            val phonecodestr = parcel.readString()
            val countryCode = parcel.readString()
            val allowedPinCodeLengths = parcel.readString()
            val allowedMobileLengths = parcel.readString()

            // Reads the flag written by writeToParcel; the size and entries are read only when it
            // is non-zero, which keeps the stream aligned.
            val isCurrencyExists = parcel.readInt() != 0

            var currencyMetaList: ArrayList<CurrencyMeta>? = null
            if (isCurrencyExists) {
                currencyMetaList = arrayListOf()
                repeat(parcel.readInt()) {
                    currencyMetaList.add(
                            CurrencyMeta.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            // Raw strings go straight to the constructor, bypassing the formatting getters, which
            // matches what writeToParcel wrote.
            return CountryData(countryID, countryName, flagImageURL, phonecodestr,
                    countryCode, allowedPinCodeLengths, allowedMobileLengths, currencyMetaList)
        }

        override fun newArray(size: Int): Array<CountryData?> {
            return arrayOfNulls(size)
        }
    }
}
