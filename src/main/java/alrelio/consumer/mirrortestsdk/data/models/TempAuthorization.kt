/*
 * Immutable holder for three strings and an integer version code.
 */
package alrelio.consumer.mirrortestsdk.data.models

data class TempAuthorization(
    val tzU: String,
    val appC: String,
    val appName: String,
    val versionCode: Int
)
