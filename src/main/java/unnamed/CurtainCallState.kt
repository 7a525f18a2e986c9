package unnamed

/**
 * Call state information.
 */
internal data class CurtainCallState(
    val isMuteAllowed: Boolean, val isCameraAllowed: Boolean,
    val isShareScreenAllowed: Boolean
)
