package unnamed

import com.torrovo.circuit.ncm.selector.presentation.fragments.ConversationSelectorFragment

/**
 * Scrolls the conversation list back to [position] (the first row shown before the view was
 * recreated); a negative position becomes the top.
 */
class RestoreScrollRunnable(private val position: Int, private val fragment: ConversationSelectorFragment) : Runnable {

    override fun run() {
        fragment.layoutManager?.scrollToPosition(maxOf(position, 0))
    }
}
