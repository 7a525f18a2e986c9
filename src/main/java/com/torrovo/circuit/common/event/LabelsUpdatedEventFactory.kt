/*
 * Stateless singleton that maps the same Label list input as LabelsLoadedEventFactory, but to a
 * LabelsKey.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LabelsKey]. */
object LabelsUpdatedEventFactory : unnamed.ParamFunction<List<net.mirivio.protobuf.conversation.Label>, unnamed.LabelsKey> {
    /**
     * Each call constructs a new LabelsKey from the given list.
     */
    override fun invoke(labels: List<net.mirivio.protobuf.conversation.Label>): unnamed.LabelsKey =
        unnamed.LabelsKey(labels)
}
