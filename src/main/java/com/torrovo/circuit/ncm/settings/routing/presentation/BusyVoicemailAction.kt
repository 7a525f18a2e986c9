/*
 * When invoked, pushes busy-call routing state into the presenter's view, if one is attached. It
 * first shows the selected option's name, falling back to the default routing title when busy
 * voicemail is selected but not allowed. It then records which call controls are enabled: desk
 * phone and client off, busy signal on. The call returns null when no view is attached.
 */
package com.torrovo.circuit.ncm.settings.routing.presentation

import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames
import net.mirivio.protobuf.user.User
import unnamed.BusySettingsCombiner

internal class BusyVoicemailAction(
    private val combiner: BusySettingsCombiner,
    private val voicemailPermission: Boolean,
    private val isVoicemailEnabled: Boolean,
    private val selectedBusyHandlingOption: String,
    private val user: User,
) : () -> Unit? {
    override fun invoke(): Unit? {
        // Voicemail counts as allowed only when both the permission and the enabled flag are true.
        val voicemailAllowed = voicemailPermission && isVoicemailEnabled
        return with(combiner.presenter) {
            view?.apply {
                // For example, BUSY_VOICEMAIL with permission false displays the DEFAULT_ROUTING
                // title instead.
                val optionToShow = if (selectedBusyHandlingOption == RoutingOptionsNames.BUSY_VOICEMAIL.title &&
                    !voicemailAllowed
                ) {
                    RoutingOptionsNames.DEFAULT_ROUTING.title
                } else {
                    selectedBusyHandlingOption
                }
                showRoutingOptionName(toRoutingOptionName(optionToShow))
            }
            view?.run {
                val isAlternativeNumberAvailable = !user.reroutingPhoneNumber.isNullOrEmpty()
                // The original selection is passed on, even when the displayed name fell back to
                // the default.
                updateCallControls(
                    deskPhoneEnabled = false,
                    circuitClientEnabled = false,
                    busySignalEnabled = true,
                    voicemailEnabled = voicemailAllowed,
                    alternativeNumberEnabled = isAlternativeNumberAvailable,
                    selectedRoutingOption = selectedBusyHandlingOption,
                )
            }
        }
    }
}
