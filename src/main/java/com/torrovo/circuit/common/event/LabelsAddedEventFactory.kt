/*
 * Wraps a list of labels in a new LabelsListHolder through the ParamFunction interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LabelsListHolder]. */
internal object LabelsAddedEventFactory : unnamed.ParamFunction<List<net.mirivio.protobuf.conversation.Label>, unnamed.LabelsListHolder> {
    /**
     * The list is passed as given, unchecked.
     */
    override fun invoke(labels: List<net.mirivio.protobuf.conversation.Label>): unnamed.LabelsListHolder =
        unnamed.LabelsListHolder(labels)
}
