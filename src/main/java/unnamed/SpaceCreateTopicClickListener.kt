/*
 * On click, hides the keyboard for the fragment's view, then sets the shared spaces view model's
 * detail visibility to false.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment

class SpaceCreateTopicClickListener(private val fragment: SpaceCreateTopicFragment) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        ConversationUtils.hideKeyboard(fragment.requireActivity(), fragment.view, "SpaceCreateTopicFragment")
        fragment.spacesSharedVM.setDetailVisible(false)
    }
}
