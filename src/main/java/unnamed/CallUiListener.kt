package unnamed

/**
 * Receives call-screen updates. All control states arrive together in updateCallControls.
 */
interface CallUiListener {

    fun showCallerName(name: String)

    fun updateCallControls(isMuted: Boolean, isOnHold: Boolean, isSpeakerOn: Boolean, isVideoCall: Boolean, showMerging: Boolean, stateLabel: String)

    fun setStatusColor(color: Int)
}
