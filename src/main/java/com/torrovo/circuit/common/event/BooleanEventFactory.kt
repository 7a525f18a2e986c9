/*
 * Wraps a nullable Boolean in a new BooleanEvent, and null passes through unchanged.
 */
package com.torrovo.circuit.common.event

import unnamed.BooleanEvent

object BooleanEventFactory : (Boolean?) -> BooleanEvent {
    override fun invoke(value: Boolean?): BooleanEvent = BooleanEvent(value)
}
