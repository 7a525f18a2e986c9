/*
 * Gathers device and app state into a multi-line text report, and separately lists the permissions
 * the package has been granted. buildDiagnosticsReport reads every value fresh on each call, from
 * the injected collaborators, from the sticky battery broadcast and from thermal files read
 * through shell cat, then formats them into one string. The report requires networkManager to be a
 * NetworkManagerImpl and cnsDeviceIdStore to be a PreferenceHolder; other types throw
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Process
import com.torrovo.circuit.device.network.NetworkManagerImpl
import java.io.BufferedReader
import java.io.InputStreamReader

class DeviceDiagnostics(private val appContext: Context,
                        private val deviceStatisticsManager: DeviceStatistics,
                        private val networkManager: NetworkManager,
                        private val powerManagerService: Toggleable,
                        private val sessionStore: SessionStore,
                        private val cnsDeviceIdStore: CnsDeviceIdStore) {

    val processorCount: Long = deviceStatisticsManager.runtime.availableProcessors().toLong()

    /**
     * Looked up once at construction with GET_META_DATA; getGrantedPermissions shadows it with its
     * own GET_PERMISSIONS lookup, which is the flag that fills in the permission arrays.
     */
    val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_META_DATA)

    fun buildDiagnosticsReport(): String {
        val usedMemory = deviceStatisticsManager.getUsedMemoryMb()
        val freeMemory = deviceStatisticsManager.getAvailableMemoryMb()
        val networkState = (networkManager as NetworkManagerImpl).getNetworkState()

        // A null receiver reads the last sticky ACTION_BATTERY_CHANGED intent without registering
        // anything; the result is null when no such broadcast exists.
        val batteryStatus = deviceStatisticsManager.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Fraction of full charge rounded to two places: level 45 of scale 100 gives 0.45, printed
        // as 45%. A missing extra gives -1.0, printed as -100%.
        val batteryLevel = if (batteryStatus == null) {
            AppLogger.e("DeviceStatisticsManager", "getBatteryLevel: battery status is not available")
            -1.0
        } else {
            val level = batteryStatus.getIntExtra("level", -1)
            if (level == -1) {
                AppLogger.e("DeviceStatisticsManager", "getBatteryLevel: battery level is not available")
                -1.0
            } else {
                val scale = batteryStatus.getIntExtra("scale", -1)
                if (scale != -1) {
                    NumberUtils.round(level.toDouble() / scale, 2)
                } else {
                    AppLogger.e("DeviceStatisticsManager", "getBatteryLevel: battery scale is not available")
                    -1.0
                }
            }
        }

        // The Toggleable's isVisible is reported as battery saver and its isEnabled as ignoring
        // battery optimizations.
        val isBatterySaverMode = powerManagerService.isVisible()
        val isIgnoringBatteryOptimizations = powerManagerService.isEnabled()

        // Int.MIN_VALUE when the battery status is unavailable, -1 when the temperature is missing
        val temperatureStatus = deviceStatisticsManager.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val batteryTemperature = if (temperatureStatus != null) {
            val temperature = temperatureStatus.getIntExtra("temperature", -1)
            if (temperature == -1) {
                AppLogger.e("DeviceStatisticsManager", "getBatteryTemperature: battery temperature is not available")
                -1
            } else {
                // The extra is in tenths of a degree and integer division truncates, so 312
                // becomes 31.
                temperature / 10
            }
        } else {
            Int.MIN_VALUE
        }

        // Each core fraction becomes a truncated percent with a trailing space, so 0.257 gives
        // "25% ", and -1.0 becomes N/A.
        val cpuUsage = deviceStatisticsManager.getUsagePerCore().map {
            if (it == -1.0) "N/A" else "${(it * 100).toInt()}% "
        }

        // reads thermal zones 0..16 until one can't be read
        val thermalZoneUsage = ArrayList<Int>(16)
        // Any failure, including a missing file or an unparsable line, ends the loop. Readings are
        // in millidegrees, so 42500 becomes 42. Readings of zero or less are dropped, but the zone
        // still advances. Each process is destroyed whether or not the read succeeds.
        var zone = 0
        while (zone <= 16) {
            try {
                val process = deviceStatisticsManager.runtime.exec("cat sys/class/thermal/thermal_zone$zone/temp")
                try {
                    process.waitFor()
                    val temperature = BufferedReader(InputStreamReader(process.inputStream)).use { it.readLine() }.toInt() / 1000
                    if (temperature > 0) {
                        thermalZoneUsage.add(temperature)
                    }
                    zone++
                } finally {
                    process.destroy()
                }
            } catch (e: Exception) {
                break
            }
        }

        val applicationRamUsage = deviceStatisticsManager.getUsedHeapMb()
        val applicationRamTotal = deviceStatisticsManager.getFreeMemoryMb()

        val fcmToken = (cnsDeviceIdStore as PreferenceHolder).fcmToken
        // Masking needs at least 26 characters. A 30-character token gives maskEnd 24, so the
        // first six and last six characters are kept with *** between them; shorter tokens appear
        // unmasked.
        val maskEnd = fcmToken.length - 6
        val deviceId = when {
            maskEnd - 6 >= 14 -> fcmToken.replaceRange(6, maskEnd, "***")
            else -> fcmToken
        }

        // trimIndent drops only the first blank line, so the report starts with one empty line.
        // The Server Address line carries the session phone number.
        return """

                Device RAM (used/available): $usedMemory/${freeMemory}Mb
                Network state: $networkState
                Battery level: ${(batteryLevel * 100).toInt()}%
                Battery saver enabled: $isBatterySaverMode
                Battery optimizations ignored: $isIgnoringBatteryOptimizations
                Battery temperature: ${batteryTemperature}°C
                CPU core usage: $cpuUsage
                Thermal zone temperatures: ${thermalZoneUsage.map { "${it}°C" }}
                Application PID: ${Process.myPid()}
                Application RAM (used/available): ${applicationRamUsage}/${applicationRamTotal}Mb
                Server Address: ${sessionStore.getPhoneNumber()}
                FCM token: ${deviceId ?: "unknown"}
                """.trimIndent()
    }

    fun getGrantedPermissions(): String {
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_PERMISSIONS)
        val requestedPermissions = packageInfo.requestedPermissions
        val granted = mutableListOf<String>()
        // requestedPermissionsFlags lines up by index with requestedPermissions. Infix and binds
        // tighter than !=, so each flag is masked before the comparison. With nothing granted, the
        // result is the bare prefix.
        requestedPermissions.forEachIndexed { index, permission ->
            if (packageInfo.requestedPermissionsFlags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                granted.add(permission)
            }
        }
        return "GRANTED PERMISSIONS: ${granted.joinToString(", ")}"
    }
}
