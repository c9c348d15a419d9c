/*
 * Shows a full-width popup centred in the anchor's window, holding a message and a cancel control.
 * Both show and dismiss post their work to the anchor's message queue, so they run in the order
 * they were called, after the current frame. The PopupWindow is created lazily and then reused,
 * and its content is inflated again on every show.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import alrelio.consumer.diagnosissdk.R

class TooltipPopup(private val anchor: View, private val message: String, private val radius: Int) {

    private val context: Context = anchor.context

    /**
     * Created on first access, which is inside buildContent or dismiss. The same instance then
     * serves every later show.
     */
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun show(){
        anchor.post {
            buildContent()
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }
    }

    private fun buildContent(){
        // Inflated with a null parent, so the popup's content view supplies the layout parameters.
        val tooltipView = LayoutInflater.from(context).inflate(R.layout.serv_tooltip_layout,null)
        val textView = tooltipView.findViewById<TextView>(R.id.tvTooltipMessage)!!
        textView.run {
            background = ClaimFlow(radius)
            text = message
        }
        popupWindow.contentView = tooltipView
        popupWindow.isOutsideTouchable = true
        popupWindow.contentView = tooltipView
        with(tooltipView){
            // The layout must contain a view with id cancel; tapping it calls the outer dismiss,
            // which posts the dismissal.
            findViewById<View>(R.id.cancel)!!.setOnClickListener { this@TooltipPopup.dismiss() }
        }
    }

    fun dismiss(){
        // Because this is posted like show, a dismiss that follows a pending show runs after that
        // show.
        anchor.post {
            popupWindow.dismiss()
        }
    }
}
