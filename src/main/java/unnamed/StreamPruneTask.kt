/*
 * Task that hands pushed data for one HTTP/2 stream to the connection's push observer, and that
 * runs only once.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import unnamed.Http2Connection
import okio.Buffer

internal class StreamPruneTask(
    parent: String,
    timestamp: Boolean,
    label: String,
    enabled: Boolean,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val source: Buffer,
    private val count: Int,
    private val force: Boolean,
) : Task(label, enabled) {
    /**
     * If the observer returns true, the stream is reset with CANCEL. When that happens or force is
     * set, the stream id is dropped from the pending push requests under the connection lock.
     * IOExceptions are ignored, and -1 tells the task runner not to reschedule.
     */
    override fun runOnce(): Long {
        try {
            val cleanData = connection.pushObserver.onData(streamId, source, count, force)
            if (cleanData) {
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            }
            if (cleanData || force) {
                synchronized(connection) { connection.currentPushRequests.remove(streamId) }
            }
        } catch (ignored: IOException) {
        }
        return -1L
    }
}
