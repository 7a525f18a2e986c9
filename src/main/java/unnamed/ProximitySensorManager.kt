/*
 * Controls the platform proximity screen-off wake lock. Sensor readings arrive through listener,
 * which holds the manager's monitor. A near reading calls updateProximityLockState, which releases
 * the lock when the speaker is on, the call has video or the app is not in the foreground.
 * Otherwise it schedules AcquireWakeLockTask on the scheduler to run after 500 ms. releaseTask
 * keeps that pending task so a later release or re-evaluation can cancel it.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class ProximitySensorManager(
    val context: Context,
    val videoManager: CallVideoManager,
    val callResourcesManager: CallResourcesManager,
) {
    /**
     * A single worker thread, so delayed acquisitions run one at a time and off the caller's
     * thread.
     */
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val isSupported: Boolean
    val wakeLock: PowerManager.WakeLock
    val sensorManager: SensorManager
    val sensor: Sensor?
    val maxRange: Float

    /**
     * Pending delayed acquisition, or null. It is cancelled with interruption on every releaseLock
     * and before a new acquisition is scheduled.
     */
    var releaseTask: ScheduledFuture<*>? = null
    var isEnabled = false

    val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            synchronized(this@ProximitySensorManager) {
                if (event?.values != null)
                {
                    // Readings below the sensor's maximum range count as near. With maxRange 5.0,
                    // a reading of 0.0 re-evaluates the lock and a reading of 5.0 releases it.
                    if (event.values[0] < maxRange)
                    {
                        updateProximityLockState(this@ProximitySensorManager)
                    }
                    else
                    {
                        releaseLock()
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    init {
        val powerService = context.getSystemService(Context.POWER_SERVICE)
        // A service of the wrong type fails with a ClassCastException naming both classes.
        if (powerService != null && powerService !is PowerManager) {
            throw ClassCastException("Expected value type ${PowerManager::class.java.canonicalName}. Actual is ${powerService.javaClass.canonicalName}")
        }
        val powerManager = powerService!!
        isSupported = powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.example.app:ProximityWakeLock")
        val sensorService = context.getSystemService(Context.SENSOR_SERVICE)
        if (sensorService != null && sensorService !is SensorManager) {
            throw ClassCastException("Expected value type ${SensorManager::class.java.canonicalName}. Actual is ${sensorService.javaClass.canonicalName}")
        }
        sensorManager = sensorService!!
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        // Without a proximity sensor, the near threshold falls back to 1.0.
        maxRange = sensor?.maximumRange ?: 1.0f
    }

    companion object {
        private const val TAG = "ProximityManager"

        @JvmStatic
        fun updateProximityLockState(manager: ProximitySensorManager) {
            val isSpeakerPhoneOn = manager.callResourcesManager.isSpeakerOn()
            // While the call has video, the proximity lock is released instead of acquired.
            val activeVideoState = synchronized(manager.videoManager) { manager.videoManager.activeVideoState }
            // An active video state or a current video type other than NoneType counts as video;
            // the state is read under the video manager's monitor.
            val callHasVideo = activeVideoState != ActiveVideoState.NONE || manager.videoManager.currentVideoType != VideoType.NoneType
            val context = manager.context
            val activityService = context.getSystemService(Context.ACTIVITY_SERVICE)
            if (activityService != null && activityService !is ActivityManager) {
                throw ClassCastException("Expected value type ${ActivityManager::class.java.canonicalName}. Actual is ${activityService.javaClass.canonicalName}")
            }
            val activityManager = activityService!!
            val runningAppProcesses = activityManager.runningAppProcesses
            val packageName = context.packageName
            // Foreground means a running process named after the package with foreground
            // importance; a null process list counts as background.
            val isAppInForeground = runningAppProcesses != null && runningAppProcesses.any { it.processName == packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
            AppLogger.info(TAG, "updateProximityLockState: isSpeakerPhoneOn: " + isSpeakerPhoneOn + ", callHasVideo: " + callHasVideo + ", isAppInForeground: " + isAppInForeground)
            if (isSpeakerPhoneOn || callHasVideo || !isAppInForeground) {
                manager.releaseLock()
            } else {
                // Cancelling first means repeated near readings within 500 ms restart the delay
                // instead of stacking acquisitions.
                manager.releaseTask?.cancel(true)
                manager.releaseTask = manager.scheduler.schedule(AcquireWakeLockTask(manager), 500, TimeUnit.MILLISECONDS)
            }
        }
    }

    fun releaseLock() {
        releaseTask?.cancel(true)
        // The pending acquisition is cancelled even when the lock is not held; releasing an unheld
        // lock only logs a warning.
        if (!wakeLock.isHeld) AppLogger.warning(TAG, "releaseProximityLock: already released")
        else AppLogger.info(TAG, "releaseProximityLock: release").also{ wakeLock.release() }
    }

}
