/*
 * A text view that, when constructed, sets the medium font and adds underlining to whatever text
 * it shows.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import alrelio.consumer.diagnosissdk.R

class AppUnderlinedTextView: TextView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyFont()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        applyFont()
    }

    var resourceId = -1
    var mTextId = -1

    private fun applyFont() {
        // In the layout editor preview neither the font nor the underline is applied, so the
        // preview shows plain text.
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.medium)
            // OR-ing the flag keeps the paint flags already set and adds underlining on top of
            // them.
            setPaintFlags(getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        }
    }


    override fun setTag(tag: Any?) {
        super.setTag(tag)

    }
}
