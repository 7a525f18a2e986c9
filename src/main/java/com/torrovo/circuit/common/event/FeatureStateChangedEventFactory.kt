/*
 * Stateless singleton, visible only inside its module, that supplies events through ResultSupplier
 * without taking input.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.FeatureStateChangedEvent]. */
internal object FeatureStateChangedEventFactory : unnamed.ResultSupplier<unnamed.FeatureStateChangedEvent> {
    /**
     * Each call returns a new instance.
     */
    override fun invoke(): unnamed.FeatureStateChangedEvent = unnamed.FeatureStateChangedEvent()
}
