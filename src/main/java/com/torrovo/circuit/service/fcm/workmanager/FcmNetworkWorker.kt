/*
 * A periodic worker that first takes a short partial wake lock, then checks the network state and
 * either puts the ping helper to sleep or refreshes the Firebase token and pings in the
 * background. Its three helpers are taken from the application's component while the worker is
 * constructed, so it can only be created inside CircuitApplication. doWork returns success on
 * every path that finishes, so WorkManager does not retry a run.
 */
package com.torrovo.circuit.service.fcm.workmanager

import android.content.Context
import android.os.PowerManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.notification.firebase.FirebaseTokenHelper
import com.torrovo.circuit.device.network.state.NetworkState
import unnamed.AppLogger
import unnamed.FcmPingHelper
import unnamed.NetworkManager

class FcmNetworkWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

  private val context = appContext
  lateinit var fcmPingHelper: FcmPingHelper
  lateinit var networkManager: NetworkManager
  lateinit var firebaseTokenHelper: FirebaseTokenHelper

  /**
   * This runs at construction. Any other Application type throws here, so worker creation fails
   * before doWork can run.
   */
  init {
    run {
      val app = appContext.applicationContext
      if (app is CircuitApplication) {
        val appComponent = app.appComponent
        fcmPingHelper = appComponent.eventQueue
        networkManager = appComponent.networkManager()
        firebaseTokenHelper = appComponent.firebaseTokenHelper
      } else {
        throw ClassCastException(
            "Expected value type " + CircuitApplication::class.java.canonicalName + ". " +
                "Actual is " + app?.javaClass?.canonicalName)
      }
    }
  }

  override fun doWork(): Result {
    AppLogger.info("FcmNetworkWorker", "doWork")
    val systemService = context.getSystemService(Context.POWER_SERVICE)
    val powerManager = if (systemService != null) {
      systemService as? PowerManager ?: throw ClassCastException(
          "Expected value type " + PowerManager::class.java.canonicalName + ". " +
              "Actual is " + systemService.javaClass.canonicalName)
    } else {
      null
    }
    // The lock is never released explicitly. Its 10 second timeout ends it, so it covers at most
    // that much of the work below.
    powerManager!!.run {
      val wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
          "FcmNetworkWorker: WakeLock")
      wl.acquire(10 * 1000L /*10 seconds*/)
    }
    // With no network (NetworkState.NONE), no token is sent. Otherwise token generation runs
    // before the ping.
    if (networkManager.getNetworkState() == NetworkState.NONE) {
      fcmPingHelper.go2Sleep()
    } else {
      firebaseTokenHelper.generateAndSendTokenIfNeeded()
      fcmPingHelper.pingInBackground()
    }
    return Result.success()
  }
}
