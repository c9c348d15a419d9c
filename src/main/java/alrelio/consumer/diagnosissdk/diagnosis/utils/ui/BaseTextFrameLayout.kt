/*
 * A frame layout base whose text and click methods do nothing and whose text is always empty.
 * Subclasses such as AppButton override these methods to route them to a child view.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes

open class BaseTextFrameLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    // The empty body drops the listener, so a subclass must override this method to receive
    // clicks.
    override fun setOnClickListener(l: View.OnClickListener?) {

    }

    open fun setText(@StringRes resId: Int) {

    }

    open fun setText(text: String) {

    }

    open val text: CharSequence
        get() = ""
}
