/*
 * Declares building an OkHttp Request that uploads a stream with its name, type, size and
 * conversation space.
 */
package unnamed

import java.io.InputStream
import okhttp3.Request

interface FileUploader4 {
    fun uploadFile(name: String, type: String, size: String, input: InputStream, convSpace: String): Request
}
