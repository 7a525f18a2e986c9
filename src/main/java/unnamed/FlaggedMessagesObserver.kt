package unnamed

import com.torrovo.circuit.flagged.FlaggedMessagesFragment

/**
 * Hands every non-null update to the fragment's adapter.
 */
class FlaggedMessagesObserver<T>(val fragment : FlaggedMessagesFragment) : Consumer<FlaggedMessage?> {
    override fun accept(flaggedMessage : FlaggedMessage?) {
        // Null updates are dropped. A non-FlaggedItemAdapter adapter throws ClassCastException.
        if (null != flaggedMessage) {
            fragment.adapter.updateFlaggedMessage(flaggedMessage)
        }
    }
}
