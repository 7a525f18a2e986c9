/*
 * Zero-argument ResultSupplier that takes no timestamp input and returns a new EmptyResult on
 * every call.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyResult
import unnamed.ResultSupplier

object UpdateReadTimestampEventFactory : ResultSupplier<EmptyResult> {
    override operator fun invoke(): EmptyResult {
        return EmptyResult()
    }
}
