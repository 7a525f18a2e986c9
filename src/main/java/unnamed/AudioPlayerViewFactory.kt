package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torrovo.circuit.attachments.container.audio.AudioPlayerView
import javax.inject.Provider

/**
 * Inflates an attachment's audio player (AudioPlayerView) bound to the app's player presenter.
 * The graph also hands over the download collaborators (event bus, attachment downloader, file
 * download manager, feature checker); the view takes none of them: its item's download goes
 * through the audioItemClickListener that its holder sets.
 */
class AudioPlayerViewFactory(
    private val presenter: Provider<out ComposerActions>,
    eventBus: Provider<*>,
    attachmentDownloader: Provider<*>,
    fileDownloadManager: Provider<*>,
    featureChecker: Provider<*>
) : ViewFactory {

    override fun create(context: Context, attrs: AttributeSet): View =
        AudioPlayerView(context, attrs).also { it.presenter = presenter.get() }
}
