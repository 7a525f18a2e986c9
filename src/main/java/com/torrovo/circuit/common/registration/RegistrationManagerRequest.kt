/*
 * Requests for the registration manager: connection results, connectivity, sleep, wake, re-login,
 * sign-out.
 */
package com.torrovo.circuit.common.registration

enum class RegistrationManagerRequest {
    CONNECT_FAILED,
    CONNECT_SUCCEED,
    RECONNECT_FAILED,
    GO_2_SLEEP,
    NETWORK_CONNECTIVITY_GAINED,
    RE_LOGIN,
    SIGN_OUT,
    WAKE_UP
}
