/*
 * Turns an optional RegistrationState into a new RegistrationStateEvent through ParamFunction.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.RegistrationStateEvent]. */
object RegistrationStateEventFactory : unnamed.ParamFunction<com.torrovo.circuit.registrationstate.RegistrationState?, unnamed.RegistrationStateEvent> {
    /**
     * A null state is forwarded, not rejected.
     */
    override fun invoke(state: com.torrovo.circuit.registrationstate.RegistrationState?): unnamed.RegistrationStateEvent =
        unnamed.RegistrationStateEvent(state)
}
