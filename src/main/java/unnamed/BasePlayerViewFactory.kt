package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import javax.inject.Provider

/** Inflates the audio playback widget (AudioPlayerWidget) bound to the app's player presenter. */
class BasePlayerViewFactory(private val presenter: Provider<out ComposerActions>) : ViewFactory {

    override fun create(context: Context, attrs: AttributeSet): View =
        AudioPlayerWidget(context, attrs).also { it.presenter = presenter.get() }
}
