/*
 * Lists lookup failure kinds, each paired with the string key of the message resource shown for
 * it.
 */
package com.torrovo.circuit.ncm.signin.email

enum class LookupErrorType(val resourceId: String) {
    INVALID_EMAIL("res_ErrorEmail"),
    USER_NOT_FOUND("res_EmailNotFound"),
    INTERNAL_ERROR("res_auth_InternalError"),
    BACKEND_UNAVAILABLE("res_auth_BackendUnavailable"),
    NO_INTERNET_CONNECTION("res_NoInternetConnection");
}
