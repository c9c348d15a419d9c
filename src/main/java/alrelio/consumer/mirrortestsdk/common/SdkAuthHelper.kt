/*
 * Checks SDK credentials against the ClientNames and AuthorizationClass enums, records the results
 * in AlrelioPref, and initializes the Places SDK from manifest metadata. setSDKAuthentication
 * turns a client secret into its app name. isValidAuthentication checks a key/value pair and
 * stores the value under one of two preference keys, chosen by whether the key names an
 * AuthorizationClass constant. setMapKeys reads maps_api_key from the application's meta-data and
 * initializes Places once.
 */
package alrelio.consumer.mirrortestsdk.common

import android.app.Application
import android.content.pm.PackageManager
import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.google.android.libraries.places.api.Places
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier

/**
 * Only an empty secret throws to the caller. In every other case the exception is caught,
 * including a key that isValidKey rejects. A key that matches ClientNames only case-insensitively
 * passes isValidKey, but valueOf is case-sensitive and throws. In both of these cases appName
 * stays empty and is still stored.
 */
fun setSDKAuthentication(clientSecret: String, pref: AlrelioPref?) {
    var appName = ""
    if (clientSecret.isNotEmpty()) {

        try {

            if(!isValidKey(clientSecret)) {
                throw RuntimeException("Alrelio failed to initialize. Invalid ClientSecret was set")
            }

            val clientNames = ClientNames.valueOf(clientSecret)
            appName = clientNames.appName
        } catch (e: Exception) {
        }
    } else {
        throw RuntimeException("Alrelio failed to initialize. Invalid ClientSecret was set")
    }

    pref?.putString("rest_client_app_name", appName)

}

/**
 * Throws for a missing or unrecognized key. Returns false without storing anything when the value
 * is empty. Otherwise it stores the value and returns true.
 */
fun isValidAuthentication(alrelioPref: AlrelioPref?, uniqueIdentifier: UniqueIdentifier?): Boolean {

    if (
            uniqueIdentifier == null ||
            TextUtils.isEmpty(uniqueIdentifier.uniqueKey) ||
            !isValidKey(uniqueIdentifier.uniqueKey ?: "")
    ) {
        throw RuntimeException("Alrelio failed to initialize. Invalid UniqueIdentifier key - value was set.")
    }

    if (!isValidToken(uniqueIdentifier)) {
        return false
    }

    // A key that matches an AuthorizationClass name in any case is stored under Authorization. Any
    // other valid client key is stored under TempAuth.
    if (isAuthorizationForApp(uniqueIdentifier.uniqueKey)) {
        alrelioPref?.putString("Authorization", uniqueIdentifier.uniqueValue ?: "")
    } else {
        alrelioPref?.putString("TempAuth", uniqueIdentifier.uniqueValue ?: "")
    }

    return true
}


private fun isAuthorizationForApp(key: String?): Boolean {

    var isAuthorizationForApp = false

    // The comparison ignores case and never matches a null key. The loop does not stop early, but
    // the result is the same.
    for (authenticationClass in AuthorizationClass.values()) {
        if (key.equals(authenticationClass.name, true)) {
            isAuthorizationForApp = true
        }
    }

    return isAuthorizationForApp
}

private fun isValidKey(key: String?): Boolean {

    var isValidKey = false

    for (authenticationClass in ClientNames.values()) {
        if (key.equals(authenticationClass.name, true)) {
            isValidKey = true
        }
    }

    return isValidKey
}

private fun isValidToken(uniqueIdentifier: UniqueIdentifier?): Boolean {

    return !TextUtils.isEmpty(uniqueIdentifier?.uniqueValue ?: "")
}

/**
 * A blank key and any exception during lookup or initialization both only log the same reminder,
 * and nothing is thrown to the caller.
 */
fun setMapKeys(application:Application) {

    try {

        val appInfo = application.packageManager?.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

        val bundle = appInfo?.metaData
        val value = bundle?.getString("maps_api_key")
        if (TextUtils.isEmpty(value)) {
            Logger.t("Alrelio").e("Don't forget to configure <meta-data android:name=\"maps_api_key\" android:value=\"Value\"/> in your AndroidManifest.xml file.")
            return
        }

        // If Places is already initialized, the first initialization stays in place.
        if (!Places.isInitialized()) {
            // Initialize the SDK
            Places.initialize(application, value!!)
        }
    } catch (exception: Exception) {
        Logger.t("Alrelio").e("Don't forget to configure <meta-data android:name=\"maps_api_key\" android:value=\"Value\"/> in your AndroidManifest.xml file.")
    }
}
