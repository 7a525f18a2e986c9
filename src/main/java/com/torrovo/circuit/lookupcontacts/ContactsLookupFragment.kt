/*
 * Shows a contact search screen: the user submits a name, results fill a list, and tapping an
 * entry either opens a direct conversation or hands the contact to the host activity. Services and
 * the view model factory come from the application's component in onAttach, so onAttach must run
 * before the view model is first used. onCreateView builds the binding by hand, onViewCreated
 * wires the toolbar, search box and list to the view model's live data, and onDestroyView drops
 * the binding. A submitted query goes to the view model, and its observers drive
 * setProgressVisible, setResultsVisible and the adapter.
 */
package com.torrovo.circuit.lookupcontacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.service.CoreSettingsManager
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import unnamed.AppComponent
import unnamed.AppResources
import unnamed.ActionNames
import unnamed.BaseActivity
import unnamed.BaseExtensionFragment
import unnamed.Callback
import unnamed.ContactPhoneItem
import unnamed.ContactsLookupBinding
import unnamed.ContactsLookupObserver
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.IntentExtras
import unnamed.PhoneContactsAdapter
import unnamed.PhoneContactsAdapter.PhoneContactViewHolder.PhoneCallClickListener
import unnamed.PhoneContactsAdapter.ExtendedPhoneContactViewHolder.ConversationClickListener
import unnamed.SchedulerProvider
import unnamed.DefaultSchedulerProvider
import unnamed.TextHelper
import unnamed.TriggerObserver
import unnamed.UserSearchService

/**
 * The fragment is both click listeners, so the adapter is given this twice and routes row taps
 * back to onConversationClicked and onPhoneCallClicked.
 */
