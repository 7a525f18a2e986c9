/*
 * Models every outcome of an email lookup as a sealed hierarchy. Each subclass fixes its
 * LookupResponseType tag and passes on the server and email it was given. A few subclasses add
 * data: providers on success, an optional throwable on unexpected errors, and a certificate array
 * on certificate failures. Consumers can branch on type or on subclass.
 */
package com.torrovo.circuit.ncm.signin.lookup

import java.security.cert.X509Certificate

import unnamed.LoginProvider

sealed class LookupResponse(
        val type: LookupResponseType,
        val dataCenter: String,
        val email: String) {

    class SuccessResponse(server: String, email: String, val providers: List<LoginProvider>) : LookupResponse(LookupResponseType.SUCCESS, server, email)
    class ParsingErrorResponse(server: String, email: String) : LookupResponse(LookupResponseType.PARSING_ERROR, server, email)
    class PasswordScreenResponse(server: String, email: String) : LookupResponse(LookupResponseType.SHOW_PASSWORD_SCREEN, server, email)
    class UserNotFoundResponse(server: String, email: String) : LookupResponse(LookupResponseType.USER_NOT_FOUND, server, email)
    class LookupNotConfiguredResponse(server: String, email: String) : LookupResponse(LookupResponseType.LOOKUP_NOT_CONFIGURED, server, email)
    class UnexpectedErrorResponse @JvmOverloads constructor(server: String, email: String, val error : Throwable?=null) : LookupResponse(LookupResponseType.UNEXPECTED_ERROR, server, email)
    class InvalidCertificateResponse(server: String, email: String, val certificate: Array<X509Certificate>) : LookupResponse(LookupResponseType.INVALID_CERTIFICATE, server, email)
    class NetworkErrorResponse(server: String, email: String) : LookupResponse(LookupResponseType.NETWORK_ERROR, server, email)

    enum class LookupResponseType {
        SUCCESS,
        LOOKUP_NOT_CONFIGURED,
        USER_NOT_FOUND,
        UNEXPECTED_ERROR,
        SHOW_PASSWORD_SCREEN,
        PARSING_ERROR,
        NETWORK_ERROR,
        INVALID_CERTIFICATE
    }
}
