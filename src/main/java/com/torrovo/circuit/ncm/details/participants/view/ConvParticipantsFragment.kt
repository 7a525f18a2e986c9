/*
 * Shows one conversation's participants in a list and lets the user remove people or add them
 * back. The view model is scoped to this fragment and keyed by the conversation id from the
 * arguments. Its factory is built from the application component in onAttach, so onAttach must run
 * before the view model is first read. onViewCreated ties the view model's LiveData streams to
 * observers and connects the toolbar and search listeners, each of which is handed the fragment
 * itself. Participant and role clicks go to the view model, and its pendingRemovals set stops the
 * same id from being acted on twice.
 */
package com.torrovo.circuit.ncm.details.participants.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.details.participants.viewmodel.ConvParticipantsViewModel
import com.torrovo.circuit.ncm.userprofile.MyProfileActivity
import kotlinx.coroutines.launch
import kotterknife.Binder
import unnamed.AppLogger
import unnamed.ChoiceDialogFragment
import unnamed.ConvParticipantItem
import unnamed.ConvParticipantsFactoryImpl
import unnamed.ConvParticipantsSearchListener
import unnamed.ConvParticipantsViewModelFactory
import unnamed.ConversationEventObserver
import unnamed.AppComponent
import unnamed.AppResources
import unnamed.IntentExtras
import unnamed.ParticipantFilterMenuListener
import unnamed.ParticipantFilterObserver
import unnamed.ParticipantSearchCloseListener
import unnamed.ParticipantSearchExpandListener
import unnamed.ParticipantsAdapter
import unnamed.ParticipantsClickListener
import unnamed.ParticipantsObserver
import unnamed.ParticipantsScrollObserver
import unnamed.ParticipantsStateObserver
import unnamed.ParticipantsVisibilityObserver
import unnamed.customizeSearchView
import unnamed.startUserProfile
import unnamed.viewBinder

