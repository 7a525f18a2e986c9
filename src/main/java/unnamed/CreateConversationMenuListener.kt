package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.ncm.selector.conversationcreation.CreateConversationType
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment
import kotlinx.coroutines.launch

/**
 * Every click is reported as handled, including other menu items and rejected attempts.
 */
public class CreateConversationMenuListener(private val fragment: ConversationCreationFragment) : Toolbar.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_start_conversation) {
      ConversationCreationFragment.hideKeyboard(fragment)

      val vm = fragment.viewModel

      // A direct conversation needs exactly one selected contact.
      // Validate and inform user of limitation.

      if (vm.convType.value == CreateConversationType.DIRECT && vm.selectedContacts.size != 1) {
        // The count 1 is the format argument for the limit message.
        vm.nameSelection.setValue(vm.appResources.getFormattedString(R.string.res_ConversationLimitReached, 1))
        // Stops here so the user can change the selection; nothing is created.
        return true
      }

      val contacts : List<UserContact> = vm.selectedContacts   // Selected contacts for the new conversation.

      // With no conversation type set, the click is consumed and nothing is created.
      var conversationType = vm.convType.value ?: return true
      // DIRECT was already held to exactly one contact above, so only GROUP is adjusted here.
      if (conversationType == CreateConversationType.GROUP && vm.selectedContacts.isEmpty()) {
        // With no contacts selected a Bridge conversation is created instead.
        conversationType = CreateConversationType.BRIDGE
      }

      // Creation runs in a coroutine, so the click returns before the conversation exists.
      vm.launch {
        vm.createConversation(conversationType, contacts)
      }
    }

    return true
  }
}
