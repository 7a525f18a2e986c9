package unnamed

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.torrovo.circuit.ui.widgets.UserContactsGridView
import com.torrovo.circuit.ui.widgets.UserContactsSearchView

/**
 * The views of fragment_conversation_add_participant, bound by hand in
 * ConversationAddParticipantBaseFragment.onCreateView: the search field with the chosen users as
 * tokens, the title field and the grid of contacts.
 */
class ConversationAddParticipantBinding(
    val rootView: View,
    val contentLayout: LinearLayout,
    val progressIndicator: ProgressBar,
    val searchUsersView: UserContactsSearchView,
    val title: EditText,
    val userGridView: UserContactsGridView
)
