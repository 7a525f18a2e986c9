/*
 * Holds a WorkManager instance and two prebuilt periodic requests, one for the heartbeat worker
 * and one for the network worker. It only builds the requests, so callers must enqueue them. The
 * WorkManager is created lazily on first access.
 */
package com.torrovo.circuit.service.fcm.workmanager

import android.content.Context
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class FcmWorkManager(val context: Context) {
  val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

  /** The same WorkManager, in the form its callers (FcmManager, CircuitApplication) ask for it. */
  fun workManager(): WorkManager = workManager

  val heartBeatRequest = PeriodicWorkRequest.Builder(
      FcmHeatBeatWorker::class.java, PING_STANDARD_HEART_BEAT_INTERVAL_MSEC, TimeUnit.MILLISECONDS)
      .setInitialDelay(10, TimeUnit.SECONDS)
      .addTag(FCM_HEARTBEAT_WORK_NAME)
      .build()

  /**
   * The request runs every 3 hours with a 1-hour flex window, so each run falls in the last hour
   * of its period. The first run waits 15 minutes.
   */
  val networkRequest = PeriodicWorkRequest.Builder(
      FcmNetworkWorker::class.java, 3, TimeUnit.HOURS, 1, TimeUnit.HOURS)
      .setInitialDelay(15, TimeUnit.MINUTES)
      .addTag(FCM_NETWORK_WORK_NAME)
      .build()

  companion object {
    // 900000 ms is 15 minutes, which matches WorkManager's minimum periodic interval.
    private const val PING_STANDARD_HEART_BEAT_INTERVAL_MSEC = 900000L
    private const val FCM_HEARTBEAT_WORK_NAME = "FCM_HEARTBEAT_WORK_NAME"
    private const val FCM_NETWORK_WORK_NAME = "FCM_NETWORK_WORK_NAME"
  }
}
