/*
 * Drives the end-of-diagnosis rating flow on a DiagnosisResultActivity. showRatingDialog shows a
 * sticky dialog asking whether the user likes the app: the right button starts the Play in-app
 * review and the left opens a free-text feedback sheet. The review path finishes the activity with
 * finishWithTransition after the review flow completes, and the feedback path finishes it when
 * Send is tapped. The activity's dialog property holds the current dialog so that a new one can
 * replace it.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity

class ResultDialogController(val activity: DiagnosisResultActivity?) {

    /**
     * Id stamped on the rating sheet's BottomSheetInfo.
     */
    private val dialogId: Int = 10010

    /**
     * Requests ReviewInfo first, then launches the flow with it; if the request fails, nothing is
     * shown and the activity stays open.
     */
    private fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(activity!!)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
            override fun onComplete(task: Task<ReviewInfo>) {
                if (task.isSuccessful) { // We can get the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity!!, reviewInfo)
                    flow.addOnCompleteListener(object : OnCompleteListener<Void> {
                        override fun onComplete(flowTask: Task<Void>) {
                            activity?.finishWithTransition()
                        }
                    })
                }
            }
        })
    }

    fun showRatingDialog(parameter: DiagnosisFeatureParameter?) {
        val bottomSheetInfo = BottomSheetInfo()
        bottomSheetInfo.id = dialogId
        bottomSheetInfo.title = activity?.getString(R.string.serv_rate_description)
        bottomSheetInfo.btnLeftText = activity?.getString(R.string.serv_rate_not_really)
        bottomSheetInfo.btnRightText = activity?.getString(R.string.serv_rate_yes)
        showBottomSheet(bottomSheetInfo, parameter )
    }

    /**
     * Does nothing for a null info. Any dialog already showing is dismissed first, and a failure
     * there is only logged so the new dialog still appears.
     */
    private fun showBottomSheet(info: BottomSheetInfo?, parameter: DiagnosisFeatureParameter?) {
        info?.let {
            try {
                if (activity?.dialog != null && activity?.dialog?.isShowing!!)
                    activity?.dialog?.dismiss()
            } catch (e: java.lang.Exception) {
                com.orhanobut.logger.Logger.d(e.localizedMessage)
            }

            // Dialog creation and showing are posted to the UI thread through runOnUiThread.
            activity?.runOnUiThread {
               val dialog = activity?.let { currentActivity ->
                   createStickyDialog(context = currentActivity, picasso = null,
                       sheet = info,
                       showAsBottomSheets = false, callback =  object : StickyBottomSheetDialog.StickyBottomSheetCallback {

                           override fun onClickRight(data: Any) {
                               requestInAppReview()
                           }

                           override fun onClickLeft(data: Any) {
                               showFeedbackDialog()
                           }

                       }, diagnosisFeatureParameter = parameter  )
               }
                // Storing the dialog on the activity lets the next showBottomSheet call dismiss
                // it.
                activity?.dialog = dialog
                activity?.dialog?.setCancelable(true)
                activity?.dialog?.show()
            }
        }
    }


    /**
     * Reuses the input dialog layout with the title and the No button hidden, leaving the header
     * text, the input field and a Send button.
     */
    fun showFeedbackDialog() {
        val bottomSheet = activity?.let { BottomSheetDialog(it) }
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.serv_dailog_with_input_action, null, false)
        val tvTitle: TextView = dialogView.findViewById(R.id.tvTitle)!!
        val btnNo: Button = dialogView.findViewById(R.id.btnNo)!!
        val btnYes: Button = dialogView.findViewById(R.id.btnYes)!!
        val etInput: EditText = dialogView.findViewById(R.id.etInput)!!
        val tvDescription: TextView = dialogView.findViewById(R.id.tvDescription)!!
        tvTitle.visibility = View.GONE
        tvDescription.text = activity?.getString(R.string.serv_feedback_header)
        // Makes links in the header tappable, with a transparent highlight so tapping shows no
        // colored background.
        tvDescription.movementMethod = LinkMovementMethod.getInstance()
        tvDescription.highlightColor = Color.TRANSPARENT
        tvDescription.visibility = View.VISIBLE
        btnNo.visibility = View.GONE
        btnYes.text = activity?.getString(R.string.serv_send)
        btnYes.setOnClickListener {
            // An analytics event is sent only when some text was typed; the sheet is dismissed and
            // the activity finished either way.
            if (!TextUtils.isEmpty(etInput.text.toString())) {
                val map = HashMap<String, Any>()
                map["customer_feedback"] = etInput.text.toString()

                Alrelio.instance?.onCompletionCallback?.sendAnalyticsEvent(true,
                    "App Usage - Customer Feedback",
                    map, Alrelio.instance?.requestCode?:0
                )
            }
            bottomSheet?.dismiss()
            activity?.finishWithTransition()
        }

        bottomSheet?.setContentView(dialogView)
        bottomSheet?.setCancelable(true)
        bottomSheet?.show()
    }
}
