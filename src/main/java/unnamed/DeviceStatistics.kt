package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.IOException
import java.io.RandomAccessFile

/**
 * All figures are in MB rounded to two decimals, for example 52,428,800 bytes / 1,048,576 = 50.0.
 * Construction throws ClassCastException if ACTIVITY_SERVICE does not yield an ActivityManager.
 */
class DeviceStatistics(private val appContext: Context) {
    val context: Context get() = appContext
    val runtime: Runtime
    private val activityManager: ActivityManager

    fun getUsedHeapMb(): Double {
        // Measures this process's JVM heap, unlike getUsedMemoryMb, which measures device RAM.
        val usedMemMb: Double = (this.runtime.totalMemory() - this.runtime.freeMemory()).toDouble() / (1024.0 * 1024.0)
        return usedMemMb.round(2)
    }

    fun getFreeMemoryMb(): Double {
        val freeMemMb: Double = this.runtime.freeMemory().toDouble() / (1024.0 * 1024.0)
        return freeMemMb.round(2)
    }

    fun getUsedMemoryMb(): Double {
        val memInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        this.activityManager.getMemoryInfo(memInfo)

        // Device RAM in use: total RAM minus what the system reports as available.
        val usedMbMem: Double = (memInfo.totalMem - memInfo.availMem).toDouble() / (1024.0 * 1024.0)
        return usedMbMem.round(2)
    }

    fun getAvailableMemoryMb(): Double {
        val memInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        this.activityManager.getMemoryInfo(memInfo)

        val availableMbMem: Double = memInfo.availMem.toDouble() / (1024.0 * 1024.0)
        return availableMbMem.round(2)
    }

    /**
     * Returns one slot per core; -1.0 means no value could be worked out. On API 26 and above,
     * every slot stays -1.0 and /proc/stat is not read.
     */
    fun getUsagePerCore(): DoubleArray {
        // always have an array of doubles initialized to an invalid default value, by default
        val numberOfCores: Int = this.runtime.availableProcessors()
        val usagePerCore: DoubleArray = DoubleArray(numberOfCores) { _ -> -1.0 } // init all values to invalid

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: unable to get stats on new Android API >= 26")
            return usagePerCore
        }

        val cpuStats1: Array<String> = this.readProcStat(numberOfCores)

        try {
            // An interrupt is logged and the interrupt status restored, so the second sample may then be taken sooner.
            Thread.sleep(200 /*millis*/)
        } catch (ex: InterruptedException) {
            SdkLogger.logException("DeviceStatisticsManager", ex)
            Thread.currentThread().interrupt()
        }

        val cpuStats2: Array<String> = this.readProcStat(numberOfCores)

        // process and calculate core usage
        var uptimeDiff: Double
        var idleDiff: Double
        var busyDiff: Double
        var coreUsage: Double

        for (idx in 0 until numberOfCores) {
            // Splits on single spaces, which matches the per-core lines; the double-spaced
            // aggregate line is never part of these entries.
            val entry1: Array<String> = WHITESPACE.split(cpuStats1[idx], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            val entry2: Array<String> = WHITESPACE.split(cpuStats2[idx], 0).dropLastWhile { it.isEmpty() }.toTypedArray()

            // The sum of every field after the label, or -1.0 if a field is not a number.
            var uptime1: Double = this.sumParsedValues(entry1)
            if (uptime1 < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid uptime1: ${uptime1.toString()}")
                continue // skip this value
            }

            var uptime2: Double = this.sumParsedValues(entry2)
            if (uptime2 < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid uptime2: ${uptime2.toString()}")
                continue // skip this value
            }

            uptimeDiff = uptime2 - uptime1
            // Equal totals give 0.0 usage rather than a division by zero.
            if ((uptimeDiff.nearlyEqual(0.0))) {
                usagePerCore[idx] = 0.0
                continue // skip this value: the usage per core is 0
            } else if (uptimeDiff < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid uptime values: ${uptime1.toString()}, ${uptime2.toString()}")
                continue // skip this value
            }

            var idle1: Double = this.getIdleValue(entry1)
            if (idle1 < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid idle1: ${idle1.toString()}")
                continue // skip this value
            }

            var idle2: Double = this.getIdleValue(entry2)
            if (idle2 < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid idle2: ${idle2.toString()}")
                continue // skip this value
            }

            idleDiff = idle2 - idle1
            if ((idleDiff.nearlyEqual(0.0))) {
                usagePerCore[idx] = 1.0
                continue // skip this value: no idle time elapsed, so the core was fully busy
            } else if (idleDiff < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid idle values: ${uptime1.toString()}, ${uptime2.toString()}")
                continue // skip this value
            }

            // busyDiff first checks each sample's non-idle time for being negative, then becomes
            // their difference.
            busyDiff = uptime1 - idle1
            if (busyDiff < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid busy1: ${busyDiff.toString()}")
                continue  // skip this value
            }

            busyDiff = (uptime2 - idle2)
            if (busyDiff < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid busy2: ${busyDiff.toString()}")
                continue // skip this value
            }

            busyDiff -= (uptime1 - idle1)
            if ((busyDiff.nearlyEqual(0.0))) {
                usagePerCore[idx] = 0.0
                continue // skip this value: the usage per core is 0
            } else if (busyDiff < 0) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid busy values: ${(uptime1 - idle1).toString()}, ${(uptime2 - idle2).toString()}")
                continue // skip this value
            }

            // Example: totals 1000 to 1200 and idle 600 to 750 give busy 400 to 450, so 50 / 200 =
            // 0.25.
            coreUsage = (busyDiff / uptimeDiff).round(2)
            // A ratio outside 0 to 1 leaves the slot at -1.0.
            if ((coreUsage < 0) || (coreUsage > 1)) {
                SdkLogger.warning("DeviceStatisticsManager", "getUsagePerCore: core ${idx.toString()}: invalid usage: ${coreUsage.toString()}")
                continue // skip this value
            }

            usagePerCore[idx] = coreUsage
        }

