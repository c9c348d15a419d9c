/*
 * Pairs two nullable URL strings for a track icon and background.
 */
package alrelio.android.consumer.data.models

data class FestiveConfig(
    var trackIconURL:String?,
    var trackBackgroundURL:String?
)
