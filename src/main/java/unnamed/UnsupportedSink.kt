/*
 * Sink whose close and flush do nothing; throwUnsupported always throws NullPointerException.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable

class UnsupportedSink : Closeable, Flushable {
    override fun close() {
    }

    override fun flush() {
    }

    fun throwUnsupported() {
        throw NullPointerException()
    }
}
