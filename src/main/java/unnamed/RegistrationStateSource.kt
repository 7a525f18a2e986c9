/*
 * Supplies the current registration state and connectivity as call objects.
 */
package unnamed

import com.torrovo.circuit.registrationstate.RegistrationState

interface RegistrationStateSource {
    fun registrationState(): ResultCall<RegistrationState>

    fun connectivity(): BooleanCall
}
