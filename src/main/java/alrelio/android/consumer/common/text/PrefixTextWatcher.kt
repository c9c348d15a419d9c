/*
 * Keeps a fixed prefix at the start of an EditText and forwards every edit to a TextChangeListener
 * with that prefix removed. The constructor puts the bare prefix into the field before the watcher
 * can be registered, so that setText raises none of its callbacks. Each TextWatcher callback
 * passes its text through the same strip-and-trim step before handing it on. After an edit, text
 * that has become shorter than the prefix is replaced by the prefix alone.
 */
package alrelio.android.consumer.common.text

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

class PrefixTextWatcher(private val editText: EditText?, private val prefix: String?,
                        mListener: TextChangeListener) : TextWatcher {
    private val listener: TextChangeListener? = mListener

    init {
        editText?.setText(if (TextUtils.isEmpty(prefix)) "" else prefix)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        listener?.onBeforeTextChanged(stripPrefix(charSequence), start, count, after)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        listener?.onTextChanging(stripPrefix(charSequence), start, before, count)
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        val cursorPosition = editable.toString().length
        // The cursor always ends just after the prefix, because cursorPosition + 1 never exceeds
        // the prefix length here. With prefix "+91 " (4 chars), deleting down to "+91" (3) gives
        // selection max(4, 4) = 4; an empty field gives max(1, 4) = 4.
        if (cursorPosition < prefix?.length ?: 0 && !TextUtils.isEmpty(prefix)) {
            editText?.setText(prefix)
            editText?.setSelection(Math.max(cursorPosition + 1, prefix?.length ?: 0))
        }
        listener?.onTextEdited(onTextEdited(editable))
    }

    // Text after the prefix, trimmed; empty when the text does not start with the prefix
    private fun stripPrefix(sequence: CharSequence): CharSequence {
        if (TextUtils.isEmpty(prefix)) return sequence
        var trimText = ""
        if (sequence.toString().startsWith(prefix ?: "")) {
            trimText = if (prefix?.length == sequence.length) {
                ""
            } else {
                val internalText = sequence.toString().substring(prefix?.length ?: 0)
                internalText.trim { it <= ' ' }
            }
        }
        return SpannableStringBuilder(trimText)
    }

    /**
     * With a prefix, this returns a new builder, so listener changes do not reach the field.
     * Without one, it returns the live editable itself.
     */
    private fun onTextEdited(editable: Editable): Editable {
        if (TextUtils.isEmpty(prefix)) return editable
        var trimText = ""
        if (editable.toString().startsWith(prefix ?: "")) {
            trimText = if (prefix?.length == editable.length) "" else {
                val internalText = editable.toString().substring(prefix?.length ?: 0)
                internalText.trim { it <= ' ' }
            }
        }
        return SpannableStringBuilder(trimText)
    }
}
