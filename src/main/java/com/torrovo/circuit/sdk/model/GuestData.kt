/*
 * Holds a guest's token together with first and last names.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
data class GuestData(val token: String, val firstName: String, val lastName: String)
