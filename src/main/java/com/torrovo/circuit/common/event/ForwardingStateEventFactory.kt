package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ActivityDialogBase]. */
object ForwardingStateEventFactory : unnamed.ResultSupplier<unnamed.ActivityDialogBase> {
    override fun invoke(): unnamed.ActivityDialogBase = unnamed.ActivityDialogBase()
}
