/*
 * Schedules SyncLocalDataWorker once under the unique name SyncLocalData.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker

fun enqueueSyncWork(context: Context) {
    val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SyncLocalDataWorker::class.java).build()
    WorkManager.getInstance(context).enqueueUniqueWork(
            "SyncLocalData",
            ExistingWorkPolicy.APPEND,
            workRequest
    )
    com.orhanobut.logger.Logger.d("SyncLocalData Worker Started")
}
