package unnamed

import com.torrovo.circuit.registrationstate.RegistrationState

/**
 * EventBus event posted on each change of the registration state; the state is null when the
 * SDK sent one the app does not know.
 */
class RegistrationStateEvent(state: RegistrationState?) : UiResult.Data<RegistrationState?>(state) {
    @JvmField
    val registrationState: RegistrationState? = state

    val state: RegistrationState? get() = registrationState

    fun state(): RegistrationState? = registrationState

    fun registrationState(): RegistrationState? = registrationState
}
