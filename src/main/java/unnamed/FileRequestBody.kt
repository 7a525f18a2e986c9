/*
 * Request body that streams a file's bytes. The reported length is the file length, and the
 * content type is whatever was passed in, possibly null.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class FileRequestBody(
    private val file: File,
    private val contentType: MediaType2?
) : RequestBody() {
    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType2? {
        return contentType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: ByteSink2) {
        val buffer: ByteSource2 = CoroutineUtils.toStreamSource(FileInputStream(file))

        // If copying fails, the source is closed with the failure attached and the original
        // throwable is rethrown; on success it is closed with no cause.
        try {
            sink.writeAllFrom(buffer)
        } catch (throwable: Throwable) {
            try {
                throw throwable
            } finally {
                CoroutineUtils.closeSuppressed(buffer, throwable)
            }
        }

        CoroutineUtils.closeSuppressed(buffer, null)
    }
}
