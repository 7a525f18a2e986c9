package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.StatusEvent]. */
object EventSubscriptionsGetSubscriptions82 : kotlin.jvm.internal.FunctionReferenceImpl(0, unnamed.StatusEvent::class.java, "<init>", "<init>()V", 0),
    unnamed.ResultSupplier<unnamed.StatusEvent> {
    /**
     * Arity 0 in the super call must match this no-argument invoke.
     */
    override fun invoke(): unnamed.StatusEvent = unnamed.StatusEvent()
}
