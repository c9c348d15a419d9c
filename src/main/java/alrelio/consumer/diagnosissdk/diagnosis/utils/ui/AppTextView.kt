/*
 * A text view that applies the medium font when it is constructed. It also offers helpers that set
 * text from a string resource, either plain or parsed as HTML, and store the resource id as the
 * view's tag.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import alrelio.consumer.diagnosissdk.R

class AppTextView: AppCompatTextView {


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyFont()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        applyFont()
    }

    var resourceId = -1
    var mTextId = -1

    private fun applyFont() {
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.medium)
        }
    }

    fun setTextRes(id: Int) {
        // An id of 0 is treated as no resource, so the text and the tag stay as they were.
        if (id != 0) {
            setText(id)
            this.tag = id
        }
    }

    fun setTextResHtml(id: Int) {
        if (id != 0) {
            // The resource string is parsed as HTML, so its markup becomes styled spans instead of
            // literal tags.
            this.text = Html.fromHtml(context.getString(id))
            this.tag = id
        }
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)

    }
}
