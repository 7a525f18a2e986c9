package unnamed

/**
 * Receives call-screen updates. All control states arrive together in updateCallControls.
 */
interface RoutingSettingsView {

    fun showCallerName(name: String)

    fun updateCallControls(deskPhoneEnabled: Boolean, circuitClientEnabled: Boolean, busySignalEnabled: Boolean, voicemailEnabled: Boolean, alternativeNumberEnabled: Boolean, selectedRoutingOption: String)

    fun setStatusColor(color: Int)
}