class ConvParticipantsFragment : Fragment(R.layout.fragment_conversation_participants),
    ParticipantsAdapter.ParticipantListener, ChoiceDialogFragment.Listener {
    private val binder: Binder = viewBinder(this)
    val participantsRecyclerView: RecyclerView by binder.c(R.id.conv_participants_recycler)
    val rangeProgressBar: FrameLayout by binder.c(R.id.conv_participants_load_more_view)
    val initialProgressBar: ProgressBar by binder.c(R.id.conv_participants_load_initial_progress)
    val noResultsString: TextView by binder.c(R.id.conv_participants_no_results)
    val toolbar: Toolbar by binder.c(R.id.conv_participants_toolbar)
    val filterLabel: TextView by binder.c(R.id.conv_participants_filter)

    public override fun onAddClicked() {
        requireContext().startActivity(Intent(requireContext(), MyProfileActivity::class.java))
    }

    public override fun onParticipantIdClicked(userId: String) {
        requireContext().startUserProfile(userId)
    }

    private val backPressDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    /**
     * Read lazily, when the view model factory first needs it. Missing arguments or a missing id
     * both fail at that point with IllegalArgumentException, not when the fragment is created.
     */
    private val convId by lazy {
        arguments?.getString(IntentExtras.conversationId)
            ?: throw IllegalArgumentException("The Conversation Id must be not null")
    }

    /**
     * The factoryProducer runs only on first access. It relies on convParticipantsViewModelFactory
     * being set in onAttach, and the cast fails with ClassCastException if some other marker
     * implementation was injected.
     */
    val participantsViewModel: ConvParticipantsViewModel by viewModels(ownerProducer = { this },
        factoryProducer = {
            ConvParticipantsViewModelFactory(
                convId,
                (convParticipantsViewModelFactory as ConvParticipantsFactoryImpl).dependencyProvider.get()
            )
        })

    /** The same view model, under the name the search and filter listeners use. */
    val viewModel: ConvParticipantsViewModel get() = participantsViewModel

    /** The app's resources, for the listeners that colour the toolbar and the filter label. */
    val appResources: unnamed.AppResources
        get() = (requireContext().applicationContext as CircuitApplication).appComponent.appResources()

    /**
     * lateinit and set in onAttach. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var convParticipantsViewModelFactory: ConvParticipantsViewModelFactory.ConvParticipantsFactoryMarker

    /**
     * Set in onAttach from the same component call that appResources makes on every read.
     */
    lateinit var injectedService: AppResources

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // The host application must be a CircuitApplication, otherwise this throws with both the
        // expected and the actual class names.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        // Injects the view model factory and service from the application component
        val component = application.appComponent as AppComponent
        // The provider is cached on the component. The first attach creates it and stores it, and
        // every later attach, in any instance of this fragment, reuses the stored one.
        var provider = component.convParticipantsDependencyProvider
        if (provider == null) {
            provider = AppComponent.ProviderSwitch(component.self, 84)
            component.convParticipantsDependencyProvider = provider
        }
        convParticipantsViewModelFactory = ConvParticipantsFactoryImpl(provider)
        injectedService = component.appResources()
    }

    /**
     * Created once per fragment instance with the fragment as its listener, so a recreated view
     * gets the same adapter again in onViewCreated.
     */
    val participantsAdapter: ParticipantsAdapter by lazy {
        ParticipantsAdapter(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with the fragment as lifecycle owner. It is therefore active only while the
        // fragment is started, is removed when the fragment is destroyed, and then back press
        // finishes the whole activity.
        backPressDispatcher.addCallback(this) { finishActivity() }
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Every observer uses viewLifecycleOwner, so they detach in onDestroyView and are not
        // registered twice when the view is rebuilt.
        participantsViewModel.filterType.observe(
            viewLifecycleOwner, ParticipantFilterObserver(this)
        )
        participantsViewModel.participants.observe(
            viewLifecycleOwner, ParticipantsObserver(this)
        )
        participantsViewModel.scrollToIndex.observe(
            viewLifecycleOwner, ParticipantsScrollObserver(this)
        )
        // The three conversation event streams share one observer type, told apart only by the
        // first constructor argument.
        participantsViewModel.participantsErrorEvent.observe(
            viewLifecycleOwner, ConversationEventObserver(0, this)
        )
        participantsViewModel.conversationDeletedEvent.observe(
            viewLifecycleOwner, ConversationEventObserver(1, this)
        )
        participantsViewModel.conversationUpdatedEvent.observe(
            viewLifecycleOwner, ConversationEventObserver(2, this)
        )
        participantsViewModel.listState.observe(
            viewLifecycleOwner, ParticipantsStateObserver(this)
        )
        participantsViewModel.loadingFlag.observe(
            viewLifecycleOwner, ParticipantsVisibilityObserver(this)
        )

        toolbar.setNavigationOnClickListener(ParticipantsClickListener(this))
        toolbar.setOnMenuItemClickListener(ParticipantFilterMenuListener(this))
        toolbar.overflowIcon = requireContext().getDrawable(R.drawable.icon_filter_white)
        // The search menu item must carry a SearchView as its action view, otherwise the cast
        // below throws ClassCastException.
        val item = toolbar.menu.findItem(R.id.action_search)
        val actionView = item.actionView
        with(
            actionView as? SearchView
                ?: throw ClassCastException(
                    "Expected value type " + SearchView::class.java.canonicalName +
                        ". Actual is " + actionView?.javaClass?.canonicalName
                )
        ) {
            // Inside with, this is the SearchView, so the fragment is passed explicitly as
            // this@ConvParticipantsFragment.
            @Suppress("DEPRECATION")
            item.setOnActionExpandListener(
                ParticipantSearchExpandListener(this@ConvParticipantsFragment)
            )
            customizeSearchView(this)
            setOnQueryTextListener(
                ConvParticipantsSearchListener(this@ConvParticipantsFragment, this)
            )
            @Suppress("DEPRECATION")
            setOnCloseListener(ParticipantSearchCloseListener(this@ConvParticipantsFragment, this))
        }

        participantsRecyclerView.apply {
            // Tells the RecyclerView that changes to the adapter's contents do not change the
            // list's own size.
            setHasFixedSize(true)
            adapter = participantsAdapter
        }
    }

    fun finishActivity() {
        requireActivity().finish()
    }

    /**
     * The id is recorded before removal starts. Clicking participant "a" twice therefore removes
     * it once, because the second click finds "a" already in pendingRemovals.
     */
    public override fun onParticipantClicked(participant: ConvParticipantItem) {
        participantsViewModel.apply {
            if (!pendingRemovals.contains(participant.id)) {
                pendingRemovals.add(participant.id)
                scrollToParticipant(participant.id)
                removeParticipant(participant)
            }
        }
    }

    /**
     * If the participant is already pending, pendingParticipant is cleared, so confirming the
     * dialog later does nothing. The dialog is still shown in that case.
     */
    public override fun onRoleClicked(participant: ConvParticipantItem) {
        participantsViewModel.apply {
            if (pendingRemovals.contains(participant.id)) {
                pendingParticipant = null
            } else {
                pendingParticipant = participant
            }
        }

        // Showing a dialog after the state has been saved would throw IllegalStateException on
        // commit, so the dialog is skipped in that window.
        if (!childFragmentManager.isStateSaved) {
            val dialog = ChoiceDialogFragment()
            // The message inserts the participant's name into the localized string. The tag given
            // here matches the one used when the dialog is shown.
            dialog.arguments = bundleOf(
                "STRING_TITLE" to null,
                "STRING_MESSAGE" to String.format(getString(R.string.res_AddUserBackToConversation),
                    participant.getParticipantName()),
                "STRING_LABEL_LEFT" to getString(R.string.res_Cancel),
                "STRING_LABEL_RIGHT" to getString(R.string.res_Add),
                "STRING_TAG" to "ChoiceDialogFragment"
            )
            dialog.show(childFragmentManager, "ChoiceDialogFragment")
        }
    }

    /**
     * Ignores dialogTag and acts on the participant saved in onRoleClicked. It does nothing if
     * that is null or already in pendingRemovals, and it marks the id pending before scrolling and
     * adding.
     */
    public override fun onPositiveAction(dialogTag: String) {
        participantsViewModel.apply {
            val participant = pendingParticipant
            if (participant != null && !pendingRemovals.contains(participant.id)) {
                pendingRemovals.add(participant.id)
                scrollToParticipant(participant.id)
                addParticipantBack(participant)
            }
        }
    }

    /**
     * Cancelling leaves pendingParticipant set. The next role click overwrites it.
     */
    public override fun onNegativeAction(dialogTag: String) {}

    companion object {
        /**
         * Tag used for the AppLogger lifecycle messages.
         */
        private const val TAG = "ConvParticipantsFragment"
    }
}
