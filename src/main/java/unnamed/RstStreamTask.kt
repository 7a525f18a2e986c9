/*
 * Runs once to send an RST_STREAM frame carrying errorCode for one stream, then drops that stream
 * from the connection's map under the connection lock.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode

internal class RstStreamTask(
        taskName: String,
        taskCancelable: Boolean,
        name: String,
        cancelable: Boolean,
        private val connection: Http2Connection,
        private val streamId: Int,
        private val errorCode: ErrorCode
) : Task(name, cancelable) {
    public override fun runOnce(): Long {
        connection.writer.rstStream(streamId, errorCode)
        synchronized(connection) {
            connection.streams.remove(streamId)
        }
        // -1 means the task is not rescheduled.
        return -1L
    }
}
