package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.EmptyResponse]. */
object EventSubscriptionsGetSubscriptions87 : kotlin.jvm.internal.FunctionReferenceImpl(0, unnamed.EmptyResponse::class.java, "<init>", "<init>()V", 0),
    unnamed.ResultSupplier<unnamed.EmptyResponse> {
    /**
     * Arity 0 and descriptor "()V" both reflect this parameterless constructor.
     */
    override fun invoke(): unnamed.EmptyResponse = unnamed.EmptyResponse()
}
