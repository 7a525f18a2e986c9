package unnamed

/**
 * The incoming call routing or busy handling screen, as its presenter fills it. All option states arrive together in updateCallControls.
 */
interface RoutingSettingsView {

    fun showRoutingOptionName(name: String)

    fun updateCallControls(deskPhoneEnabled: Boolean, circuitClientEnabled: Boolean, busySignalEnabled: Boolean, voicemailEnabled: Boolean, alternativeNumberEnabled: Boolean, selectedRoutingOption: String)

    fun showErrorToast(messageResId: Int)
}
