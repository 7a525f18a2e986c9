/*
 * Camera lens descriptor whose toString prints frontFacing under the name isFrontFacing.
 */
package unnamed

data class LensProperty(
    val cameraId: String,
    val orderNumber: Int,
    val frontFacing: Boolean
) {
    override fun toString(): String = "LensProperty(" +
            "cameraId=$cameraId" +
            ", orderNumber=$orderNumber" +
            ", isFrontFacing=$frontFacing)"
}
