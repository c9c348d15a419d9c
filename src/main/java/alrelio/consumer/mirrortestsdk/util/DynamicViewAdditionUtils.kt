/*
 * Builds styled TextViews and ImageViews at runtime and appends them to a LinearLayout the caller
 * supplies. addStepsDynamically turns each Step into HTML through getClearedString, with the step
 * text in bold followed by its description, and wraps it with the Spanned overload of getTextView.
 * addLayoutDynamically builds one horizontal row per string, pairing an image from getImageView
 * with a view from the String overload of getTextView. Both text builders use 16dp top padding,
 * 14sp text and the same extra line spacing. Only the String version adds 12dp of start padding,
 * which separates the text from the image beside it.
 */
package alrelio.consumer.mirrortestsdk.util

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.data.models.Step

internal fun addStepsDynamically(context: Context, layout: LinearLayout, list: List<Step>?) {
    // A null or empty list adds nothing; otherwise the new views go after any children the layout
    // already has, in list order.
    if (!list.isNullOrEmpty()) {
        (list.map { getClearedString(it) }).forEach {
            layout.addView(getTextView(it, context))
        }
    }
}

fun getClearedString(step: Step): Spanned {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        // stepText is wrapped in bold and the description follows after a space; the pre-N branch
        // below uses the single-argument call and joins the two with no space.
        return Html.fromHtml("<b>${step.stepText}</b> ${step.stepDescription}", Html.FROM_HTML_MODE_LEGACY)
    else
        return Html.fromHtml("<b>${step.stepText}</b>${step.stepDescription}")
}

fun getTextView(text: Spanned, context: Context): TextView {
    val textView = TextView(context).apply {
        setPadding(
            ActivityUtils.dpToPx(0f, context),
            ActivityUtils.dpToPx(16f, context),
            ActivityUtils.dpToPx(0f, context),
            ActivityUtils.dpToPx(0f, context)
        )
        // Converts 1.43dp to pixels for the current screen, e.g. 2.86px at density 2.0;
        // setLineSpacing adds this amount to every line and keeps the multiplier at 1.
        val px: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1.43f,
            context.resources.displayMetrics
        )
        setLineSpacing(px, 1f)
        setText(text)
        setTextColor(ContextCompat.getColor(context, R.color.text_color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    return textView
}

fun addLayoutDynamically(context: Context, layout: LinearLayout, list: List<String>?) {
    if (!list.isNullOrEmpty()) {
        list.forEach {
            val linearLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                // The image is added before the text, so the drawable sits to the left of each
                // string in the horizontal row.
                addView(getImageView(context))
                addView(getTextView(it, context))
            }
            layout.addView(linearLayout)
        }
    }
}

fun getTextView(text: String, context: Context): TextView {
    return TextView(context).apply {
        layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.WRAP_CONTENT
        )
        setPadding(
            ActivityUtils.dpToPx(12f, context),
            ActivityUtils.dpToPx(16f, context),
            ActivityUtils.dpToPx(0f, context),
            ActivityUtils.dpToPx(0f, context)
        )
        val px: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1.43f,
            context.resources.displayMetrics
        )
        setLineSpacing(px, 1f)
        setText(text)
        setTextColor(ContextCompat.getColor(context, R.color.text_color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
}

fun getImageView(context: Context): ImageView {
    return ImageView(context).apply {
        layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.WRAP_CONTENT
        )
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.serv_circle_background))
        // The 23dp top padding, against the text's 16dp, places the drawable lower than the start
        // of the text in each row.
        setPadding(
            ActivityUtils.dpToPx(0f, context),
            ActivityUtils.dpToPx(23f, context),
            ActivityUtils.dpToPx(0f, context),
            ActivityUtils.dpToPx(0f, context)
        )
    }
}
