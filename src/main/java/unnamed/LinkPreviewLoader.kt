package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import java.util.Locale

/**
 * Fetches the previews of links typed into the message input: a space of this app from the
 * server ("getSpacePreviewData"), any other web page from the page itself, whose title,
 * description, image and site name are read from its Open Graph (or plain title and description)
 * meta tags.
 */
class LinkPreviewLoader(
    private val mobileLinkPreviewService: MobileLinkPreviewService,
    private val urlParser: UrlParser,
    private val httpClient: OkHttpClient = OkHttpClient()
) : LinkPreviewService {

    override fun fetchCircuitPreview(url: String): Observable<CircuitSharedPreview> {
        val target = urlParser.parse(url) as? ServerTarget.SpaceTarget
            ?: return Observable.error(IllegalArgumentException("Not a space link: $url"))
        return mobileLinkPreviewService.fetchSpacePreview(target.spaceId).toObservable()
    }

    override fun fetchInternetPreview(url: String): Observable<InternetSharedPreview> = Observable.fromCallable {
        val address = if (url.contains("://")) url else "https://$url"
        httpClient.newCall(Request.Builder().url(address).build()).execute().use { response ->
            val html = response.body?.string().orEmpty()
            val title = meta(html, "og:title") ?: TITLE.find(html)?.groupValues?.get(1)?.trim()
            InternetSharedPreview(
                srcURL = url,
                type = meta(html, "og:type") ?: "link",
                title = title ?: address,
                description = meta(html, "og:description") ?: meta(html, "description"),
                imageURI = meta(html, "og:image"),
                provider = meta(html, "og:site_name") ?: response.request.url.host
            )
        }
    }

    /** The content of the first meta tag whose property or name is [name]. */
    private fun meta(html: String, name: String): String? = META.findAll(html).firstNotNullOfOrNull { tag ->
        val attributes = ATTRIBUTE.findAll(tag.value).associate { it.groupValues[1].lowercase(Locale.ROOT) to it.groupValues[3] }
        val key = attributes["property"] ?: attributes["name"]
        if (key.equals(name, ignoreCase = true)) attributes["content"]?.takeIf { it.isNotBlank() } else null
    }

    private companion object {
        val META = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
        val ATTRIBUTE = Regex("([a-zA-Z:-]+)\\s*=\\s*([\"'])(.*?)\\2")
        val TITLE = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    }
}
