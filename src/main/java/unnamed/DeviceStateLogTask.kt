/*
 * Runnable that logs, at info level, the diagnostics report built by the collector's device state
 * provider.
 */
package unnamed

import com.torrovo.circuit.common.util.log.LogCollector

/**
 * The device state information task
 */
internal class DeviceStateLogTask(
        private val collector: LogCollector
) : Runnable {
    override fun run() {
        AppLogger.info(
            "DeviceStateInfoProvider",
            collector.deviceStateInfoProvider.buildDiagnosticsReport()
        )
    }

}
