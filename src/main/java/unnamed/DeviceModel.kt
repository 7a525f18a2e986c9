package unnamed

/**
 * The device's maker ([name]) and model ([hardware]).
 */
interface DeviceModel {
    val name: String?
    fun hardware(): String?
}
