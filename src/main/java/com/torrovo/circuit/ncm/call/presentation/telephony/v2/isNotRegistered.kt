package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import com.torrovo.circuit.registrationstate.RegistrationState
import unnamed.awaitResultCall

/**
 * Checks if the user is not registered.
 *
 * This function checks the registration state of the user and returns true if the user is not registered.
 *
 * @return True if the user is not registered, false otherwise.
 */
internal suspend fun TelephonyVM.isNotRegistered(): Boolean {
    // Get the registration state from the registration service
    val state = registrationService.registrationState().awaitResultCall()
    // Return true if the user is not registered
    return state != RegistrationState.REGISTERED
}
