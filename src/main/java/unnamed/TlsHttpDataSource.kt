/*
 * Streams media bytes over HTTP through OkHttp for a player. open sends one GET with the user
 * agent and the stored request properties, fails on a non-success status or a refused content
 * type, skips to the asked position and works out how many bytes remain. read then hands out at
 * most that many bytes, and close releases the response. Properties set after open only reach the
 * next open.
 */
package unnamed

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.common.base.Predicate
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The media player's HTTP source (ExoPlayerWrapper): streams over the app's TLS socket factory,
 * which trusts the servers the app trusts (CircuitTrustManager), with the request properties the
 * player sets (the session's headers). A content type that [contentTypePredicate] refuses fails.
 */
class TlsHttpDataSource(
    private val userAgent: String,
    private val contentTypePredicate: Predicate<String>?,
    socketFactory: TlsSocketFactory
) : BaseDataSource(true), HttpDataSource {

    private val client = OkHttpClient.Builder().sslSocketFactory(socketFactory, getTrustManager("")).build()
    /**
     * Sent as headers on each open; header() replaces, so a property named User-Agent overrides
     * the user agent.
     */
    private val requestProperties = HashMap<String, String>()
    private var response: Response? = null
    private var input: InputStream? = null
    private var uri: Uri? = null
    /**
     * LENGTH_UNSET means unknown length: read then passes on whatever the stream gives until it
     * ends; otherwise it counts down to 0.
     */
    private var bytesLeft = C.LENGTH_UNSET.toLong()
    /**
     * True only between a fully checked open and close, so transferEnded is reported once, and
     * only for a transfer that started.
     */
    private var opened = false

    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)
        uri = dataSpec.uri
        val request = Request.Builder().url(dataSpec.uri.toString()).header("User-Agent", userAgent)
            .apply { requestProperties.forEach { (key, value) -> header(key, value) } }.build()
        val answer = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            throw HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        // Stored before the checks, so getResponseCode and getResponseHeaders still report this
        // response when open throws below.
        response = answer
        if (!answer.isSuccessful) {
            answer.close()
            // isSuccessful covers codes 200 to 299, so a redirect left unfollowed also fails here.
            throw HttpDataSource.InvalidResponseCodeException(answer.code, answer.message, answer.headers.toMultimap(), dataSpec)
        }
        // A response with no body or no content type is tested as an empty type.
        val type = answer.body?.contentType()?.toString().orEmpty()
        if (contentTypePredicate != null && !contentTypePredicate.apply(type)) {
            answer.close()
            throw HttpDataSource.InvalidContentTypeException(type, dataSpec)
        }
        // the whole resource comes: the part before the asked position is skipped
        val source = answer.body!!.source()
        try {
            // A body shorter than the position makes skip throw, which fails the open.
            source.skip(dataSpec.position)
        } catch (e: IOException) {
            answer.close()
            throw HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        input = source.inputStream()
        val length = answer.body!!.contentLength()
        // An asked length wins; otherwise, e.g. content length 1000 at position 200 leaves 800; an
        // unknown content length (-1) stays unset.
        bytesLeft = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            length >= 0 -> length - dataSpec.position
            else -> C.LENGTH_UNSET.toLong()
        }
        opened = true
        transferStarted(dataSpec)
        return bytesLeft
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesLeft == 0L) return C.RESULT_END_OF_INPUT
        // Caps the read at what is left, e.g. 300 left and 4096 asked reads at most 300.
        val wanted = if (bytesLeft == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesLeft).toInt()
        val read = try {
            input!!.read(buffer, offset, wanted)
        } catch (e: IOException) {
            throw HttpDataSourceException(e, DataSpec(uri!!), HttpDataSourceException.TYPE_READ)
        }
        // A stream ending before bytesLeft reaches 0 also ends the input.
        if (read < 0) return C.RESULT_END_OF_INPUT
        if (bytesLeft != C.LENGTH_UNSET.toLong()) bytesLeft -= read
        bytesTransferred(read)
        return read
    }

    override fun close() {
        // Works before any open or twice: a null response is skipped and transferEnded fires only
        // once.
        response?.close()
        response = null
        input = null
        if (opened) {
            opened = false
            transferEnded()
        }
    }

    override fun getUri(): Uri? = uri

    /**
     * -1 before any open and after close.
     */
    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap().orEmpty()

    override fun setRequestProperty(name: String, value: String) {
        requestProperties[name] = value
    }

    override fun clearRequestProperty(name: String) {
        requestProperties.remove(name)
    }

    override fun clearAllRequestProperties() {
        requestProperties.clear()
    }
}
