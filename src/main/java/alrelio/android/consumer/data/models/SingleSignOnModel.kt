/*
 * Immutable holder for a single sign-on result, with every field non-null.
 */
package alrelio.android.consumer.data.models

data class SingleSignOnModel(
    val authToken: String, val isLogin: Boolean,
    val jsonString: String,
    val resultCode: String,
    val resultMsg: String,
    val userName: String
)
