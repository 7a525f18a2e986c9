/*
 * Flow whose collection runs the given block with the collector as receiver, once per collect.
 */
package unnamed

import kotlinx.coroutines.flow.AbstractFlow

class FlowBuilder<T>(
    private val block: suspend FlowEmitter<T>.() -> Unit
) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowEmitter<T>) {
        collector.block()
    }
}
