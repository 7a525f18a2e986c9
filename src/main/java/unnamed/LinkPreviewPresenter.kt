package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The link preview of a message being written. Watching the text, it fetches a preview for the
 * first link typed, through [previewService]: a space of this app ([ServerTarget.SpaceTarget] to
 * [urlParser]) as a shared item, any other link as an internet preview, and shows it on [view].
 * A changed link replaces the preview, a removed one (or emptied input) dismisses it. No preview
 * is fetched while files are attached.
 */
class LinkPreviewPresenter(
    private val view: LinkPreviewHost,
    private val previewService: LinkPreviewService,
    private val urlParser: UrlParser
) : TextWatcher {

    var internetPreview: InternetSharedPreview? = null
        private set
    var circuitPreview: CircuitSharedPreview? = null
        private set
    var hasAttachments = false

    /** The link the shown (or loading) preview belongs to. */
    private var previewUrl: String? = null
    private var loading: Subscription? = null

    /** The shared items sent with the message: the shown preview of this app, if any. */
    val previews: List<CircuitSharedPreview> get() = listOfNotNull(circuitPreview)

    /** Text put into the input from a draft or an edited message: its link needs no new fetch. */
    fun setContent(text: CharSequence) {
        previewUrl = findUrl(text)
    }

    fun bindInternetPreview(preview: InternetSharedPreview, text: CharSequence?) {
        cancelLoading()
        circuitPreview = null
        internetPreview = preview
        previewUrl = preview.srcURL ?: text?.let { findUrl(it) }
        view.setPreview(preview)
    }

    fun bindSharedPreview(preview: CircuitSharedPreview, text: CharSequence?) {
        cancelLoading()
        internetPreview = null
        circuitPreview = preview
        previewUrl = preview.srcURL ?: text?.let { findUrl(it) }
        view.setPreview(preview)
    }

    /** Drops the preview and its link, as after the message was sent or the input cleared. */
    fun dismiss() {
        cancelLoading()
        previewUrl = null
        removePreview()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // isInputEmpty: the input is empty (cleared or sent), so its preview goes too.
        if (view.isInputEmpty()) {
            dismiss()
            return
        }
        if (hasAttachments) return
        val url = findUrl(s)
        if (url == previewUrl) return
        cancelLoading()
        previewUrl = url
        removePreview()
        if (url == null) return
        loading = if (urlParser.parse(url) is ServerTarget.SpaceTarget) {
            previewService.fetchCircuitPreview(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (url == previewUrl) bindSharedPreview(it, s) }, { AppLogger.warning(TAG, "No preview of $url: $it") })
        } else {
            previewService.fetchInternetPreview(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (url == previewUrl) bindInternetPreview(it, s) }, { AppLogger.warning(TAG, "No preview of $url: $it") })
        }
    }

    private fun removePreview() {
        if (internetPreview != null || circuitPreview != null) view.clearPreview()
        internetPreview = null
        circuitPreview = null
    }

    private fun cancelLoading() {
        loading?.unsubscribe()
        loading = null
    }

    private fun findUrl(text: CharSequence): String? {
        val matcher = Patterns.WEB_URL.matcher(text)
        return if (matcher.find()) matcher.group() else null
    }

    private companion object {
        const val TAG = "DialogController"
    }
}
