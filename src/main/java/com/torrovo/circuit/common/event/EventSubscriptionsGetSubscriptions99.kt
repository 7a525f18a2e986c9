package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.RegistrationStateEvent]. */
object EventSubscriptionsGetSubscriptions99 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.RegistrationStateEvent::class.java, "<init>", "<init>(Lcom/torrovo/circuit/registrationstate/RegistrationState;)V", 0),
    unnamed.ParamFunction<com.torrovo.circuit.registrationstate.RegistrationState, unnamed.RegistrationStateEvent> {
    /**
     * Unlike its neighbours, the descriptor points at a class in
     * com/torrovo/circuit/registrationstate rather than a protobuf type.
     */
    override fun invoke(state: com.torrovo.circuit.registrationstate.RegistrationState): unnamed.RegistrationStateEvent =
        unnamed.RegistrationStateEvent(state)
}
