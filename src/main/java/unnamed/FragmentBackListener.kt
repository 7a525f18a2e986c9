/*
 * Ignores the received result and triggers back handling on the fragment's activity, doing nothing
 * when there is none.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.view.ConversationGuestFeedFragment

class FragmentBackListener<T>(private val fragment: ConversationGuestFeedFragment) :
    Consumer<T> {
    override fun accept(result: T) {
        fragment.activity?.onBackPressed()
    }
}
