/*
 * Consumer that updates the conversation-creation fragment when a CreateConversationType arrives,
 * selecting a tab and toggling the title field; null is ignored.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment

class ConversationTypeObserver<T : Any>(val fragment: ConversationCreationFragment) : Consumer<T?> {

    override fun accept(value: T?) {
        if (value == null) return
        // Dispatch is by ordinal, so reordering the enum shifts the mapping: ordinal 0 selects tab
        // 0 with the title hidden, 1 and 2 select tab 1, and 3 selects tab 2.
        when ((value as CreateConversationType).ordinal) {
            0 -> {
                fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(0), true)
                fragment.editTitle.visibility = View.GONE
            }

            1, 2 -> {
                fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(1), true)
                fragment.editTitle.visibility = View.VISIBLE
            }

            3 -> {
                fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(2), true)
                fragment.editTitle.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

}
