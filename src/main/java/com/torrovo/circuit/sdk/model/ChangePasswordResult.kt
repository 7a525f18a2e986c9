/*
 * Possible outcomes of a password change: success or a failure reason.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
enum class ChangePasswordResult {
    OK, OLD_INVALID, NEW_INVALID, ALREADY_CHANGED, FAILED
}
