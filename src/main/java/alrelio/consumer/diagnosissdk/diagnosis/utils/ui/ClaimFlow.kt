package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Background of the tooltip bubble (TooltipPopup): a dark filled shape with corners of the given
 * radius in pixels.
 */
class ClaimFlow(radius: Int) : GradientDrawable() {
    init {
        shape = RECTANGLE
        cornerRadius = radius.toFloat()
        setColor(Color.parseColor("#DD333333"))
    }
}
