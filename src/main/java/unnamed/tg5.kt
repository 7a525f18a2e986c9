/*
 * Declares an element type of hb5 with its own key object a. Initializing that key also loads
 * CoroutineExceptionHandler. Every other member is abstract.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler

interface tg5 : hb5.a
{
    /**
     * Key of this context element.
     */
    companion object a : hb5.b<tg5>
    {
        init
        {
            // Loads CoroutineExceptionHandler together with this key
            CoroutineExceptionHandler
        }
    }

    fun N(continuation: fb5<in na5>): Any?

    fun a(): Boolean

    fun c(cause: CancellationException?)

    fun d0(child: jf5): hf5

    fun p(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: gc5<in Throwable, na5>
    ): eg5

    fun q(): CancellationException

    fun start(): Boolean

    fun x(handler: gc5<in Throwable, na5>): eg5
}
