/*
 * Stateless singleton that turns a Label list into a LabelListHolder through the ParamFunction
 * interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LabelListHolder]. */
object LabelsLoadedEventFactory : unnamed.ParamFunction<List<net.mirivio.protobuf.conversation.Label>, unnamed.LabelListHolder> {
    /**
     * The list goes straight to the constructor, so each call yields a new holder.
     */
    override fun invoke(labels: List<net.mirivio.protobuf.conversation.Label>): unnamed.LabelListHolder =
        unnamed.LabelListHolder(labels)
}
