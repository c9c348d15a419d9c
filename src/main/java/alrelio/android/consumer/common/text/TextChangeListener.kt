/*
 * Callbacks matching the three TextWatcher stages, which PrefixTextWatcher calls with the prefix
 * already removed.
 */
package alrelio.android.consumer.common.text

import android.text.Editable

interface TextChangeListener {
    fun onBeforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int)

    fun onTextChanging(charSequence: CharSequence, start: Int, before: Int, count: Int)

    fun onTextEdited(editable: Editable?)
}
