/*
 * Adapts a manufacturer and model pair to DisplayInfo and DeviceModel; title shows the model and
 * subtitle the manufacturer, with null becoming empty.
 */
package unnamed

data class CommonDevice(
        private val manufacturer: String?,
        private val model: String?
) : DisplayInfo, DeviceModel {

    override val name: String? get() = manufacturer

    override fun hardware(): String? = model

    override val title: String
        get() = model.orEmpty()

    override val subtitle: String
        get() = manufacturer.orEmpty()
}
