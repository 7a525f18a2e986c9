/*
 * A WorkManager worker that logs each run, sends two implicit heartbeat broadcasts and reports
 * success; FcmWorkManager builds the periodic request that runs it.
 */
package com.torrovo.circuit.service.fcm.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.AppLogger

class FcmHeatBeatWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

  private val context = appContext

  // Sends the heartbeat broadcasts that keep the FCM connection alive.
  override fun doWork(): Result {
    AppLogger.info("FcmHeatBeatWorker", "doWork")
    context.sendBroadcast(Intent("com.google.android.intent.action.GTALK_HEARTBEAT"))
    context.sendBroadcast(Intent("com.google.android.intent.action.MCS_HEARTBEAT"))
    // Success is returned whether or not anything receives the broadcasts, so WorkManager never
    // retries a run.
    return Result.success()
  }
}
