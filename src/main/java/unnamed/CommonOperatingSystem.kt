/*
 * Returns the OS name and version it was given, unchanged; either may be null.
 */
package unnamed

class CommonOperatingSystem(private val name: String?, private val version: String?) : OperatingSystem {
    override fun osName(): String? = name
    override fun osVersion(): String? = version
}
