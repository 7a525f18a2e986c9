package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torrovo.circuit.features.content.ContentFragment
import com.torrovo.circuit.features.content.viewmodel.ContentViewModel

/**
 * Carries out the content screen's events: a message is shown as a toast; an item to open goes to
 * the hosting activity (ContentFeatureView), a space item with the space of the screen.
 */
class ContentActionHandler(private val fragment: ContentFragment) : Observer<ContentViewModel.Event?> {
    override fun onChanged(value: ContentViewModel.Event?) {
        val host = fragment.activity as? ContentFeatureView
        when (value) {
            is ContentViewModel.Event.ShowMessage ->
                Toast.makeText(fragment.requireContext(), value.messageRes, Toast.LENGTH_SHORT).show()
            is ContentViewModel.Event.OpenSpaceItem ->
                host?.showMessage(fragment.viewModel.feedId, value.topicId, value.childItemId ?: value.itemId)
            is ContentViewModel.Event.OpenConversationItem -> host?.openLink(value.conversationId, value.itemId)
            null -> Unit
        }
    }
}
