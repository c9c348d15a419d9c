package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Only Exception is caught, so Errors still propagate; the body's result is discarded.
 */
inline fun <T> runSafely(crossinline body: () -> T) {
    try {
        body()
    } catch (e: Exception) {
        // Exceptions from the body are ignored
    }
}

inline fun <T> runAndReturn(body: () -> T) = body()

/**
 * Stops the animation only when not running on a low RAM device
 */
fun Drawable?.stopAnimationIfSupported(context: Context) {
    // Null receivers and drawables that are not AnimationDrawable are ignored.
    if (this is AnimationDrawable) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (!activityManager.isLowRamDevice)
            stop()
    }
}

/**
 * Uses the view's own context; a null view or drawable does nothing.
 */
fun ImageView?.stopImageAnimation() {
    if (this != null) {
        drawable?.stopAnimationIfSupported(context)
    }
}
