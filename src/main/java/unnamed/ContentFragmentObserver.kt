package unnamed

import com.torrovo.circuit.features.content.ContentFragment

internal class ContentFragmentObserver<T : Any>(private val fragment: ContentFragment) : Consumer<FlaggedMessage?> {
    override fun accept(flaggedMessage: FlaggedMessage?) {
        // Null messages are dropped without reaching the content handler.
        flaggedMessage?.let {
            ContentFragment.getContentHandler(fragment).handle(flaggedMessage)
        }

    }
}
