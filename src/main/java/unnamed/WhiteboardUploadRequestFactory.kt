package unnamed

import com.torrovo.circuit.common.MIME
import java.io.InputStream
import okhttp3.HttpUrl
import okhttp3.Request

class WhiteboardUploadRequestFactory(sessionStore: TenantSettings) : FileUploader4 {

    /**
     * Both values are read once at construction; a missing cookie or URL becomes an empty string.
     * The cast throws unless sessionStore is a SessionStore.
     */
    private val sessionCookie: String = (sessionStore as SessionStore).sessionCookie ?: ""
    private val serverUrl: String = (sessionStore as SessionStore).serverUrl ?: ""

    override fun uploadFile(id: String, callId: String, convId: String, fileContent: InputStream, mimeType: String): Request {
        val url = HttpUrl.Builder().apply {
            scheme("https")
            // HttpUrl.Builder.host throws IllegalArgumentException for an empty or invalid host,
            // which includes the empty string substituted for a missing URL.
            host(serverUrl)
            addPathSegment("fileapi")
        }.build()


        return Request.Builder().apply {
            url(url)
            header("Cookie", sessionCookie)
            header("Content-Disposition", "whiteboard; filename=\"$id\"")
            header("Connection", "keep-alive")
            header("x-conversation", convId)
            header("x-rtcsession", callId)
            header("Content-Type", mimeType)
            val fileRequest = UploadFileRequestBody(MIME.IMAGE.type, fileContent)
            post(fileRequest)
            // Stored under Any::class.java, so both request.tag() and tag(Any::class.java) return
            // the file id.
            tag(Any::class.java, id)
        }.build()
    }
}
