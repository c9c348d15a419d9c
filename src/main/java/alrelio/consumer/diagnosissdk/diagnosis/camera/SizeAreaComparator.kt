package alrelio.consumer.diagnosissdk.diagnosis.camera

import android.util.Size

/**
 * Orders camera output sizes by pixel area (Camera2TestFragment picks preview and capture sizes
 * with it). Products are taken as Long so large sizes do not overflow.
 */
class SizeAreaComparator : Comparator<Size> {
    override fun compare(lhs: Size, rhs: Size): Int =
        java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
}