        return usagePerCore
    }

    /**
     * Returns field 4 of the split line, or -1.0 if it is not a number.
     */
    private fun getIdleValue(entry: Array<String>): Double {
        /*
         *  index | value1                |
         *    [0] | (ignored)             |
         *    [1] | user                  |
         *    [2] | nice                  |
         *    [3] | system                |
         *    [4] | idle                  |
         *    [5] | iowait                |
         *    [6] | irq                   |
         *    [7] | softirq               |
         *    [8] | steal                 |
         *    [9] | (guest)               |
         *   [10] | (guest_nice)          |
         * (consolidated onto same line)   |
         */

        var usage: Double = -1.0
        if (entry.size < 4) {
            SdkLogger.warning("DeviceStatisticsManager", "getIdleValue: unable to locate the idle entry in /proc/stat entries")
        } else {
            try {
                usage = entry[4].toDouble() // idle entry
            } catch (ex: NumberFormatException) {
                SdkLogger.logException("DeviceStatisticsManager", ex)
            }
        }

        return usage
    }

    @Suppress("SameParameterValue")
    private fun readProcStat(numberOfCores: Int): Array<String> {
        // init with temporary value if string fails to be parsed
        val entries: Array<String> = Array(numberOfCores) { _ -> "0" }

        try {
            // use closes the file even when reading throws.
            RandomAccessFile("/proc/stat", "r").use { reader ->
                /*
             * This is the content of /proc/stat:
             *   - second column is time spent in user mode
             *   - third column is time spent in nice mode
             *   - fourth column is time spent in system mode
             *   - ninth column is time spent waiting for other VMs processing
             *   - others (?)
             *
             * cpu  1774959 39441 879733 23771689 302517 1194 0 208889 0 0
             * cpu0 436626 28228 301406 11821832 182410 782 0 98165 0 0
             * cpu1 484614 4890 217113 5983740 42717 184 0 72218 0 0
             * cpu2 379054 3263 158003 2948512 38764 139 0 24289 0 0
             * cpu3 363802 2877 180585 3081160 36513 51 0 14218 0 0
             * ...
             */
                // skip the first line
                reader.readLine() // skip first line: overall avg usage
                // subsequent lines are stats for each of the cores
                for (idx in 0 until numberOfCores) {
                    // Assumes the per-core lines follow the aggregate line in core order.
                    entries[idx] = reader.readLine() // stats per core
                }
            }
        } catch (ex: IOException) {
            SdkLogger.logException("DeviceStatisticsManager", ex)
        }

        return entries
    }

    private fun sumParsedValues(strVals: Array<String>): Double {
        try {
            // Index 0 is the cpu label, so it is left out of the sum.
            val nums: List<Double> = (1 until strVals.size)
                .map { i -> strVals[i].toDouble() }

            var sum: Double = 0.0
            nums.forEach { n -> sum += n }

            return sum
        } catch (ex: NumberFormatException) {
            SdkLogger.logException("DeviceStatisticsManager", ex)
            return -1.0 // invalid
        }
    }

    init {
        this.runtime = Runtime.getRuntime()

        val activityManagerService: Any? = appContext.getSystemService(Context.ACTIVITY_SERVICE)
        this.activityManager = activityManagerService as? ActivityManager
            ?: throw ClassCastException("Expected value type ${ActivityManager::class.java.canonicalName}. Actual is ${activityManagerService?.javaClass?.canonicalName}")
    }

    companion object {
        /**
         * Matches exactly one space, so runs of spaces yield empty fields.
         */
        private val WHITESPACE: Regex = " ".toRegex()
    }
}

/**
 * The value rounded half up to the given number of decimals, e.g. 0.256 to 0.26.
 */
private fun Double.round(decimals: Int): Double =
    java.math.BigDecimal(this).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()

private fun Double.nearlyEqual(other: Double): Boolean = Math.abs(this - other) < 1e-9
