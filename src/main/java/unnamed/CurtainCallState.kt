package unnamed

/**
 * Call state information.
 */
data class CurtainCallState(
    val isMuteAllowed: Boolean, val isCameraAllowed: Boolean,
    val isShareScreenAllowed: Boolean
)
