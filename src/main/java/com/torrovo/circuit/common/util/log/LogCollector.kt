/*
 * Copies filtered logcat output into files kept by LogFileManager, and every ten minutes runs a
 * device-state task. start, called directly or by the first appendLog, fetches the manager. It
 * schedules DeviceStateLogTask once on a single-thread scheduled executor and launches a coroutine
 * on the IO dispatcher through applicationCoroutineScope. That coroutine runs the logcat command
 * and writes each line it reads. An empty read or an exception clears running and restarts
 * collection while holding this object's lock. running is volatile so the reading loop sees
 * changes made on other threads.
 */
package com.torrovo.circuit.common.util.log

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppPreferences
import unnamed.CoroutineDispatchers
import unnamed.DeviceDiagnostics
import unnamed.DeviceStateLogTask
import unnamed.DownloadState
import unnamed.NamedThreadFactory2

internal class LogCollector(
    val deviceStateInfoProvider: DeviceDiagnostics,
    private val logFileManagerLazy: dagger.Lazy<LogFileManager>,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val applicationCoroutineScope: AppPreferences
) {

    /**
     * Null until start runs; logToFile does nothing while it is null, so messages before start are
     * not written.
     */
    private var logFileManager: LogFileManager? = null
    private var collectJob: Job? = null
    /**
     * Set once and never cleared, so later start calls do not schedule a second periodic task.
     */
    private var reportFuture: Future<*>? = null
    private val dumpSystemInfoExecutor: ScheduledExecutorService

    @Volatile
    private var running = false

    init {
        dumpSystemInfoExecutor =
            Executors.newSingleThreadScheduledExecutor(NamedThreadFactory2("DUMP_LOGS_EXECUTOR"))
    }

    /**
     * Starts collection if needed and writes the message with timestamp and pid/tid unless it is
     * empty. It then writes a "createNewLogFile" line and sends Stop through the manager's
     * channel; trySend drops the signal if it is not accepted.
     */
    @Synchronized
    fun appendLog(logMsg: String) {
        if (!running) {
            start()
        }
        if (logMsg.isNotEmpty()) {
            logToFile(logMsg, blocking = true, withDate = true)
        }
        logToFile("createNewLogFile", blocking = true, withDate = true)
        logFileManager?.operationChannel?.trySend(DownloadState.Stop)
    }

    @Synchronized
    fun start() {
        if (running) {
            AppLogger.warning(TAG, "start: Log collector already started")
            return
        }
        logFileManager = logFileManagerLazy.get()
        if (reportFuture == null) {
            // With 10, the first DeviceStateLogTask runs ten minutes after start and then every
            // ten minutes at a fixed rate.
            val interval = TIME_INTERVAL_MINUTES.toLong()
            reportFuture = dumpSystemInfoExecutor.scheduleAtFixedRate(
                DeviceStateLogTask(this), interval, interval, TimeUnit.MINUTES
            )
        }
        startCollectingLogs()
    }

    /**
     * Called only while holding this object's lock: from the synchronized start and from the
     * synchronized blocks in the reading coroutine.
     */
    private fun startCollectingLogs() {
        if (running) {
            AppLogger.warning(TAG, "startCollectingLogs: already running")
            return
        }
        logToFile("[LogCollector] startCollectingLogs", blocking = true, withDate = true)
        // In the restart path the active job is the caller itself; cancel only marks it, and it
        // still breaks out and destroys its process.
        if (collectJob?.isActive == true) {
            collectJob?.cancel()
        }
        // Set before launching so the loop's first running check passes.
        running = true
        collectJob = applicationCoroutineScope.launch(coroutineDispatchers.ioDispatcher) {
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec(LOGCAT_COMMAND)
                process.inputStream.bufferedReader(Charsets.UTF_8).use { bufferedReader ->
                    AppLogger.info(TAG, "startCollectingLogs: readLogcatProcess")
                    var line: String
                    do {
                        if (!running) {
                            break
                        }
                        // readLine returns null at end of stream, which maps to "", so end of
                        // stream and an empty line both count as a failed read and trigger a
                        // restart.
                        line = bufferedReader.readLine() ?: ""
                        if (line.isNotEmpty()) {
                            // Lines are written without a prefix, since logcat's threadtime format
                            // already carries date, time, pid and tid.
                            logToFile(line, blocking = false)
                        } else {
                            logToFile("[ERROR] Empty read result.", blocking = true, withDate = true)
                            AppLogger.warning(TAG, "[ERROR] Empty read result.")
                            // Clearing running first lets the guard in startCollectingLogs pass; a
                            // new coroutine and process take over, and this one breaks and then
                            // destroys its process.
                            synchronized(this@LogCollector) {
                                running = false
                                startCollectingLogs()
                            }
                            break
                        }
                    } while (line.isNotEmpty())
                }
            } catch (t: Exception) {
                logToFile("[ERROR] Exception.", blocking = true, withDate = true)
                logToFile(Log.getStackTraceString(t), blocking = true)
                AppLogger.errorWithThrowable(TAG, t)
                synchronized(this@LogCollector) {
                    running = false
                    startCollectingLogs()
                }
            } finally {
                // Runs on every exit path, so each restart leaves no logcat process from this
                // coroutine behind.
                process?.destroy()
            }
        }
    }

    /**
     * withDate switches both the timestamp and the pid/tid prefix in the manager's log call.
     */
    private fun logToFile(message: String, blocking: Boolean = true, withDate: Boolean = false) {
        logFileManager?.log(message, withTimestamp = withDate, withPidTid = withDate)
    }

    companion object {

        private const val TAG = "LogCollector"
        private const val TIME_INTERVAL_MINUTES = 10

        /**
         * logcat arguments: threadtime output format, per-tag level filters, and "*:E" so tags not
         * listed appear only at error level and above.
         */
        @Deprecated("")
        val LOGCAT_COMMAND = arrayOf(
            "logcat",
            "-v",
            "threadtime",
            "java:V",
            "native:D",
            "js:V",
            "webrtc:V",
            "DEBUG:D",
            "AndroidRuntime:W",
            "WifiStateTracker:V",
            "circuitSdk:D",
            "circuit:D",
            "WifiService:V",
            "WifiMonitor:V",
            "ConnectivityService:V",
            "WifiWatchdogStateMachine:V",
            "PhoneUtils:D",
            "CallController:D",
            "OkHttp:D",
            "dalvikvm:W",
            "NetlinkListener:F",
            "NetlinkEvent:F",
            "*:E"
        )
    }
}
