/*
 * Formats money amounts and picks currency symbols and locales by country ID. The currency code
 * comes from the caller when it has three characters. Otherwise it comes from the Hawk store, and
 * then from the current country's config. findCurrencyLocale scans the available locales for one
 * that matches the currency, the app language and the country. If none matches, it uses a fixed
 * locale per country. formatCurrency formats with that locale's DecimalFormat and the resolved
 * Currency. If that path fails or does not apply, formatAmount joins a per-country symbol with a
 * per-country number pattern.
 */
@file:JvmName("CurrencyFormatter")

package alrelio.android.consumer.util

import android.content.Context
import com.orhanobut.hawk.Hawk
import alrelio.android.consumer.R
import alrelio.android.consumer.common.config.Flavour
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Only a code of exactly three characters is kept. A null, empty or two-letter code falls back to
 * the value stored under hawk_currency_code, then to the current country's currency code.
 */
fun resolveCurrencyCode(currencyCode: String?): String {
    val code = if (!currencyCode.isNullOrEmpty() && currencyCode.length == 3) {
        currencyCode
    } else {
        Hawk.get("hawk_currency_code") as String?
            ?: AppConfigHelper.getCurrentCountry().currencyCode
    }
    return code
}

fun getCurrencySymbol(context: Context?, countryId: Int): String {
    // An empty string forces the stored or configured code.
    val currencyCode = resolveCurrencyCode("")
    val locale = findCurrencyLocale(context, currencyCode, countryId)
    return getCurrencySymbolForLocale(countryId, locale)
}

/**
 * Currency.getInstance(Locale) returns null when the locale's region has no currency, and only
 * then is the fixed table used. Otherwise the symbol is read from the locale's own format symbols
 * once the currency is set.
 */
fun getCurrencySymbolForLocale(countryId: Int, newCurrencyLocale: Locale): String {
    val currency = Currency.getInstance(newCurrencyLocale)
    val currencySymbol = if (currency != null) {
        if (NumberFormat.getCurrencyInstance(newCurrencyLocale) is DecimalFormat) {
            val curry = NumberFormat.getCurrencyInstance(newCurrencyLocale) as DecimalFormat
            // Setting the currency also updates decimalFormatSymbols, so the symbol read next
            // belongs to this Currency.
            curry.currency = currency
            val symbol = curry.decimalFormatSymbols.currencySymbol
            symbol

        } else {
            currency.symbol
        }

    } else {
        defaultCurrencySymbol(countryId)
    }
    return currencySymbol
}

/**
 * Country IDs not listed here fall back to a symbol chosen by Flavour.kycRequired.
 */
fun defaultCurrencySymbol(countryId: Int) =
    when (countryId) {
        2 -> "&#x62f;&#x2e;&#x625"
        20, 57 -> "\u20ac"
        38 -> "$"
        105 -> "\u20b9"
        225 -> "\u20a4"
        233 -> "$"
        else -> if (Flavour.kycRequired) "\u20ac" else "\u20b9"
    }

/**
 * Each pattern drives DecimalFormat in formatAmount. For example, "#########.##" has no grouping
 * and at most two fraction digits, so 1234.567 becomes "1234.57" under a locale that uses '.' as
 * the decimal separator.
 */
fun getNumberPattern(countryId: Int) = when (countryId) {
    2 -> "#########.##"
    38 -> "#########,###"
    57,
    225 -> ""
    105,
    233 -> "##,##,##,###.##"
    else -> if (Flavour.kycRequired) "" else "##,##,##,###.##"
}

/**
 * An empty code is replaced by the resolved one. A null code stays null, which skips every locale
 * and returns defaultLocale.
 */
