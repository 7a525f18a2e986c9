package unnamed

/**
 * The name and version of the device's operating system.
 */
interface OperatingSystem {
    fun osName(): String?
    fun osVersion(): String?
}
