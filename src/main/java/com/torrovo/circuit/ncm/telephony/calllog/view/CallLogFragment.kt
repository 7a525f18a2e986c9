/*
 * Shows the call log as a list and turns the user's picks from it into calls, deletions and
 * dialogs. onAttach takes the view model factories and two stores from the application component,
 * so it has to run before either activity-scoped view model is read. onCreateView builds the
 * binding, onViewCreated connects the shared adapter, and onActivityCreated subscribes to the view
 * model's state events and list LiveData. A click first stores the item in the view model's
 * pendingUtcItem, and dispatchPendingUtcClick runs later: at once, after the permission result, or
 * after the disclaimer is accepted. The binding exists only between onCreateView and
 * onDestroyView, while the adapter and timer last as long as the fragment.
 */
package com.torrovo.circuit.ncm.telephony.calllog.view

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.fragments.dialogs.CallLogActionsDialog
import com.torrovo.circuit.main.CallLogVM
import com.torrovo.circuit.main.CallLogVM.ViewState
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import com.torrovo.circuit.ncm.telephony.calllog.presentation.items.UtcCallMsg
import rx.functions.Action1
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.CallLogFeedAdapter
import unnamed.CallLogFragmentConsumer
import unnamed.CallLogObserver
import unnamed.CallLogSearchListener
import unnamed.ChoiceDialogFragment
import unnamed.ComposerActions
import unnamed.ConversationObserver
import unnamed.FragmentConversationCallLogBinding
import unnamed.MessageDialogFragment
import unnamed.PeriodicActionRunner
import unnamed.SelectorViewModel
import unnamed.SessionStore
import unnamed.checkPermissions
import unnamed.hasAudioPermission
import unnamed.hasPhoneStatePermission
import unnamed.isAudioPermissionGranted
import unnamed.isPhoneStatePermissionGranted

