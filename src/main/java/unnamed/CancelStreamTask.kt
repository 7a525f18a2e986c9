/*
 * Task entry that calls connection.s.c with the stream id, headers and outFinished flag. When that
 * returns true it passes the id and ErrorCode.CANCEL to connection.G.p. When it returned true or
 * outFinished is set, it removes the id from connection.I while holding the connection's lock. An
 * IOException is swallowed, and the task returns -1.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

internal class CancelStreamTask(parent: String, flag: Boolean, label: String, enabled: Boolean, val connection: xo5, val streamId: Int, val requestHeaders: List<Header>, val outFinished: Boolean) : ListEntry(label, enabled) {
    public override fun computeTimestamp(): Long {
        val cancel = connection.s.c(streamId, requestHeaders, outFinished)
        try {
            if (cancel) connection.G.p(streamId, ErrorCode.CANCEL)
            if (cancel || outFinished) {
                synchronized(connection) { connection.I.remove(streamId) }
            }
        } catch (e: IOException) {
            // ignored
        }
        return -1L
    }

}
