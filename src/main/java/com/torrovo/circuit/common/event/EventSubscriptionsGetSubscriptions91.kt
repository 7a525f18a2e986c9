package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LabelListHolder]. */
object EventSubscriptionsGetSubscriptions91 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.LabelListHolder::class.java, "<init>", "<init>(Ljava/util/List;)V", 0),
    unnamed.ParamFunction<List<net.mirivio.protobuf.conversation.Label>, unnamed.LabelListHolder> {
    /**
     * The list goes to the constructor as given; an empty list is not rejected here.
     */
    override fun invoke(labels: List<net.mirivio.protobuf.conversation.Label>): unnamed.LabelListHolder =
        unnamed.LabelListHolder(labels)
}
