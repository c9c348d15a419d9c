/*
 * Reads the selected country and the stored diagnosis app configuration from AlrelioPref and turns
 * them into values the UI uses, such as phone code, allowed mobile and PIN lengths, a PIN regex,
 * contact phones and emails, and the about text. updateCurrentCountry writes the current country
 * through setCurrentCountryData under three keys. getCurrentCountryData and
 * getCurrentCountryRegion read those keys back, so the keys must change together. Where nothing
 * usable is stored, country values fall back to India: ID 105, "+91", "IN", PIN length 6 and
 * mobile length 10. Contact getters reload the object stored under "DiagnosisAppConfig" on every
 * call.
 */
package alrelio.consumer.mirrortestsdk.util

import android.content.Context
import android.text.TextUtils
import com.orhanobut.logger.Logger
import java.util.Collections
import java.util.Locale
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.Brand
import alrelio.consumer.mirrortestsdk.data.models.Config
import alrelio.consumer.mirrortestsdk.data.models.CountryData
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent
import alrelio.consumer.mirrortestsdk.data.models.Info
import alrelio.consumer.mirrortestsdk.data.models.ProductSubCategory

/**
 * Returned by getCurrentCountryData and getCountryFromRegionCode when no stored or listed country
 * fits. It holds the same literals the getters below fall back to.
 */
private val EMPTY_COUNTRY = CountryData(105,
        "INDIA",
        null,
        "+91",
        "IN",
        6.toString(),
        10.toString())

fun getCurrentCountryPhoneCode(alrelioPref: AlrelioPref): String =
        getCurrentCountryData(alrelioPref)?.getPhoneCode() ?: "+91"

fun getCurrentCountryFlagImageUrl(alrelioPref: AlrelioPref): String =
        getCurrentCountryData(alrelioPref)?.flagImageURL ?: ""

fun getCurrentCountryID(alrelioPref: AlrelioPref): Int =
        getCurrentCountryData(alrelioPref)?.countryID ?: 105

fun getCurrentCountryName(alrelioPref: AlrelioPref): String =
        getCurrentCountryData(alrelioPref)?.countryName ?: "INDIA"

fun getMaxMobileNumberLength(alrelioPref: AlrelioPref): Int =
    getCurrentCountryData(alrelioPref)?.getAllowedMobileLengths()?.let {
        if (it != null && it.isNotEmpty()) {
                // Takes the last entry, not the largest, so it relies on ascending order: [9, 10]
                // gives 10 but [10, 9] gives 9. An empty or absent list gives 10.
                it[it.size - 1]
            } else {
                10
            }
    } ?: 10
/**
 * Fetches the maximum valid PIN code length for the current country.
 *
 * @return the maximum valid PIN code length for the current country
 */
fun getMaxPincodeLength(alrelioPref: AlrelioPref): Int =
    getCurrentCountryData(alrelioPref)?.getAllowedPinCodeLengths()?.let {
        if (it != null && it.isNotEmpty()) {
                // Takes the largest entry whatever the order, e.g. [4, 6, 5] gives 6. An empty or
                // absent list gives 6.
                Collections.max(it)
            } else {
                6
            }
    } ?: 6

val deviceLanguageCode: String
get() {
        // Recomputed on each read, so it follows changes to the default locale.
        return Locale.getDefault().language
    }


/**
 * get pincode pattern for current country
 *
 * @return pattern
 */
fun getCurrentCountryPincodePattern(alrelioPref: AlrelioPref): String {
    val allowedLengthList = getCurrentCountryData(alrelioPref)?.getAllowedPinCodeLengths()

    if (allowedLengthList != null) {
        val sb = StringBuilder()
        // Builds a non-capturing alternation anchored only at the end: [5, 6] gives
        // (?:\d{5}|\d{6})$. An empty list gives (?:)$, which matches at the end of any input.
        sb.append("(?:")
        val size = allowedLengthList.size
        for (i in 0 until size) {
            val e = allowedLengthList[i]
            sb.append("\\d{")
            sb.append(e)
            sb.append("}")
            // Leaves out the separator after the last alternative so no empty branch is added.
            if (i != size - 1) {
                sb.append("|")
            }
        }
        sb.append(")$")
        return sb.toString()
    }

    // Used only when the country has no length list: six digits in a capturing group, with no end
    // anchor.
    return "(\\d{6})"
}

fun isMultipleGetInTouchEmail(alrelioPref: AlrelioPref): Boolean {
    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)
    // Returns true as soon as any Info has a non-empty email list. A missing config, a missing
    // info list or an empty one gives false.
    configResponse?.info?.let {
        if (it.isEmpty()) {
            return false
        }
        for (info in it) {
            if (!info?.email.isNullOrEmpty()) {
                return true
            }
        }
    } ?: return false
    return false
}