class ContactsLookupFragment : BaseExtensionFragment(), ConversationClickListener,
    PhoneCallClickListener {

    /**
     * Stays null until onViewCreated wires the list; the click handlers use safe calls, so a tap
     * with no adapter does nothing.
     */
    var adapter: PhoneContactsAdapter? = null
    private lateinit var conversationSvc: MobileConversationService
    private lateinit var appSettingsService: UserSearchService
    private lateinit var schedulers: SchedulerProvider
    private lateinit var appResources: AppResources
    private lateinit var coreSettingsManager: CoreSettingsManager
    private lateinit var contactsLookupVMFactory: ContactsLookupVM.ViewModelFactory
    /**
     * Set in onAttach and cleared in onDetach, so contact picks only reach a host that is still
     * attached.
     */
    private var selectListener: ContactsLookupSelectListener? = null

    private var _binding: ContactsLookupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window makes
     * requireNotNull throw IllegalArgumentException.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * The view model is created lazily on first access, which needs contactsLookupVMFactory;
     * touching it before onAttach throws UninitializedPropertyAccessException.
     */
    val viewModel: ContactsLookupVM by this.viewModels { contactsLookupVMFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = context.applicationContext
        // Any other application type falls through to the ClassCastException at the end, whose
        // message names the expected class and the actual one.
        if (application is CircuitApplication) {
            val appComponent = application.appComponent as AppComponent
            conversationSvc = appComponent.conversationService()
            appSettingsService = appComponent.provideUserSearchService()
            schedulers = DefaultSchedulerProvider()
            appResources = appComponent.resourceWrapper
            // The view model provider is created on first use and cached in the component
            var contactsLookupVmProvider = appComponent.contactsLookupVmProvider
            if (contactsLookupVmProvider == null) {
                contactsLookupVmProvider = AppComponent.ProviderSwitch(appComponent.self, 39)
                appComponent.contactsLookupVmProvider = contactsLookupVmProvider
            }
            contactsLookupVMFactory = ContactsLookupVM.ViewModelFactory(contactsLookupVmProvider)
            coreSettingsManager = appComponent.provideCoreSettingsManager()
            // The host must implement ContactsLookupSelectListener; otherwise attaching fails even
            // though the services above are already assigned.
            if (context !is ContactsLookupSelectListener) {
                throw ClassCastException(context.toString() + " must implement ContactsLookupSelectListener")
            }
            selectListener = context
            // Returning here skips the type-mismatch error below.
            return
        }
        val expected = CircuitApplication::class.java
        val builder = TextHelper.newBuilderString("Expected value type ")
        TextHelper.appendClassName(expected, builder, ". Actual is ")
        throw ClassCastException(builder.append(application?.javaClass?.canonicalName).toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_contacts_lookup, container, false)
        // i always holds the ID of the view being looked up, so a failed lookup reports that ID;
        // if search_results is missing, for example, i is R.id.search_results when the exception
        // is thrown.
        var i = R.id.card_view
        val cardView = inflate.findViewById<CardView>(R.id.card_view)
        if (cardView != null) {
            i = R.id.divider
            val view = inflate.findViewById<View>(R.id.divider)
            if (view != null) {
                i = R.id.progress
                val progressBar = inflate.findViewById<ProgressBar>(R.id.progress)
                if (progressBar != null) {
                    i = R.id.search_results
                    val recyclerView = inflate.findViewById<RecyclerView>(R.id.search_results)
                    if (recyclerView != null) {
                        i = R.id.search_view
                        val searchView = inflate.findViewById<SearchView>(R.id.search_view)
                        if (searchView != null) {
                            i = R.id.toolbar
                            val toolbar = inflate.findViewById<Toolbar>(R.id.toolbar)
                            if (toolbar != null) {
                                // The layout's root must be a FrameLayout, or this cast throws.
                                _binding = ContactsLookupBinding((inflate as FrameLayout),
                                    cardView, view, progressBar, recyclerView, searchView, toolbar)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment itself may live on; binding
        // access after this throws.
        _binding = null
    }

    override fun onDetach() {
        // Cleared before detaching so no pick is delivered to an activity that has gone.
        selectListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the activity is not a BaseActivity, nothing is wired: no toolbar, search listener,
        // adapter or observers.
        val baseActivity = requireActivity() as? BaseActivity
        if (baseActivity != null) {
            val toolbarBinding = binding.toolbar
            baseActivity.setSupportActionBar(toolbarBinding)
            toolbarBinding.setNavigationIcon(R.drawable.icon_arrow_back_green)
            toolbarBinding.setNavigationOnClickListener(
                BackNavigationListener(baseActivity))
            val searchViewBinding = binding.searchView
            // Opens the search box expanded so the user can type at once.
            searchViewBinding.isIconified = false
            searchViewBinding.queryHint = getString(R.string.res_EnterUserName)
            searchViewBinding.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Typing alone does nothing; only onQueryTextSubmit starts a search.
                override fun onQueryTextChange(query: String): Boolean {
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.searchFor(query)
                    return true
                }
            })
            searchViewBinding.setOnCloseListener(SearchClearListener(searchViewBinding))
            val recyclerViewBinding = binding.searchResults
            recyclerViewBinding.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The presence flag is read once here, so a later settings change only shows up when
            // the view is rebuilt.
            adapter = PhoneContactsAdapter(this, this, coreSettingsManager.isShowPresenceState)
            recyclerViewBinding.adapter = adapter
            // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
            // duplicated when it is recreated.
            viewModel.searchTrigger.observe(viewLifecycleOwner, TriggerObserver(0, this))
            viewModel.searchResults.observe(viewLifecycleOwner, ContactsLookupObserver(this))
            viewModel.mutableAuthTrigger.observe(viewLifecycleOwner, TriggerObserver(1, this))
            // After recreation the view model still holds the last result, a pair of query and
            // list, which is shown directly: for example, ("ann", empty list) hides the progress
            // bar, clears the adapter and hides the list.
            if (savedInstanceState != null) {
                val value = viewModel.searchResults.value
                if (value != null) {
                    val list = value.second
                    val str = value.first
                    setProgressVisible(false)
                    adapter?.updateData(list, str)
                    setResultsVisible(!list.isEmpty())
                    return
                }
                return
            }
            return
        }
        return
    }

    override fun onConversationClicked(view: View, i: Int) {
        // Disabling the tapped view blocks repeat taps while the conversation is created; only the
        // error callback enables it again.
        view.isEnabled = false
        val wg = adapter?.items?.get(i)
        if (wg != null) {
            // A direct conversation with one participant built from the item's user ID, using an
            // empty ID when it is null.
            val list = listOf(UserContact(wg.circuitUserId.orEmpty()).toParticipant())
            val createConversation = conversationSvc.createConversation(Conversation.ConversationType.DIRECT, list, ConversationArea.Action.Create())
            // Creation runs on the IO scheduler and the result is delivered on the main scheduler,
            // where the intent is built.
            val single = ConversationUtils.toSingle(createConversation).subscribeOn(schedulers.ioScheduler)
            single.observeOn(schedulers.mainScheduler).subscribe(object :
                Callback<Any?> {
                override fun call(obj: Any?) {
                    val conversation = obj as Conversation
                    // The fragment may have detached before the result arrives; then no activity
                    // is started.
                    val requireContext = context ?: return
                    val res = appResources
                    val intent = Intent(requireContext, MainActivity::class.java)
                    // Temporary conversations open through the guest action, all others through
                    // the normal one.
                    intent.action = if (conversation.isTemporary) ActionNames.SHOW_CONVERSATION_GUEST_ACTION else ActionNames.SHOW_CONVERSATION_ACTION
                    intent.putExtra(IntentExtras.conversationId, conversation.convId)
                    intent.putExtra(IntentExtras.conversationTitle, ConversationUtils.getConversationTitle(conversation, res))
                    intent.putExtra(IntentExtras.conversationType, conversation.type.value)
                    // Peer ID and presence are sent only when the conversation has a peer user.
                    if (conversation.peerUser != null) {
                        intent.putExtra(IntentExtras.conversationPeerUserId, conversation.peerUser.userId)
                        intent.putExtra(IntentExtras.conversationPresenceState, conversation.peerUser.userPresenceState)
                    }
                    // If MainActivity is already on the back stack, the activities above it, this
                    // screen included, are closed and it is reused.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
            }, StartConversationErrorListener<Throwable>(view))
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding.progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setResultsVisible(visible: Boolean) {
        binding.searchResults.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * On failure, logs the error and re-enables the tapped view so the user can try again.
     */
    class StartConversationErrorListener<T>(private val view: View) : Callback<Throwable> {
        override fun call(obj: Throwable) {
            Log.w("ContactsLookupFragment", "onStartConversationFailed: $obj")
            view.isEnabled = true
        }
    }

    class SearchClearListener(private val searchView: SearchView) : SearchView.OnCloseListener {
        override fun onClose(): Boolean {
            // Clears the query without submitting it; returning true tells SearchView that this
            // listener handled the close, so its default close handling does not run.
            searchView.setQuery("", false)
            return true
        }
    }

    class BackNavigationListener(private val activity: BaseActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // The toolbar's back arrow behaves like the system back action.
            activity.onBackPressed()
        }
    }

    /**
     * Implemented by the host activity, as enforced in onAttach.
     */
    interface ContactsLookupSelectListener {
        fun onContactPicked(contact: ContactPhoneItem)
    }

    /**
     * Starts no call itself; the chosen item goes to the host, and if the fragment is detached the
     * listener is null and nothing happens.
     */
    override fun onPhoneCallClicked(view: View, i: Int) {
        val wg = adapter?.items?.get(i)
        if (wg != null) {
            selectListener?.onContactPicked(wg)
        }
    }
}
