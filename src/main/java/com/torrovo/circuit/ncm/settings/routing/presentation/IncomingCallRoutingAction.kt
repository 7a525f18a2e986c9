/*
 * When invoked, refreshes the incoming-call routing controls on the presenter's view, if one is
 * attached. A non-null options list makes it show the selected option's name. Each control is then
 * enabled only when its title appears among the option names and its own extra conditions hold.
 * The busy signal control is always disabled here. A null list shows an unexpected-error toast
 * instead.
 */
package com.torrovo.circuit.ncm.settings.routing.presentation

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames
import com.torrovo.circuit.sdk.model.RoutingOption
import net.mirivio.protobuf.user.User
import unnamed.RoutingSettingsMapper

internal class IncomingCallRoutingAction(
    private val mapper: RoutingSettingsMapper,
    private val routingOptions: List<RoutingOption>?,
    private val selectedRoutingOption: String,
    private val voicemailPermission: Boolean,
    private val isVoiceMailEnabled: Boolean,
    private val user: User,
) : () -> Unit? {
    override fun invoke(): Unit? {
        // The result is Unit from either branch, or null when no view is attached.
        return mapper.presenter.view?.let { view ->
            if (routingOptions != null) {
                // Enable only the routing options that are available
                val availableTitles = routingOptions.map { it.name }

                with(mapper.presenter) {
                    view.showRoutingOptionName(toRoutingOptionName(selectedRoutingOption))

                    // The desk phone needs three checks: it must be listed, supported by
                    // deskPhoneSupport, and accepted by isRoutingOptionAvailable.
                    val deskPhoneAvailable = availableTitles.contains(RoutingOptionsNames.DESK_PHONE.title) &&
                        deskPhoneSupport.isSupported() &&
                        isRoutingOptionAvailable(RoutingOptionsNames.DESK_PHONE, routingOptions)

                    val circuitClientAvailable = availableTitles.contains(RoutingOptionsNames.CIRCUIT_CLIENT.title) &&
                        isRoutingOptionAvailable(RoutingOptionsNames.CIRCUIT_CLIENT, routingOptions)

                    // Voicemail needs all three: the listed title, the permission and the enabled
                    // flag.
                    val voiceMailAvailable =
                        availableTitles.contains(RoutingOptionsNames.INCOMING_CALL_VOICEMAIL.title) &&
                        voicemailPermission &&
                        isVoiceMailEnabled

                    // A null or empty rerouting number disables this option even when its title is
                    // listed.
                    val alternativeNumberAvailable = availableTitles.contains(
                        RoutingOptionsNames.ALTERNATIVE_NUMBER.title,
                    ) && !user.reroutingPhoneNumber.isNullOrEmpty()
                    view.updateCallControls(
                        deskPhoneEnabled = deskPhoneAvailable,
                        circuitClientEnabled = circuitClientAvailable,
                        busySignalEnabled = false,
                        voicemailEnabled = voiceMailAvailable,
                        alternativeNumberEnabled = alternativeNumberAvailable,
                        selectedRoutingOption = selectedRoutingOption,
                    )
                }
            } else {
                // On this path no controls are updated, so the view keeps its previously cached
                // selection and flags.
                view.showErrorToast(R.string.res_UnexpectedError)
            }
        }
    }
}
