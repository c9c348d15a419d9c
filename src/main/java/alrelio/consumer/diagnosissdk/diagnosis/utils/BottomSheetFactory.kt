/*
 * Builds BottomSheetInfo prompts for the diagnosis screens, turns a sheet into a Dialog through
 * StickyDialogBuilder, and sizes a dialog window either as a bottom sheet or as a fixed-width
 * dialog. Each create function fills the id, a title string and the two button labels from
 * resources. Which side holds yes or no changes from sheet to sheet, so the position of a label
 * can't be assumed across sheets.
 */
@file:JvmName("BottomSheetFactory")
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.bumptech.glide.RequestManager
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyDialogBuilder
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.mirrortestsdk.util.ActivityUtils

/**
 * Here yes is on the right and no on the left; the USB, quit, dead-spot and multitouch-skip sheets
 * put them the other way round.
 */
fun createEarphonesNotDetectedSheet(context: Context, id: Int): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_earphones_not_detected)
    sheet.btnRightText = context.getString(R.string.serv_yes)
    sheet.btnLeftText = context.getString(R.string.serv_no)
    return sheet
}

fun createUsbNotDetectedSheet(
    context: Context,
    id: Int,
): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_usb_not_detected)
    sheet.btnRightText = context.getString(R.string.serv_no)
    sheet.btnLeftText = context.getString(R.string.serv_yes)
    return sheet
}

fun createVolumeButtonsSheet(
    context: Context,
    id: Int,
    volumeButtonsDetected: Boolean,
): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_volume_buttons_not_detected)
    sheet.btnRightText = context.getString(R.string.serv_yes)
    // The left label is try again when volumeButtonsDetected is true and no when it is false; the
    // right label is yes either way.
    sheet.btnLeftText = if (volumeButtonsDetected) context.getString(R.string.serv_try_again) else context.getString(R.string.serv_no)
    return sheet
}

fun createQuitDiagnosisSheet(
    context: Context,
    id: Int,
): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_quit_diagnosis)
    sheet.btnRightText = context.getString(R.string.serv_no)
    sheet.btnLeftText = context.getString(R.string.serv_yes)
    return sheet
}

fun createDeadSpotSheet(
    context: Context,
    id: Int,
): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_dead_spot_detected)
    sheet.btnRightText = context.getString(R.string.serv_no)
    sheet.btnLeftText = context.getString(R.string.serv_yes)
    // Only this sheet sets isSwapYesNoButtons, explicitly to false; the other sheets keep whatever
    // BottomSheetInfo defaults to.
    sheet.isSwapYesNoButtons = false
    return sheet
}

fun createMultitouchAbleSheet(
    context: Context,
    id: Int,
): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_multitouch_able_to_multitouch)
    // The right button offers try again rather than yes, with no on the left.
    sheet.btnRightText = context.getString(R.string.serv_try_again)
    sheet.btnLeftText = context.getString(R.string.serv_no)
    return sheet
}

fun createMultitouchSkipSheet(
    context: Context,
    id: Int,
): BottomSheetInfo {
    val sheet = BottomSheetInfo()
    sheet.id = id
    sheet.title = context.getString(R.string.serv_multitouch_skip)
    sheet.btnRightText = context.getString(R.string.serv_no)
    sheet.btnLeftText = context.getString(R.string.serv_yes)
    return sheet
}

fun createStickyDialog(
    context: Context,
    picasso: RequestManager?,
    sheet: BottomSheetInfo?,
    showAsBottomSheets: Boolean,
    callback: StickyBottomSheetDialog.StickyBottomSheetCallback?,
    diagnosisFeatureParameter: DiagnosisFeatureParameter?
): Dialog {
    // setFromTradeInRequest is always false here. The build flag is false only when
    // diagnosisFeatureParameter is non-null and its boolean check returns true; a null parameter
    // gives true.
    return StickyDialogBuilder(
        context,
        sheet,
        showAsBottomSheets,
        callback
    )    .setFromTradeInRequest(false)
        .setPicasso(picasso)
        .build(diagnosisFeatureParameter?.isOnePlus() != true)
}

/**
 * Does nothing when window is null. Bottom-sheet mode changes gravity and the width and height on
 * the attributes object in place. Dialog mode calls setLayout with 300dp converted through
 * ActivityUtils.dpToPx, which receives the possibly null context.
 */
fun applyWindowLayout(
    context: Context?,
    window: Window?,
    showAsBottomSheet: Boolean,
) {
    if (window != null) {
        val layoutParams = window.attributes
        // Bottom sheets span the full width at the bottom; dialogs get a fixed 300dp width
        if (showAsBottomSheet) {
            window.setGravity(Gravity.BOTTOM)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            window.setLayout(
                ActivityUtils.dpToPx(300f, context),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The transparent background applies in both modes, so the window itself paints nothing
        // behind the content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
