package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ActivityDialogBase]. */
object EventSubscriptionsGetSubscriptions86 : kotlin.jvm.internal.FunctionReferenceImpl(0, unnamed.ActivityDialogBase::class.java, "<init>", "<init>()V", 0),
    unnamed.ResultSupplier<unnamed.ActivityDialogBase> {
    /**
     * Returns a fresh instance per call; arity 0 matches the empty descriptor.
     */
    override fun invoke(): unnamed.ActivityDialogBase = unnamed.ActivityDialogBase()
}
