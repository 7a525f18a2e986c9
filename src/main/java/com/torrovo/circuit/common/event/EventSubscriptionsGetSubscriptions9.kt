package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.CallItem]. */
object EventSubscriptionsGetSubscriptions9 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.CallItem::class.java, "<init>", "<init>(Lnet/mirivio/protobuf/call/Call;)V", 0),
    unnamed.ParamFunction<net.mirivio.protobuf.call.Call, unnamed.CallItem> {
    /**
     * The reference reports arity 1 and a Call descriptor; keep both aligned with this signature.
     */
    override fun invoke(call: net.mirivio.protobuf.call.Call): unnamed.CallItem =
        unnamed.CallItem(call)
}
