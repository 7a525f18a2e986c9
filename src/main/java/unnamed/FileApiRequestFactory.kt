package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class FileApiRequestFactory(sessionStore: SessionStore) : UploadRequestFactory {

    private val serverUrl: String

    private val sessionCookie: String

    init {
        // A missing cookie or server becomes an empty string, so requests still build, with an
        // empty Cookie header.
        sessionCookie = sessionStore.sessionCookie ?: ""
        serverUrl = sessionStore.serverUrl ?: ""
    }

    override fun uploadStream(
        fileName: String,
        id: String,
        mediaType: String?,
        itemId: String,
        fileContent: InputStream
    ): Request {
        var encodedFileName: String
        try {
            // URLEncoder turns a space into "+", so "a b.txt" becomes "a+b.txt". If the charset is
            // unavailable, the id is used as the file name instead.
            encodedFileName = URLEncoder.encode(fileName, "US-ASCII")
        } catch (ignored: UnsupportedEncodingException) {
            encodedFileName = id
        }
        // The server setting is a host, or a host and port: parsed as an address, not set as a bare host.
        val url = "https://$serverUrl".toHttpUrl().newBuilder().apply {
            addPathSegment("fileapi")
            addQueryParameter("itemid", itemId)
        }.build()
        return Request.Builder().apply {
            url(url)
            header("Cookie", sessionCookie)
            header(
                "Content-Disposition",
                "attachment; filename=\"" + encodedFileName + "\""
            )
            header("Connection", "keep-alive")
            post(UploadFileRequestBody(mediaType, fileContent))
            // Tags the request with the id so the upload can be matched to it later.
            tag(Any::class.java, id)
        }.build()
    }

    /**
     * Builds a DELETE request for the given item and file.
     */
    override fun uploadString(
        itemId: String?,
        fileId: String?
    ): Request {
        // The server setting is a host, or a host and port: parsed as an address, not set as a bare host.
        val url = "https://$serverUrl".toHttpUrl().newBuilder().apply {
            addPathSegment("fileapi")
            // A null id adds the parameter name with no value.
            addQueryParameter("itemid", itemId)
            addQueryParameter("fileid", fileId)
        }.build()
        return Request.Builder().apply {
            url(url)
            header("Cookie", sessionCookie)
            header("Connection", "keep-alive")
            delete()
        }.build()
    }
}
