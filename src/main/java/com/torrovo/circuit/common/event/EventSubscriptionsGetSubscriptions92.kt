package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LabelsListHolder]. */
object EventSubscriptionsGetSubscriptions92 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.LabelsListHolder::class.java, "<init>", "<init>(Ljava/util/List;)V", 0),
    unnamed.ParamFunction<List<net.mirivio.protobuf.conversation.Label>, unnamed.LabelsListHolder> {
    /**
     * Same shape as the LabelListHolder reference; the descriptor erases the element type to
     * java/util/List.
     */
    override fun invoke(labels: List<net.mirivio.protobuf.conversation.Label>): unnamed.LabelsListHolder =
        unnamed.LabelsListHolder(labels)
}
