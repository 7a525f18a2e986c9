/*
 * On each non-null value, treated as a TopicKey, hides the keyboard, clears the shared item and
 * opens that topic through the parent fragment manager. Null is ignored.
 */
package unnamed

import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

internal class EditMessageTopicLinkObserver<T>(private val fragment: EditMessageFragment) :
    Consumer<Any?> {
    override fun accept(o: Any?) {
        if (o != null) {
            val topicKey = o as TopicKey
            EditMessageFragment.hideKeyboard(fragment)
            fragment.spacesSharedVM.setSharedItem(false, null)
            fragment.spacesSharedVM.openTopicWithFragment(topicKey.spaceId, topicKey.topicId, topicKey.title, fragment.getParentFragmentManager())
        }
    }
}
