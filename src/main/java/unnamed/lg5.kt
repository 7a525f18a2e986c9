/*
 * Closeable dispatcher base whose Key, built on AbstractDispatcher.Key, casts elements to
 * Closeable.
 */
package unnamed

import java.io.Closeable

public abstract class lg5 : AbstractDispatcher(), Closeable {
    public companion object Key : MergedMetaClass<AbstractDispatcher.Key, Closeable>(
        baseKey = AbstractDispatcher.Key,
        safeCast = { it as? Closeable })
}
