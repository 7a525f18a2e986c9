/*
 * Each call builds a fresh Single from ReplyEmitterAction bound to this callable, transforms it
 * with ReplyResultFunction and maps the result through ParentIdMapper.
 */
package unnamed

import java.util.concurrent.Callable
import rx.internal.operators.SingleFromEmitter

internal class ReplyFetchCallable<V>(
    val source: FeedInteractor,
    val threadId: String
) : Callable<Any> {
    override fun call(): Any {
        val emitter = SingleFromEmitter(ReplyEmitterAction(this))
        return SingleResult(emitter)
            .transform(
                ReplyResultFunction.INSTANCE
            ).map(ParentIdMapper(this))
    }
}
