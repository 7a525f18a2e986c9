package unnamed

/**
 * This class will return the number of cores (CPUs) available in current device.
 */
object CpuInfo {
    /**
     * Get the number of CPUs on the device
     */
    @JvmField
    val processorCount = Runtime.getRuntime().availableProcessors()
}
