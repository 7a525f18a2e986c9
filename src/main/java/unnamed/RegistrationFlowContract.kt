package unnamed

/**
 * The registration side of a sign-in: who hears its events while a connection is set up.
 */
interface RegistrationFlowContract {
    fun register(listener: RegistrationFlow.EventSubjects)
    fun unregister(listener: RegistrationFlow.EventSubjects)
}