fun isMultipleGetInTouchPhoneNumber(alrelioPref: AlrelioPref): Boolean {
    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)
    configResponse?.info?.let {
        if (it.isEmpty()) {
            return false
        }
        // Same rule as the email check, applied to phone lists.
        for (info in it) {
            if (!info?.phone.isNullOrEmpty()) {
                return true
            }
        }
    }
    return false
}

fun getInTouchPhoneNumbers(alrelioPref: AlrelioPref): List<String> {

    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)

            // Picks the first Info whose phone list is non-null even if it is empty, so a first
            // entry holding [] hides later entries that have numbers.
            val firstInfoVIcon = configResponse?.info
            ?.firstOrNull { it.phone != null }
    return firstInfoVIcon?.phone ?: emptyList()

}

fun getInTouchEmails(alrelioPref: AlrelioPref): List<String> {

    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)

    // Same selection as for phones: the first non-null email list, which may be empty.
    val firstInfoVIcon = configResponse?.info
            ?.firstOrNull { it.email != null }
    return firstInfoVIcon?.email ?: emptyList()

}

fun getInTouchPhoneNumber(alrelioPref: AlrelioPref): String {
    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)

    // Unlike getInTouchPhoneNumbers, this skips entries with empty lists. The elvis binds before
    // >, so a null list counts as size 0. It then returns that entry's first number.
    val firstInfoVIcon = configResponse?.info
            ?.firstOrNull { it.phone?.size ?: 0 > 0 }
    return firstInfoVIcon?.phone?.get(0) ?: ""

}

fun getInTouchEmail(alrelioPref: AlrelioPref): String {
    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)
    // Same selection as getInTouchPhoneNumber, applied to emails; returns the first address or an
    // empty string.
    val firstInfoVIcon = configResponse?.info
            ?.firstOrNull { it.email?.size ?: 0 > 0 }
    return firstInfoVIcon?.email?.get(0) ?: ""

}

fun getInfoItems(alrelioPref: AlrelioPref): List<Info> {
    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)
    return configResponse?.info ?: emptyList()
}

fun getAboutAlrelioDescription(alrelioPref: AlrelioPref): String {
    val configResponse =
            alrelioPref.getObject("DiagnosisAppConfig", Config::class.java)

    return configResponse?.aboutAlrelio ?: ""
}

/**
 * Get current country code of user device.
 *
 * @param context context
 * @return country code
 */
private fun getDeviceRegionCode(context: Context): String {
    // Can be an empty string when the locale has no region. updateCurrentCountry then finds no
    // match and falls back to India.
    return context.resources.configuration.locale.country
}
/**
 * Set current country using Country code.
 *
 * @param context                a Context object.
 */
fun setCurrentCountryUsingDeviceRegionCode(context: Context, alrelioPref: AlrelioPref) {
    val currentRegionCode = getDeviceRegionCode(context)
    Logger.d("currentRegionCode $currentRegionCode")
    // Passes isInitialSetup as true so that, with no country list, the India ID and code are still
    // written.
    updateCurrentCountry(currentRegionCode, true, alrelioPref)
}

/**
 * Stores the country matching the given code; without a match the default country (IN) is stored.
 */
fun updateCurrentCountry(countryCode: String?, isInitialSetup: Boolean, alrelioPref: AlrelioPref) {
    // A null code leaves the stored country unchanged.
    if (countryCode != null) {
        val countryDataList = getCountryDataList()
        if (countryDataList?.isNotEmpty() == true) {
            // The first pass matches the code ignoring case. The second pass falls back to the
            // list's IN entry. EMPTY_COUNTRY is stored only when the list has neither.
            for (countryData in countryDataList) {
                if (countryData.countryCode.equals(countryCode, ignoreCase = true)) {
                    setCurrentCountryData(countryData, alrelioPref)
                    return
                }
            }
            for (countryData in countryDataList) {
                if (countryData.countryCode.equals("IN", ignoreCase = true)) {
                    setCurrentCountryData(countryData, alrelioPref)
                    return
                }
            }
            setCurrentCountryData(EMPTY_COUNTRY, alrelioPref)
        } else if (isInitialSetup) {
            alrelioPref.putObject("currentCountryData", 105)
            alrelioPref.putObject("currentCountryCode", "IN")
        }
    }
}
private fun setCurrentCountryData(countryData: CountryData, pref: AlrelioPref) {
    // Each key is read separately: the object by getCurrentCountryData, the ID for its fallback
    // lookup, and the code by getCurrentCountryRegion. Writing only some keys would leave them
    // disagreeing.
    pref.putObject("currentCountry", countryData)
    pref.putObject("currentCountryData", countryData.countryID)
    pref.putObject("currentCountryCode", countryData.countryCode)
}
fun getCurrentCountryData(alrelioPref: AlrelioPref): CountryData {
    // Prefers the stored object and looks up the stored ID in the list only when no object is
    // stored.
    val country = alrelioPref.getObject("currentCountry", CountryData::class.java, null)
    country?.let {
        return it
    }
    val countryDataList = getCountryDataList()
    for (countryData in countryDataList) {
        if (countryData.countryID == alrelioPref.getInt("currentCountryData")) {
            return countryData
        }
    }
    return EMPTY_COUNTRY
}
/**
 * Returns an empty list, so every search over it in this file finds no entry and takes its
 * fallback path.
 */
