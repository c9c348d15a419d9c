package alrelio.consumer.mirrortestsdk.common.constants

import android.Manifest

/**
 * Permissions the mirror (crack) test needs before its camera screen can start.
 */
val MIRROR_TEST_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)
