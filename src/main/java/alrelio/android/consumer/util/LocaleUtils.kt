/*
 * Maps between language codes and display names, and applies a locale to a Context. The language
 * list lives in a file-level variable that getLanguages replaces when a Spanish trial flag is set,
 * so isMultiLanguage relies on calling it.
 */
@file:JvmName("LocaleUtils")

package alrelio.android.consumer.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import alrelio.android.consumer.common.config.FeatureFlags
import java.util.Locale

/**
 * Starts with a single language; only getLanguages changes it.
 */
private var languages: List<String> = listOf("English")

fun isMultiLanguage(): Boolean {
    return (FeatureFlags.spanishTrialBuild || FeatureFlags.spanishTrialFeatureBuild) && getLanguages().size > 1
}

/**
 * To Fetch All available languages
 * @return list of languages
 */
fun getLanguages(): List<String> {
    if ( FeatureFlags.spanishTrialFeatureBuild || FeatureFlags.spanishTrialBuild) {
        languages = listOf("English","Español")
    }
    return languages
}

/**
 * Unknown codes fall back to "English". toLanguageCode maps only three names back, so "de" gives
 * "German" but "German" gives "en".
 */
fun toLanguageName(languageCode: String): String {
    return when (languageCode) {
        "es" -> "Español"
        "en" -> "English"
        "fr" -> "French"
        "pt" -> "Portugese"
        "nl" -> "Dutch"
        "de" -> "German"
        "da" -> "Danish"
        else -> "English"
    }
}

fun toLanguageCode(language: String): String {
    return when (language) {
        "English" -> "en"
        "Español" -> "es"
        "French" -> "fr"
        else -> "en"
    }
}


fun createLocalizedContext(mContext: Context,languageCode: String):Context{
    return mContext.applyLocale(languageCode)
}

@Suppress("DEPRECATION")
private fun Context.applyLocale(localeCode: String): Context {
    val locale = Locale(localeCode)
    // Changes the process-wide default locale as a side effect, on every API level.
    Locale.setDefault(locale)
    val res: Resources = resources
    val config: Configuration = res.configuration


    // From API 24 a new configuration context is returned. Below that, the Resources are updated
    // in place and the same context is returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.setLocale(locale)
        createConfigurationContext(config)
    }else{
        config.locale = locale
        res.updateConfiguration(config, res.displayMetrics)
        this
    }
}
