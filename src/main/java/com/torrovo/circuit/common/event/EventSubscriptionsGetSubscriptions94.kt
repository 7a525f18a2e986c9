package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LabelsKey]. */
object EventSubscriptionsGetSubscriptions94 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.LabelsKey::class.java, "<init>", "<init>(Ljava/util/List;)V", 0),
    unnamed.ParamFunction<List<net.mirivio.protobuf.conversation.Label>, unnamed.LabelsKey> {
    /**
     * No check on the labels here; empty or duplicate entries go straight to LabelsKey.
     */
    override fun invoke(labels: List<net.mirivio.protobuf.conversation.Label>): unnamed.LabelsKey =
        unnamed.LabelsKey(labels)
}
