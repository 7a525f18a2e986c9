package com.torrovo.circuit.common.event

import com.torrovo.circuit.registrationstate.RegistrationState

import unnamed.ParamFunction

/**
 * Transforms an instance of (param) String into an instance of (return) RegistrationState.
 *
 * @see RegistrationState
 */
object RegistrationStateFunction : ParamFunction<String, RegistrationState?> {
    /**
     * The string reaches fromValue unchanged, with no trimming or case folding here.
     */
    override fun invoke(arg: String) = RegistrationState.fromValue(arg)
}
