package com.torrovo.circuit.common.event

import unnamed.StringPayload

/**
 * Each call builds a new StringPayload and forwards a null argument unchanged.
 */
object StringPayloadFactory : (String?) -> StringPayload {
    override fun invoke(data: String?): StringPayload = StringPayload(data)
}
