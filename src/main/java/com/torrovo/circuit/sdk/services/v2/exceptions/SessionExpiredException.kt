/*
 * A setup-connection exception whose message is the fixed resource name below.
 */
package com.torrovo.circuit.sdk.services.v2.exceptions

class SessionExpiredException : SetupConnectionException(resName) {

    companion object {
        const val resName = "res_auth_SessionExpiring"
    }

}
