/*
 * Plain CoroutineScope that holds a given context and prints that context in toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A wrapper class for [CoroutineScope].
 */
public class CoroutineScopeWrapper(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