class CallLogFragment :
    Fragment(),
    CallLogActionsDialog.CallLogActionListener,
    ChoiceDialogFragment.Listener,
    CallLogFeedAdapter.ClickListener {

    /**
     * Null before onCreateView and after onDestroyView, so any view access outside that window
     * fails.
     */
    private var _binding: FragmentConversationCallLogBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException while _binding is null, for example in an
     * adapter callback that arrives after the view is gone.
     */
    val binding get() = requireNotNull(_binding)

    /**
     * Read from the current list on each use. Throws
     * ClassCastException when the list uses another layout manager, including none.
     */
    private val recyclerLayoutManager: LinearLayoutManager
        get() {
            val layoutManager = binding.conversationFeedList.layoutManager
            return layoutManager as? LinearLayoutManager
                ?: throw ClassCastException(
                    "Expected value type ${LinearLayoutManager::class.java.canonicalName}. Actual is ${layoutManager?.javaClass?.canonicalName}"
                )
        }
    /**
     * Created once per fragment instance and reused when the view is rebuilt, which is why its
     * data observer is registered and unregistered on each view.
     */
    internal val recyclerAdapter: CallLogFeedAdapter by lazy { CallLogFeedAdapter(this) }
    private val timestampsRefreshTimer: PeriodicActionRunner by lazy {
        // The action ignores the Long it receives and redraws every row. It runs only between
        // start in onResume and the clearing of subscriptions in onPause.
        PeriodicActionRunner(Action1<Long> { recyclerAdapter.notifyDataSetChanged() })
    }

    /**
     * Set in onAttach. The activityViewModels delegates read these factories on first access, so
     * nothing may touch the view models before onAttach.
     */
    private lateinit var mainSharedVMFactory: SelectorViewModel.ViewModelFactory
    private lateinit var callLogVMFactory: CallLogVM.Factory
    lateinit var playerPresenter: ComposerActions
    lateinit var sessionStore: SessionStore
    private val mainSharedViewModel: SelectorViewModel by activityViewModels { mainSharedVMFactory }
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * pendingUtcItem.
     */
    internal val callLogViewModel: CallLogVM by activityViewModels { callLogVMFactory }

    // Keeps the list at the top when a few items arrive at its start while it is scrolled near the top
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // With the first visible row at 10, two items inserted at position 0 scroll the list
            // to 0. Three items, an insert at position 5, or a first visible row of 30 leave the
            // scroll where it is.
            val addingBelowLatestItem = recyclerLayoutManager.findFirstVisibleItemPosition() < 25
            if (addingBelowLatestItem && itemCount < 3 && positionStart == 0) {
                binding.conversationFeedList.scrollToPosition(0)
            }
        }
    }

    fun getSwipeActionBarFragment(): SwipeActionBarFragment? {
        // Looked up by the class's simple name as tag. An absent fragment gives null, and a
        // fragment of another type under that tag throws.
        val fragment = childFragmentManager.findFragmentByTag(SwipeActionBarFragment::class.java.simpleName)
            ?: return null
        return fragment as? SwipeActionBarFragment
            ?: throw ClassCastException(
                "Expected value type ${SwipeActionBarFragment::class.java.canonicalName}. Actual is ${fragment.javaClass.canonicalName}"
            )
    }

    // Returns true while the permissions are still being requested
    fun checkAudioPermissions(): Boolean = checkPermissions(
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
        ),
        requestCode = 2,
        message = R.string.res_PermissionsRecordAudio
    )

    /**
     * Showing a dialog after the state is saved would commit a transaction too late, so in that
     * case the message is dropped.
     */
    fun showMessageDialog(@StringRes messageId: Int, @StringRes titleId: Int) {
        val fragmentManager = childFragmentManager
        if (fragmentManager.isStateSaved) return
        val title = getString(titleId)
        val message = getString(messageId)
        MessageDialogFragment().apply {
            // The keys are the ones MessageDialogFragment reads for its title and message.
            arguments = bundleOf("ID_STRING_TITLE" to title, "STRING_MESSAGE" to message)
        }.show(fragmentManager, null)
    }

    /**
     * Opens the call screen for a log item. Transfer mode sends a transfer intent and any other
     * mode sends an outgoing one, both built from the item's number and display name.
     */
    private fun startCallActivity(item: UtcCallMsg, convId: String) {
        val dialUser = item.dialUser
        if (dialUser == null) {
            AppLogger.warning(TAG, "startCallActivity: peer user is null")
            return
        }
        val phoneNumber = dialUser.phoneNumber
        val displayName = dialUser.displayName
        // A detached fragment has no context, and the call is then dropped without a log entry.
        val context = context ?: return
        val intent = if (callLogViewModel.isIncomingCall) {
            CallActivity.IntentFactory.createTelephonyTransferCallIntent(context, convId, phoneNumber, displayName)
        } else {
            CallActivity.IntentFactory.createTelephonyOutgoingCallIntent(context, convId, phoneNumber, displayName)
        }
        startActivity(intent)
    }

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Throws unless the process's Application is CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        // Dependencies are taken straight from the application component
        val appComponent = application.appComponent as AppComponent
        mainSharedVMFactory = appComponent.selectorViewModelFactory()
        // The provider is created on first attach and stored on the component, so later attaches
        // reuse the same one.
        var callLogVMProvider = appComponent.callLogVMProvider
        if (callLogVMProvider == null) {
            callLogVMProvider = AppComponent.ProviderSwitch<CallLogVM>(appComponent.self, 87)
            appComponent.callLogVMProvider = callLogVMProvider
        }
        callLogVMFactory = CallLogVM.Factory(callLogVMProvider)
        // Released in onDetach, and only when the activity is finishing.
        playerPresenter = appComponent.getAuthTokenStore()
        sessionStore = appComponent.sessionStore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The container is not used, and the view is returned for the
        // fragment manager to attach.
        val root = inflater.inflate(R.layout.fragment_conversation_call_log, null, false)
        // The id of the first missing view is reported
        var missingId = R.id.call_log_dialpad_button
        val dialpadButton = root.findViewById<FloatingActionButton>(missingId)
        if (dialpadButton != null) {
            missingId = R.id.conversation_feed_list
            val feedList = root.findViewById<RecyclerView>(missingId)
            if (feedList != null) {
                missingId = R.id.feed_empty_layout
                val feedEmptyLayout = root.findViewById<LinearLayout>(missingId)
                if (feedEmptyLayout != null) {
                    missingId = R.id.feed_layout
                    val feedLayout = root.findViewById<LinearLayout>(missingId)
                    if (feedLayout != null) {
                        // Throws ClassCastException if the layout root isn't a CoordinatorLayout.
                        // The same view is passed as the root and as a named view.
                        val rootLayout = root as CoordinatorLayout
                        missingId = R.id.gradient
                        val gradient = root.findViewById<View>(missingId)
                        if (gradient != null) {
                            missingId = R.id.initial_load_progress_bar
                            val progressBar = root.findViewById<ProgressBar>(missingId)
                            if (progressBar != null) {
                                missingId = R.id.load_more_layout
                                val loadMoreLayout = root.findViewById<FrameLayout>(missingId)
                                if (loadMoreLayout != null) {
                                    missingId = R.id.swipe_action_bar_holder
                                    val swipeActionBarHolder = root.findViewById<FragmentContainerView>(missingId)
                                    if (swipeActionBarHolder != null) {
                                        _binding = FragmentConversationCallLogBinding(
                                            rootLayout,
                                            dialpadButton,
                                            feedList,
                                            feedEmptyLayout,
                                            feedLayout,
                                            rootLayout,
                                            gradient,
                                            progressBar,
                                            loadMoreLayout,
                                            swipeActionBarHolder
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that returned null, so the message names the
        // first view that is missing.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        // The adapter outlives the view, and a later insert would make the observer read the
        // cleared binding and throw.
        recyclerAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // A configuration change detaches without finishing, so the presenter survives it, and it
        // is cleared only when the activity really goes away.
        if (requireActivity().isFinishing) {
            playerPresenter.onClear()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_phone_calls, menu)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Outgoing mode is checked first, so it wins if both flags are set, and neither flag gives
        // the general telephony title.
        val titleText = mainSharedViewModel.appResources.getString(
            when {
                callLogViewModel.isOutgoingCall -> R.string.res_NewCall
                callLogViewModel.isIncomingCall -> R.string.res_TransferCallTo
                else -> R.string.res_Telephony
            }
        )
        mainSharedViewModel.title.postValue(titleText)

        // Without a context nothing below is observed, so no state or list updates reach this
        // view.
        val context = context ?: return

        // Observed with the view's lifecycle, so the subscription ends with the view. Null states
        // are ignored.
        callLogViewModel.stateEvents.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            when (state) {
                ViewState.CannotCall -> {
                    showMessageDialog(R.string.res_UnableToMakeNewCallDesc, R.string.res_UnableToMakeNewCallTitle)
                }

                ViewState.Unavailable -> {
                    showMessageDialog(R.string.res_TelephonyDown, R.string.res_UnableToMakeNewCallTitle)
                }

                ViewState.GenericError -> {
                    showMessageDialog(R.string.res_CallMediaDisconnected, R.string.res_CallDisconnected)
                }

                is ViewState.ErrorMessage -> {
                    // The state carries its own message resource, and the title stays fixed.
                    showMessageDialog(state.resourceId, R.string.res_AlertNotJoinCallDialog)
                }

                ViewState.RequiresSetup -> {
                    val fragmentManager = childFragmentManager
                    // Leaves only this event's handling, not the observer, when the dialog can no
                    // longer be shown.
                    if (fragmentManager.isStateSaved) return@observe

                    val titleText = getString(R.string.res_EmergencyDisclaimerTitle)
                    // Registered sessions get one disclaimer text and others get an alternative.
                    val messageText =
                        getString(if (sessionStore.isRegistered()) R.string.res_EmergencyDisclaimerMessage else R.string.res_EmergencyDisclaimerMessageNotForSAG)
                    val cancelText = getString(R.string.res_Cancel)
                    val acceptText = getString(R.string.res_Accept)

                    ChoiceDialogFragment().apply {
                        arguments = bundleOf(
                            "STRING_TITLE" to titleText,
                            "STRING_MESSAGE" to messageText,
                            "STRING_LABEL_LEFT" to cancelText,
                            "STRING_LABEL_RIGHT" to acceptText,
                            "STRING_TAG" to CALLS_DISCLAIMER_DIALOG_TAG
                        )
                        // Makes this fragment receive the result, and an accept arrives at
                        // onPositiveAction under CALLS_DISCLAIMER_DIALOG_TAG.
                        listener = this@CallLogFragment
                    }.show(fragmentManager, null)
                }

                ViewState.CallAllowed -> {
                    // Posts true only in transfer mode and false otherwise.
                    mainSharedViewModel.isEnabled.postValue(callLogViewModel.isIncomingCall)
                }

                ViewState.Ready -> {
                    // Request code 0 isn't handled by onRequestPermissionsResult here and goes to
                    // super. isViewAttached is set only through the onSuccess callback.
                    checkPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        requestCode = 0,
                        message = R.string.res_PermissionsReadContacts,
                        onSuccess = {
                            callLogViewModel.isViewAttached = true
                        }
                    )
                }

                is ViewState.ConversationItemOpened -> {
                    startCallActivity(item = state.item, convId = state.convId)
                }
            }
        }

        callLogViewModel.pagedList.observe(viewLifecycleOwner, CallLogObserver(this))
        // The loading, visible and empty streams share one consumer class and differ only by the
        // index 0, 1 or 2.
        callLogViewModel.loading.observe(viewLifecycleOwner, CallLogFragmentConsumer(0, this))
        callLogViewModel.conversationLiveData.observe(viewLifecycleOwner, ConversationObserver(this))
        callLogViewModel.visible.observe(viewLifecycleOwner, CallLogFragmentConsumer(1, this))
        callLogViewModel.empty.observe(viewLifecycleOwner, CallLogFragmentConsumer(2, this))

        // The context captured at the start of this method is the one handed to the search
        // listener.
        mainSharedViewModel.searchQuery.observe(viewLifecycleOwner, CallLogSearchListener(this, context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Lets the root take focus in touch mode as well as through key navigation.
        view.isFocusableInTouchMode = true
        view.isFocusable = true
        // Paired with the unregister in onDestroyView, so each view holds exactly one
        // registration.
        recyclerAdapter.registerAdapterDataObserver(adapterDataObserver)

        binding.conversationFeedList.run {
            adapter = recyclerAdapter
        }

        binding.callLogDialpadButton.setOnClickListener {
            callLogViewModel.onDialPadClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume, because onPause clears its subscriptions.
        timestampsRefreshTimer.start()
        // Runs only when the swipe action bar child fragment exists.
        getSwipeActionBarFragment()?.updateSwipeCallFrame()
    }

    override fun onPause() {
        super.onPause()
        // Stops any fling in progress so the list doesn't keep scrolling while paused.
        binding.conversationFeedList.stopScroll()
        timestampsRefreshTimer.subscriptions.clear()
    }

    override fun onStop() {
        // Runs before super.onStop so that items are marked read every time the screen stops.
        callLogViewModel.markItemsRead()
        super.onStop()
    }
    // endregion

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only code 2, from checkAudioPermissions, is handled here. READ_CONTACTS is requested too
        // but isn't checked, so denying contacts while allowing audio and phone state still
        // dispatches the pending item.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            // Each permission counts as granted when granted now or already held
            val audioGranted = isAudioPermissionGranted(permissions, grantResults) ||
                hasAudioPermission(requireActivity())
            val phoneStateGranted = isPhoneStatePermissionGranted(permissions, grantResults) ||
                hasPhoneStatePermission(requireActivity())
            if (audioGranted && phoneStateGranted) {
                callLogViewModel.dispatchPendingUtcClick()
            }
        }
    }

    // region sheet
    private fun onDial2(item: UtcCallMsg) {
        // Stops only when dialUser exists and isDialable is false. With a null dialUser the
        // comparison is null == false, which is false, so the item goes on.
        if (item.dialUser?.isDialable == false) {
            AppLogger.debug(TAG, "onUtcItemClick: peer user is null or is not dialable")
            return
        }

        // Stored before the permission check so that the later dispatch, from the permission
        // result or the disclaimer, can find the item.
        callLogViewModel.pendingUtcItem = item
        // A false result means nothing is being requested, so the click is dispatched at once.
        if (!checkAudioPermissions()) {
            callLogViewModel.dispatchPendingUtcClick()
        }
    }

    /**
     * A negative answer leaves pendingUtcItem as it was.
     */
    override fun onNegativeAction(dialogTag: String) {
    }

    override fun onPositiveAction(dialogTag: String) {
        when (dialogTag) {
            // This tag is also used by the long-click delete confirmation, so any item deleted
            // from there goes through onDeleteVoiceMail.
            DELETE_VOICE_MAIL_DIALOG_TAG -> callLogViewModel.onDeleteVoiceMail()
            CALLS_DISCLAIMER_DIALOG_TAG -> {
                // The agreement is saved before the dispatch, and the pending item is then sent
                // on.
                callLogViewModel.localStoreManager.setEmergencyCallDisclaimerAgreed(true)
                callLogViewModel.dispatchPendingUtcClick()
            }
        }
    }

    /**
     * Called from the actions dialog. If permissions are still being requested, the dispatch waits
     * for onRequestPermissionsResult.
     */
    override fun onAudioCall() {
        if (checkAudioPermissions()) {
            return
        }
        callLogViewModel.dispatchPendingUtcClick()
    }

    override fun onDelete() {
        // Requested from the actions dialog, which was opened for the item stored in
        // pendingUtcItem.
        callLogViewModel.onDeleteCallLogItem()
    }

    override fun onCallItemClick(item: UtcCallMsg) {
        // Stored even when the dialog is then skipped because the state is saved.
        callLogViewModel.pendingUtcItem = item

        val fragmentManager = childFragmentManager
        if (fragmentManager.isStateSaved) return

        CallLogActionsDialog().apply {
            val peerInfo = item.dialUser
            // A missing or non-dialable peer turns the actions dialog into a delete-only dialog.
            val showDeleteOnly = peerInfo == null || !peerInfo.isDialable
            arguments = bundleOf(
                "contact_name" to peerInfo?.displayName,
                "contact_number" to peerInfo?.phoneNumber,
                "delete_only" to showDeleteOnly,
            )
            listener = this@CallLogFragment
        }.show(fragmentManager, null)
    }

    override fun onCallItemLongClick(item: UtcCallMsg) {
        callLogViewModel.pendingUtcItem = item

        val fragmentManager = childFragmentManager
        if (fragmentManager.isStateSaved) return

        // The confirmation has no title, so the bundle carries null under STRING_TITLE.
        val title = null
        val message = getString(R.string.res_ConfirmDeleteItemMessage)
        val cancel = getString(R.string.res_Cancel)
        val ok = getString(R.string.res_Delete)

        ChoiceDialogFragment().apply {
            arguments = bundleOf(
                "STRING_TITLE" to title,
                "STRING_MESSAGE" to message,
                "STRING_LABEL_LEFT" to cancel,
                "STRING_LABEL_RIGHT" to ok,
                "STRING_TAG" to DELETE_VOICE_MAIL_DIALOG_TAG
            )
            listener = this@CallLogFragment
        }.show(fragmentManager, null)
    }

    override fun onVoicemailItemClick(item: UtcCallMsg) {
        // Voicemail items skip the actions dialog and go straight to the permission check and
        // dispatch.
        onDial2(item)
    }

    companion object {
        private const val TAG = "CallLogFragment"
        /**
         * Tags tell onPositiveAction which ChoiceDialogFragment was accepted.
         */
        private const val DELETE_VOICE_MAIL_DIALOG_TAG = "DELETE_VOICE_MAIL_DIALOG_TAG"
        private const val CALLS_DISCLAIMER_DIALOG_TAG = "CALLS_DISCLAIMER_DIALOG_TAG"
    }
    // endregion
}
