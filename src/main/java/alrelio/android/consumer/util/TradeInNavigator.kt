/*
 * Routes the user into a trade-in flow and judges trade-in status codes and version strings.
 * openTradeIn chooses a path from the response: when diagnosis is done it opens the amount screen,
 * and otherwise a non-cancelable bottom sheet asks the user to start diagnosis, with its confirm
 * action opening the QR capture screen. The remaining members are stateless checks on
 * TradeInRequest fields, numeric codes and versions, plus builders for a menu item and an error
 * sheet.
 */
package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import alrelio.android.consumer.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest
import alrelio.android.consumer.home.ActionItem
import alrelio.android.consumer.util.dialog.ActionBottomSheet

/**
 * Singleton that encapsulates all Trade-In navigation and menu logic.
 */
object TradeInNavigator {

    @JvmStatic
    fun openTradeIn(context: BaseActivity, detailResponse: TradeInDetailResponse?) {
        // Returns silently when the response or its trade-in request is null, so nothing is shown
        // to the user in that case.
        if (detailResponse?.tradeInRequest == null) return
        val tradeInRequest = detailResponse.tradeInRequest!!
        if (tradeInRequest.isDiagnosisDone) {
            context.startActivity(
                TradeInDeviceAmountActivity.createDetailIntent(context as Context, detailResponse)
            )
        } else {
            showDiagnosisStartDialog(context, tradeInRequest)
        }
    }

    @JvmStatic
    fun createTradeInMenuItem(context: BaseActivity, runnable: Runnable): ActionItem =
        ActionItem(
            R.drawable.ic_trade_in,
            context.getString(R.string.trade_in_this_device),
            runnable
        )

    /**
     * Shows the dialog instructing the user to start diagnosis.
     * Upon confirmation, launches CaptureQRcodeActivity.
     */
    private fun showDiagnosisStartDialog(activity: BaseActivity, tradeInRequest: TradeInRequest) {
        val bottomSheetData = BottomSheetData().apply {
            title = activity.getString(R.string.initiating_diagnosis)
            subtitle = activity.getString(R.string.initiating_diagnosis_description)
            summary = activity.getString(R.string.lets_begin)
        }
        val dialog = AppUtils.createConfiguredBottomSheet(
            activity,
            null,
            bottomSheetData,
            false,
            true,
            object : ActionBottomSheet.ActionCallback {
                override fun onDialogResult(data: Any) {
                    activity.startActivity(
                        CaptureQRcodeActivity.newTradeInIntent(activity, tradeInRequest)
                    )
                    // Runs right after startActivity so the QR capture screen slides up from the
                    // bottom while the current screen stays in place.
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
                }

                // Dismissing the sheet starts nothing, so the user stays on the current screen.
                override fun onDialogDismiss(data: Any) { /* no-op */ }
            }
        )
        dialog.show()
        // Turning off cancelable keeps back presses and outside taps from dismissing the sheet.
        dialog.setCancelable(false)
    }

    // -------------------------------------------------------------------------
    // Trade-In diagnosis type helpers
    // -------------------------------------------------------------------------

    @JvmStatic
    fun isMirrorTest(tradeInRequest: TradeInRequest?): Boolean =
        tradeInRequest?.screenTestType == "MirrorTest"

    /**
     * Like isMirrorTest, this is an exact, case-sensitive match, so a null request or any other
     * test type makes both checks false.
     */
    @JvmStatic
    fun isScreenTest(tradeInRequest: TradeInRequest?): Boolean =
        tradeInRequest?.screenTestType == "ScreenTest"

    /**
     * Returns false only when the part after the last '.' is a number within 3000–3999.
     */
    @JvmStatic
    fun isOutOfRangeVersion(version: String?): Boolean {
        if (version.isNullOrEmpty()) return true
        val lastDot = version.lastIndexOf('.')
        // No dot, or a dot only at index 0 as in ".3500", counts as out of range, so a bare "3500"
        // returns true.
        if (lastDot <= 0) return true
        // "1.2.3456" gives 3456, which is in range, so false. "1.2.4000" gives true. A non-numeric
        // or empty suffix counts as out of range.
        val num = version.substring(lastDot + 1).toIntOrNull() ?: return true
        return num !in 3000..3999
    }

    /**
     * Trade-in errors with a status code from 3000 to 3999 end the trade-in: the screen closes.
     */
    @JvmStatic
    fun shouldCloseScreen(statusCode: String?): Boolean = statusCode?.toIntOrNull() in 3000..3999

    /**
     * Gives the same result as shouldCloseScreen: "3500" gives true, while "2999", "abc" or null
     * give false, because a null Int is never in the range.
     */
    @JvmStatic
    fun actionForStatusCode(statusCode: String?): Boolean = shouldCloseScreen(statusCode)

    @JvmStatic
    fun showErrorDialog(context: Activity, message: String?) {
        AppUtils.createBottomSheet(
            context, null,
            BottomSheetData().apply {
                // Only a null message falls back to the generic error text; an empty string is
                // shown as it is.
                subtitle = message ?: context.getString(R.string.something_went_wrong)
                summary = context.getString(R.string.ok)
            },
            false, null
        ).show()
    }
}
