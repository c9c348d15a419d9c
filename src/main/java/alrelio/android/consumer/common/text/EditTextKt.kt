@file:JvmName("EditTextKt")

package alrelio.android.consumer.common.text

import android.text.TextUtils
import android.widget.EditText

/**
 * Method to get text from the EditText
 * It also removes the defined prefix from the text and trims the spaces
 **/
fun EditText.getTrimmedText(prefix: String?): String = if (TextUtils.isEmpty(prefix)) {
    text?.toString()?.trim { it <= ' ' }?.toString() ?: ""
} else {
    // remove the prefix from the text in the edit-text
    when {
        // Text that does not start with the prefix, or is only the prefix, gives "".
        this.text.toString().startsWith(prefix ?: "") && prefix?.length != this.text.length -> {
            text?.toString()?.substring(prefix?.length ?: 0)?.trim { it <= ' ' }?.toString() ?: ""
        }
        else -> ""
    }
}

/**
 * Method to bind the EditText
 * It also format the text based on the prefix and sets to the EditText
 **/
fun EditText.setPrefixedText(prefix: String?, text: String?) = if (TextUtils.isEmpty(prefix)) {
    // Null text counts as empty, so prefix "A-" with null text sets just "A-".
    setText(text ?: "")
} else setText(prefix + (text ?: ""))
