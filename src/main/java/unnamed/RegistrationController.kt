/*
 * Declares what a registration component offers: registering and unregistering with a request,
 * toggling registration, clearing and disposing, reporting the connectivity state, and receiving
 * registration and application state changes, where both state arguments are nullable.
 */
package unnamed

import com.torrovo.circuit.common.registration.RegistrationManagerRequest
import com.torrovo.circuit.common.states.ApplicationManagerState
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.registrationstate.RegistrationState

/**
 * Handles connectivity and registration.
 */
interface RegistrationController {
    fun register(registrationManagerRequest: RegistrationManagerRequest)

    fun unregister(registrationManagerRequest: RegistrationManagerRequest)

    fun setRegistrationEnabled(enable: Boolean)

    fun clear()

    fun dispose()

    fun getConnectivityState(): ConnectivityState

    fun onRegistrationStateChanged(registrationState: RegistrationState?)

    fun onApplicationStateChanged(applicationState: ApplicationManagerState?)
}
