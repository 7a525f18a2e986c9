/*
 * Names the two kinds of result an email validation step can produce.
 */
package com.torrovo.circuit.ncm.signin.email

enum class ValidationResultType {
    SIEMENS_SSO,
    LOOKUP_RESULT
}
