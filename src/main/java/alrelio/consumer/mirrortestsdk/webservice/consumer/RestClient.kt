/*
 * Each function returns one fixed base URL string, ending in a slash as Retrofit base URLs need.
 */
package alrelio.consumer.mirrortestsdk.webservice.consumer

fun getBaseUrl(isDebug: Boolean): String =
     "https://node.example/coreapiv5/v5/"

fun getCrackdBaseUrl(isDebug: Boolean): String = "https://crackd.example/classify_v9/"

fun getCrackDConfigBaseUrl(isDebug: Boolean): String {
    return  "https://crackd.example/get_config/"
}