fun getCountryDataList(): List<CountryData> = emptyList()
/**
 * Get region code of the currently selected country.
 *
 * @return region code string for current country
 */
fun getCurrentCountryRegionCode(alrelioPref: AlrelioPref): String {
    val regionCode = getCurrentCountryRegion(alrelioPref)
    // TextUtils.isEmpty treats both null and "" as empty, so an unset code yields IN.
    return if (TextUtils.isEmpty(regionCode)) {
        "IN"
    } else regionCode

}

/**
 * Get region code of the currently selected country.
 *
 * @param isSameAsDevice true if default region code should be same as device locale
 * @return region code string for current country or default
 */
fun getCurrentCountryRegionWithDefault(isSameAsDevice: Boolean, alrelioPref: AlrelioPref): String {
    var regionCode = getCurrentCountryRegion(alrelioPref)
    if (TextUtils.isEmpty(regionCode)) {
        // The device branch reads the default locale, whose country can itself be empty.
        regionCode = if (isSameAsDevice) {
            Locale.getDefault().country
        } else {
            "IN"
        }
    }
    return regionCode
}

private fun getCurrentCountryRegion(pref: AlrelioPref): String {
    // Reads the key written by setCurrentCountryData or by the initial-setup branch of
    // updateCurrentCountry.
    return pref.getString("currentCountryCode")
}

/**
 * Check validity of given mobile number length for current country configuration.
 *
 * @param mobileNumberLength length of mobile number without country code, example: for `+91 9876543210`, length is 10
 * @return `true` if the length of given number is allowed, `false` otherwise
 */
fun isMobileNumberLengthAllowed(mobileNumberLength: Int, alrelioPref: AlrelioPref): Boolean {
val allowedMobileLengthList = getCurrentCountryData(alrelioPref)?.getAllowedMobileLengths()
return if (allowedMobileLengthList != null) {
    allowedMobileLengthList.contains(mobileNumberLength)
} else {
    // Without a length list only 10 is accepted: 10 gives true and 9 gives false.
    object : ArrayList<Int>() {
        init {
            add(10)
        }
    }.contains(mobileNumberLength)
}
}
/**
 * Check validity of given pin code length for current country configuration.
 *
 * @param pinCodeLength length of pin code
 * @return `true` if the length of given PIN code is allowed, `false` otherwise
 */
fun isPinCodeLengthAllowed(pinCodeLength: Int, alrelioPref: AlrelioPref): Boolean {
val allowedPinCodeList = getCurrentCountryData(alrelioPref)?.getAllowedPinCodeLengths()
// An absent list accepts only length 6, while a present but empty list accepts no length.
return allowedPinCodeList?.contains(pinCodeLength)
        ?: (pinCodeLength == 6)
}

private fun getBrandFromSubCategory(category: ProductSubCategory?): List<Brand> {
    // A null category and a null brand list both give an empty list.
    return category?.brand ?: emptyList()
}

fun getCountryFromRegionCode(regionCode: String): CountryData {
if (!TextUtils.isEmpty(regionCode)) {
    // Matches case-sensitively, unlike updateCurrentCountry, so "in" does not find an IN entry. No
    // match gives EMPTY_COUNTRY.
    return getCountryDataList().firstOrNull{regionCode==it.countryCode} ?: EMPTY_COUNTRY
}
return EMPTY_COUNTRY
}

fun getDiagnosisConfig(pref: AlrelioPref?): HashMap<String, DiagnosisConfigEvent?>? {
// Reads the key DiagnosisConfig, which is separate from the DiagnosisAppConfig key used above. A
// null pref, a missing object or a null map all give null.
return pref?.getObject("DiagnosisConfig", DiagnosisConfig::class.java)?.diagnosisConfig
}
