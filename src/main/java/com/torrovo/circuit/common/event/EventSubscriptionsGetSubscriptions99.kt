package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.RegistrationStateEvent]. */
object EventSubscriptionsGetSubscriptions99 : unnamed.ParamFunction<com.torrovo.circuit.registrationstate.RegistrationState?, unnamed.RegistrationStateEvent> {
    override fun invoke(state: com.torrovo.circuit.registrationstate.RegistrationState?): unnamed.RegistrationStateEvent =
        unnamed.RegistrationStateEvent(state)
}
