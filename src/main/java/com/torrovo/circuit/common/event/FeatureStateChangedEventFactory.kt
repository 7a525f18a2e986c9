package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.NoOpEventSubscriber2]. */
internal object FeatureStateChangedEventFactory : unnamed.ResultSupplier<unnamed.NoOpEventSubscriber2> {
    /**
     * A new instance each call; this singleton caches nothing between invocations.
     */
    override fun invoke(): unnamed.NoOpEventSubscriber2 = unnamed.NoOpEventSubscriber2()
}
