package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.net.PreviewResponse
import java.io.IOException
import rx.Observable

/**
 * Loads the previews of links typed into a message: a web page's through the embed service
 * ([CircuitEmbedApi], oEmbed JSON read with [jsonManager]), a space's through the SDK's link
 * preview service. Each observable fails when there is no preview.
 */
class SharedPreviewRepository(
    private val embedApi: CircuitEmbedApi,
    private val jsonManager: JsonManager,
    private val linkPreviewService: MobileLinkPreviewService
) {

    /** The preview of the web page at [url]; its srcURL is the link as typed. */
    fun getInternetPreview(url: String): Observable<InternetSharedPreview> =
        embedApi.api.fetchOEmbed(url).map { response ->
            val body = response.body()
            if (!response.isSuccessful || body.isNullOrBlank()) {
                throw IOException("No preview for $url (HTTP ${response.code()})")
            }
            val preview = jsonManager.fromJson(body, object : TypeToken<PreviewResponse>() {})
                ?: throw IOException("No preview for $url")
            InternetSharedPreview(
                srcURL = url,
                type = preview.type,
                title = preview.title,
                description = preview.desription,
                imageURI = preview.thumbnails,
                html = preview.html,
                provider = preview.providerName
            )
        }

    /** The preview of the space [spaceId], as the SDK gives it. */
    fun getSpacePreview(spaceId: String): Observable<CircuitSharedPreview> = Observable.fromCallable {
        linkPreviewService.fetchSpacePreview(spaceId).result() ?: throw IOException("No preview for space $spaceId")
    }
}
