/*
 * Zero-argument ResultSupplier that builds and returns a new CallBase on every call.
 */
package com.torrovo.circuit.common.event

import unnamed.CallBase
import unnamed.ResultSupplier

object SnoozeResumeEventFactory : ResultSupplier<CallBase> {
    override operator fun invoke(): CallBase {
        return CallBase()
    }
}
