package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.SelectorUpdateEvent]. */
object EventSubscriptionsGetSubscriptions89 : kotlin.jvm.internal.FunctionReferenceImpl(0, unnamed.SelectorUpdateEvent::class.java, "<init>", "<init>()V", 0),
    unnamed.ResultSupplier<unnamed.SelectorUpdateEvent> {
    /**
     * Arity and descriptor must change together if the constructor gains parameters.
     */
    override fun invoke(): unnamed.SelectorUpdateEvent = unnamed.SelectorUpdateEvent()
}
