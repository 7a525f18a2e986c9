package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.NoOpEvent]. */
object EventSubscriptionsGetSubscriptions90 : kotlin.jvm.internal.FunctionReferenceImpl(0, unnamed.NoOpEvent::class.java, "<init>", "<init>()V", 0),
    unnamed.ResultSupplier<unnamed.NoOpEvent> {
    /**
     * Stateless: every invocation constructs a separate NoOpEvent instance.
     */
    override fun invoke(): unnamed.NoOpEvent = unnamed.NoOpEvent()
}
