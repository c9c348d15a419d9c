/*
 * Click handler that ignores the clicked view and asks the camera activity to zoom the
 * bottom-sheet image to full screen.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.camerax

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

internal class SheetExpandClickListener(private val bitmap: Bitmap?,
                                        private val activity: CrackDetectionCameraXActivity,
                                        private val ivBottomSheet: ImageView?,
                                        private val sheetView: View?) : View.OnClickListener {

    override fun onClick(view: View) {

        // The bitmap, image view and sheet view captured at construction are passed through
        // unchanged, and any of them may be null.
        CrackDetectionCameraXActivity.zoomImageToFullScreen(activity,
                ivBottomSheet,
                bitmap,
                sheetView)
    }

}
