/*
 * A compound button that inflates one of two button layouts, chosen by the buttonType attribute,
 * then copies text, text size and end drawable from the XML attributes onto the inner Button. The
 * font is applied after that, because it needs the button field set. Click, text and enabled calls
 * are forwarded to the inner Button rather than handled by the frame itself.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.Button

import androidx.core.content.res.ResourcesCompat

import alrelio.consumer.diagnosissdk.R

class AppButton @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):BaseTextFrameLayout(context,attrs,defStyleAttr) {

    val DEFAULT_STYLE = 0
    val NEGATIVE_STYLE = 1

    val theme: Int

    var mTextId = -1
    var resourceName: String? = null
    var resourceId = -1

    val button: Button

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AppButtonDefault, 0, 0)
        try {
            // Only the value 1 (NEGATIVE_STYLE) picks the negative layout; any other value, such
            // as 2, falls through to serv_layout_button.
            theme = typedArray.getInteger(R.styleable.AppButtonDefault_buttonType, DEFAULT_STYLE)
            val android_text = typedArray.getText(R.styleable.AppButtonDefault_android_text)
            val android_textSize = typedArray.getDimensionPixelSize(R.styleable.AppButtonDefault_android_textSize, 0)
            val drawableEnd = typedArray.getDrawable(R.styleable.AppButtonDefault_android_drawableEnd)
            if (theme == NEGATIVE_STYLE) {
                inflate(context, R.layout.serv_layout_button_negative, this)
            } else {
                inflate(context, R.layout.serv_layout_button, this)
            }
            // Both layouts must contain a Button with id button, otherwise the not-null assertion
            // throws while the view is being constructed.
            button = findViewById<Button>(R.id.button)!!

            button.text = android_text
            // The default of 0 means the attribute is absent, so only a positive size replaces the
            // layout's own size. COMPLEX_UNIT_PX is used because getDimensionPixelSize has already
            // converted the value to pixels.
            if (android_textSize > 0)
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, android_textSize.toFloat())
            if (drawableEnd != null) {
                val leftPadding = 0
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
                button.setPadding(button.paddingLeft, button.paddingTop, button.paddingRight + leftPadding, button.paddingBottom)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if inflation or the button lookup
            // throws.
            typedArray.recycle()
        }
        updateTypeface()
    }


    private fun updateTypeface() {
        // In the layout editor preview the font is not loaded, so the preview shows the layout's
        // default typeface.
        if (!isInEditMode) {
            val boldTypeface = ResourcesCompat.getFont(context, R.font.medium)
            button.typeface = boldTypeface
        }
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun setText(textId: Int) {
        button.setText(textId)
    }

    override fun setText(text: String) {
        button.text = text
    }

    override val text: CharSequence
    get() = button.text

    // Only the inner button's enabled state changes; super is not called, so the frame keeps its
    // own enabled state.
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

}
