/*
 * Handles a pushed stream. If the push observer's onRequest returns true for this stream id and
 * its headers, it writes a CANCEL reset and removes the stream from the connection's map while
 * holding the connection lock.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamCancelTask(label: String, enabled: Boolean, podId: String, isRealm: Boolean, connection: Http2Connection, streamId: Int, podId2: List<Header>) : ListEntry(podId, isRealm) {

    val connection: Http2Connection = connection
    val streamId: Int = streamId
    val headers = podId2

    override fun computeTimestamp(): Long {
        if (connection.pushObserver.onRequest(streamId, headers)) {
            try {
                connection.writer.rst(streamId, ErrorCode.CANCEL)
                synchronized(connection) {
                    connection.streams.remove(streamId)
                }
            } catch (ignored: IOException) {
            }

        }
        // Returns -1 on every path, including when writing the reset fails.
        return -1
    }
}
