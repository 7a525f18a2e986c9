package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.feed.edit.viewmodel.getFeedListItem

import kotlinx.coroutines.launch

import net.mirivio.protobuf.conversation.ConversationParticipant

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edits a sent conversation message (ConversationEditActivity): the item being edited above, an
 * InputFragment in edit mode below (conversation_focus_input_text), which the item fills once
 * [ConversationItemViewModel] has loaded it (ConversationFocusConsumer). Registered on the bus
 * between onStart and onStop for the mention list and finished downloads.
 */
class ConversationEditMessageFragment : BaseExtensionFragment(), MentionSelectorView {

    lateinit var itemAdapter: ConversationFeedAdapter
    lateinit var editMessageList: RecyclerView

    /** Set when the fragment was recreated: the InputFragment keeps the text the user had typed. */
    @JvmField
    var restored = false

    /** Set once the edited item has been delivered to the screen. */
    @JvmField
    var inputDataLoaded = false

    private lateinit var viewModel: ConversationItemViewModel
    private lateinit var eventBus: EventBus
    private lateinit var mentionPresenter: MentionSelectorPresenter
    private lateinit var mentionAdapter: MentionListAdapter

    private val conversationId: String
        get() = arguments?.getString(IntentExtras.conversationId, "") ?: ""

    private val itemId: String
        get() = arguments?.getString(IntentExtras.conversationItemId, "") ?: ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = (context.applicationContext as CircuitApplication).appComponent as AppComponent
        val feedComponent = AppComponent.CvFeedSubcomponentFactory(appComponent).createFeedSubcomponent()
        eventBus = appComponent.getEventBusWrapper()
        itemAdapter = AppComponent.FeedSubcomponent.getFeedAdapter(feedComponent)
        // As in the feed: links in the edited message open through their own spans.
        itemAdapter.selectionState = LinkClickListener { false }
        val factory = ConversationItemViewModel.Factory(conversationId, itemId, eventBus,
            feedComponent.feedRepository, appComponent.getSchedulerProvider(), CoroutineDispatchers())
        viewModel = ViewModelProvider(this, factory).get(ConversationItemViewModel::class.java)
        mentionPresenter = MentionSelectorPresenter(this, conversationId, appComponent.conversationService())
        mentionAdapter = MentionListAdapter(appComponent.getAvatarFactory(), UserAvatarDrawableFactory(),
            appComponent.appResources(), eventBus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child fragment manager restores the InputFragment with its text.
        if (savedInstanceState != null) {
            restored = true
            return
        }
        val args = arguments
        val input = InputFragment()
        input.arguments = InputFragment.createArguments(conversationId, itemId, null,
            args?.getBoolean(IntentExtras.isDiagnosticRequest, false) == true, true,
            args?.getBoolean(IntentExtras.fullScreenMode, false) == true,
            args?.getBoolean(IntentExtras.isSendDiagnostic, false) == true, false, false)
        childFragmentManager.beginTransaction().add(R.id.conversation_focus_input_text, input).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_conversation_edit_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editMessageList = view.findViewById(R.id.conversation_edit_message_list)
        val layoutManager = LinearLayoutManager(requireContext())
        editMessageList.layoutManager = layoutManager
        editMessageList.adapter = itemAdapter
        // The keyboard resizes the list: the edited item stays in view.
        val scroll = ScrollToPositionAction(this, layoutManager)
        editMessageList.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scroll.call(null) }

        val mentions = view.findViewById<RecyclerView>(R.id.conversation_mention_participants_list)
        mentions.layoutManager = LinearLayoutManager(requireContext())
        mentions.adapter = mentionAdapter

        viewModel.uiEvents.observe(viewLifecycleOwner, ConversationFocusConsumer(this))
        if (!inputDataLoaded) {
            viewModel.launch { viewModel.getFeedListItem() }
        }
    }

    /** Shows the last item of [list] (the edited message) at the top of the list. */
    fun scrollToPosition(layoutManager: LinearLayoutManager, list: RecyclerView) {
        val last = (list.adapter?.itemCount ?: 0) - 1
        if (last >= 0) {
            layoutManager.scrollToPositionWithOffset(last, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun showParticipants(participants: List<ConversationParticipant>) {
        mentionAdapter.replaceItems(participants)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStartMentionQuery(event: MentionQueryEvent) {
        if (isResumed) {
            mentionPresenter.onStringChanged(event.query)
        }
    }

    /** The InputFragment inserts the mention; the list of candidates goes. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionedParticipantClicked(event: MentionedParticipantClickedEvent) {
        if (isResumed) {
            mentionAdapter.clearItems()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLeaveMentionMode(event: LeaveMentionModeEvent) {
        if (isResumed) {
            mentionAdapter.clearItems()
        }
    }

    /** A finished download changes how the edited item's attachment shows. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        itemAdapter.notifyDataSetChanged()
    }
}
