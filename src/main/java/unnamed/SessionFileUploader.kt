/*
 * Builds OkHttp requests for the fileapi path on the session's server over https. upload posts the
 * content with the session cookie and a Content-Disposition filename, and download builds a
 * request for one item id. The cookie and host are read once from the session store at
 * construction, and a missing value becomes an empty string.
 */
package unnamed

import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.HttpUrl
import okhttp3.Request

class SessionFileUploader(
    sessionStore: TenantSettings
) : FileTransferService {

    private val sessionCookie: String
    private val serverUrl: String

    init {
        val ss = sessionStore
        // Throws ClassCastException at construction unless the store is a SessionStore.
        ss as SessionStore
        this.sessionCookie = ss.sessionCookie ?: ""
        this.serverUrl = ss.serverUrl ?: ""
    }

    override fun upload(id: String, fileName: String, contentType: String?, fileContent: InputStream): Request {
        // Percent-encodes the filename for the header. US-ASCII is a standard JVM charset, but if
        // encoding still fails, the id is used as the filename.
        val name: String = try {
            URLEncoder.encode(fileName, "US-ASCII")
        } catch (e: UnsupportedEncodingException) {
            id
        }
        val url: HttpUrl = HttpUrl.Builder().scheme("https").host(this.serverUrl).addPathSegment("fileapi").build()
        // The id is attached as a tag keyed by Any::class.java, so it can be read back from the
        // built Request with tag(Any::class.java).
        return Request.Builder().url(url).addHeader("Cookie", this.sessionCookie).addHeader("Content-Disposition", "avatar; filename=\"$name\"").addHeader("Connection", "keep-alive").post(
            UploadFileRequestBody(contentType, fileContent)
        ).tag(Any::class.java, id).build()
    }

    override fun download(itemId: String?): Request {
        val url: HttpUrl = HttpUrl.Builder().scheme("https").host(this.serverUrl).addPathSegment("fileapi").addQueryParameter("itemid", itemId).build()
        val requestBuilder: Request.Builder = Request.Builder().url(url).addHeader("Cookie", this.sessionCookie).addHeader("Connection", "keep-alive")
        requestBuilder.delete()
        return requestBuilder.build()
    }
}
