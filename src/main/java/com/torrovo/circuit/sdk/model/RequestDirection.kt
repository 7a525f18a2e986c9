/*
 * Gives the two directions, before or after, for a request.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
enum class RequestDirection {
    BEFORE,
    AFTER
}
