package com.torrovo.circuit.http

import com.torrovo.circuit.sdk.core.http.HttpResponse

/**
 * The failures of the app's HTTP sign-in flow (CircuitHttpClient), each mapped to one event.
 */
sealed class HttpFlowError(message: String) : Exception(message) {
    /** A response with an error status; [httpResponse] carries the server's auth code. */
    class HttpResponseError(val httpResponse: HttpResponse) : HttpFlowError("HTTP ${httpResponse.status}: ${httpResponse.authCode}")

    /** 401 or 403: the session is missing or was refused. */
    class Unauthorized(val httpResponse: HttpResponse) : HttpFlowError("unauthorized: ${httpResponse.authCode}")

    /** The company login (SSO) gave no usable answer. */
    class SSOLoginFail : HttpFlowError("SSO login failed")

    /** A login without the stored credentials it needs. */
    class LoginFail : HttpFlowError("login failed")
}