fun findCurrencyLocale(context: Context?, currencyCode: String?, countryId: Int): Locale {
    val resolvedCurrencyCode = if (currencyCode?.isEmpty() == true) {
        resolveCurrencyCode("")
    } else {
        currencyCode
    }
    // A non-empty stored country code wins. When the stored code is an empty string, the current
    // country's code is used only if its ID equals countryId; otherwise "" is used.
    val storedCountryCode = Hawk.get("hawk_country_code") as String?
    val pickedCountryCode = if (storedCountryCode?.isEmpty() == true) {
        val countryDetails = AppConfigHelper.getCurrentCountry()
        if (countryDetails != null && countryDetails.countryID == countryId) {
            countryDetails.countryCode
        } else {
            ""
        }
    } else {
        storedCountryCode
    }

    // Looks for a locale matching the currency, the app language and the picked country
    for (locale in NumberFormat.getAvailableLocales()) {

        if (resolvedCurrencyCode != null) {
            val currencyCode =
                NumberFormat.getCurrencyInstance(locale).currency?.currencyCode
                    ?: ""
            // All three must match, and the first match in getAvailableLocales order is returned.
            if (resolvedCurrencyCode.equals(
                    currencyCode, ignoreCase = true
                ) && locale.language.equals(
                    context?.getString(R.string.app_language), ignoreCase = true
                ) && locale.country == pickedCountryCode
            ) {
                return locale
            }
        } else {
            continue
        }
    }
    return defaultLocale(countryId)
}

/**
 * Country IDs not listed here fall back to a locale chosen by Flavour.kycRequired.
 */
fun defaultLocale(countryId: Int) =
    when (countryId) {
        2 -> Locale.getDefault()
        20,
        57 -> Locale.GERMANY
        38 -> Locale.CANADA
        105 -> Locale("en", "in")
        225 -> Locale("tr", "TR")
        233 -> Locale.US
        else -> if (Flavour.kycRequired) Locale.GERMANY else Locale("en", "in")
    }

fun formatCurrency(context: Context?, countryId: Int, currencyCode: String?, amount: Any?): String {
    // A countryId of 0 means the app's configured country.
    val selectedCountryId = if (countryId == 0) {
        AppConfigHelper.getCountryId()
    } else {
        countryId
    }
    val resolvedCurrencyCode = resolveCurrencyCode(currencyCode)
    val newCurrencyLocale = findCurrencyLocale(context, currencyCode, selectedCountryId)

    if (resolvedCurrencyCode.isNotEmpty()) {
        val currency = Currency.getInstance(resolvedCurrencyCode)
        val currencyString = if (currency != null) {
            if (NumberFormat.getCurrencyInstance(newCurrencyLocale) is DecimalFormat) {
                val currentCurrency =
                    NumberFormat.getCurrencyInstance(newCurrencyLocale) as DecimalFormat

                currentCurrency.currency = currency
                try {
                    // String amounts are parsed first. A non-numeric string throws
                    // NumberFormatException, a subclass of IllegalArgumentException, so it lands
                    // in the catch below. So does a non-Number object passed to format.
                    if (amount is String) {
                        currentCurrency.format(amount.toDouble())
                    } else {
                        currentCurrency.format(amount)
                    }
                } catch (e: IllegalArgumentException) {
                    // formatAmount parses the string again. If that fails too, the raw text of the
                    // amount is returned.
                    try {
                        formatAmount(selectedCountryId, newCurrencyLocale, amount)
                    } catch (ex: IllegalArgumentException) {
                        amount?.toString() ?: ""
                    }
                }
            } else {
                formatAmount(selectedCountryId, newCurrencyLocale, amount)
            }
        } else {
            formatAmount(selectedCountryId, newCurrencyLocale, amount)
        }
        return currencyString
    }
    return amount as String
}

/**
 * The symbol and the number are joined through getCurrencyPattern. For example, ID 2 with
 * "1234.567" gives the symbol, a space, then "1234.57".
 */
fun formatAmount(
    countryId: Int,
    newCurrencyLocale: Locale,
    amount: Any?
) = String.format(
    getCurrencyPattern(countryId),
    getCurrencySymbolForLocale(countryId, newCurrencyLocale),
    if (amount is String) {
        DecimalFormat(getNumberPattern(countryId)).format(amount.toDouble())
    } else {
        DecimalFormat(getNumberPattern(countryId)).format(amount)
    }
)

/**
 * Only ID 38 puts the symbol directly against the number.
 */
fun getCurrencyPattern(countryId: Int) = if (countryId == 38)
    "%s%s"
else {
    "%s %s"
}
