package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import rx.Observable
import rx.Subscription

/**
 * Watches the text of a message being written for links and shows the preview of the first one
 * on [view]: a space's or a conversation's (a [CircuitSharedPreview]) or a web page's (an
 * [InternetSharedPreview]). The preview shown is what a sent message carries ([internetPreview],
 * [circuitPreview]). A preview the user dismissed is not loaded again for the same link until the
 * input has been emptied.
 */
class DialogController(
    private val view: LinkPreviewHost,
    private val previewRepository: SharedPreviewRepository,
    private val conversationPreviewLoader: ConversationPreviewLoader,
    private val urlParser: UrlParser,
    private val schedulers: SchedulerProvider
) : TextWatcher {

    @JvmField
    var internetPreview: InternetSharedPreview? = null

    @JvmField
    var circuitPreview: CircuitSharedPreview? = null

    /** The link whose preview is shown or loading. */
    private var currentUrl: String? = null
    private val dismissedUrls = HashSet<String>()
    private var loading: Subscription? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        setContent(editable?.toString().orEmpty())
    }

    /** Shows the preview of the first link of [content], or none when it has no link. */
    fun setContent(content: String) {
        if (view.isPreviewEnabled()) {
            // An empty input starts over: links dismissed before may be previewed again.
            dismissedUrls.clear()
        }
        val url = findFirstLink(content)
        if (url == currentUrl) return
        clear()
        if (url == null || url in dismissedUrls) return
        currentUrl = url
        loading = load(url)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ preview -> show(url, preview) }, { error ->
                AppLogger.warning(TAG, "No link preview: " + error.message)
            })
    }

    /** The user closed the preview: it stays away for this link. */
    fun dismiss() {
        currentUrl?.let { dismissedUrls.add(it) }
        clear()
    }

    /** The previews of spaces and conversations that a sent message carries. */
    fun getPreviews(): List<CircuitSharedPreview> = listOfNotNull(circuitPreview)

    /** Takes the web page preview that the edited message has already, for its link in [text]. */
    fun bindInternetPreview(preview: InternetSharedPreview, text: CharSequence?) {
        loading?.unsubscribe()
        internetPreview = preview
        circuitPreview = null
        currentUrl = preview.srcURL ?: findFirstLink(text?.toString().orEmpty())
    }

    /** Takes the space or conversation preview that the edited message has already. */
    fun bindSharedPreview(preview: CircuitSharedPreview, text: CharSequence?) {
        loading?.unsubscribe()
        circuitPreview = preview
        internetPreview = null
        currentUrl = preview.srcURL ?: findFirstLink(text?.toString().orEmpty())
    }

    private fun load(url: String): Observable<out Any> = when (val target = urlParser.parse(url)) {
        is ServerTarget.SpaceTarget -> previewRepository.getSpacePreview(target.spaceId)
        is ServerTarget.HostTarget -> conversationPreviewLoader.load(url)
        else -> previewRepository.getInternetPreview(url)
    }

    private fun show(url: String, preview: Any) {
        if (url != currentUrl) return
        when (preview) {
            is InternetSharedPreview -> {
                internetPreview = preview
                view.setPreview(preview)
            }
            is CircuitSharedPreview -> {
                circuitPreview = preview
                view.setPreview(preview)
            }
        }
    }

    private fun clear() {
        loading?.unsubscribe()
        loading = null
        currentUrl = null
        if (internetPreview != null || circuitPreview != null) {
            internetPreview = null
            circuitPreview = null
            view.clearPreview()
        }
    }

    private fun findFirstLink(text: String): String? {
        val matcher = Patterns.WEB_URL.matcher(text)
        return if (matcher.find()) matcher.group() else null
    }

    private companion object {
        const val TAG = "DialogController"
    }
}
