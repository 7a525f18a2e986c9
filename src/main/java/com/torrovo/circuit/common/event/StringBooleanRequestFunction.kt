package com.torrovo.circuit.common.event

import unnamed.StringBooleanRequest

/**
 * Transforms two input values of type String and Boolean into an instance of StringBooleanRequest.
 *
 * @see StringBooleanRequest
 */
object StringBooleanRequestFunction : Function2<String, Boolean?, StringBooleanRequest> {
    /**
     * A null u is passed through as is; only t must be non-null.
     */
    override fun invoke(t: String, u: Boolean?) = StringBooleanRequest(t, u)
}
