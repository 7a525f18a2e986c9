package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torrovo.circuit.attachments.container.audio.AudioPlayerView
import javax.inject.Provider

/** Inflates an attachment's audio player (AudioPlayerView) bound to the app's player presenter. */
class AudioPlayerViewFactory(private val presenter: Provider<out ComposerActions>) : ViewFactory {

    override fun create(context: Context, attrs: AttributeSet): View =
        AudioPlayerView(context, attrs).also { it.presenter = presenter.get() }
}
