/*
 * Shows the user's conversations in a RecyclerView and sends taps and long presses on its items to
 * the activity-scoped SelectorVM. onActivityCreated pulls dependencies from the application
 * component, builds the adapter and its click callbacks, and attaches the view-lifetime observers.
 * onStart starts paging, a timestamp refresh once a minute, event bus delivery, notification
 * clearing and filter observation, and onStop takes these down again. The scroll position passes
 * through filterVM: it is saved in onDestroyView, read in onActivityCreated and applied once in
 * onResume. The dial-in dialog can open from a permission result, from onResume when the dial-in
 * state asks for it, or from a CallWithTextEvent.
 */
package com.torrovo.circuit.ncm.selector.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.notification.NotificationType
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.call.dialindialogs.DialInPresenter
import com.torrovo.circuit.ncm.selector.filter.data.Filter
import com.torrovo.circuit.ncm.selector.presentation.ConversationSelectorAdapter
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM
import com.torrovo.circuit.ui.widgets.NewMessagesToast
import java.util.concurrent.TimeUnit
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.user.UserPresenceState
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHolder
import unnamed.AppLogger
import unnamed.ConversationSelectorStateHandler
import unnamed.AppResources
import unnamed.DefaultSchedulerProvider
import unnamed.AvatarLoader
import unnamed.BaseExtensionFragment
import unnamed.CallSelectorItem
import unnamed.CallWithTextEvent
import unnamed.NotificationManagerImpl
import unnamed.DirectMessageSelectorItem
import unnamed.ConversationSelectedData
import unnamed.AppComponent
import unnamed.DialInDialogStateManager
import unnamed.ErrorLogger
import unnamed.FeatureChecker
import unnamed.InteropSelectorItem
import unnamed.ItemsObserver
import unnamed.FlaggedSelectorItem
import unnamed.MessageSelectorItem
import unnamed.NetworkManager
import unnamed.NotificationPresenter
import unnamed.NotificationService
import unnamed.PendingUpdatesObserver
import unnamed.RestoreScrollRunnable
import unnamed.SchedulerProvider
import unnamed.SelectedFilterHolder
import unnamed.SelectorContentUpdatesViewModel
import unnamed.SelectorLoadingAction
import unnamed.SelectorViewModel
import unnamed.SelectorViewModelErrorLogger
import unnamed.SelectorBooleanAction
import unnamed.SpanFactory
import unnamed.TelephonyItem
import unnamed.TemporaryConversationItem
import unnamed.TimestampErrorConsumer
import unnamed.TimestampRefreshConsumer
import unnamed.ConversationUtils.addToCompositeSubscription
import unnamed.createBinder
import unnamed.DiExtensions
import unnamed.findErrorTextResId
import unnamed.CoroutineUtils.hasCallPermission
import org.greenrobot.eventbus.EventBus
import unnamed.isLandscape
import rx.Observable
import org.greenrobot.eventbus.Subscribe

class ConversationSelectorFragment : BaseExtensionFragment() {

    /**
     * Like the other lateinit dependencies, this is assigned only inside the activity?.let block
     * of onActivityCreated, so reading it earlier, or after that block was skipped, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var schedulers: SchedulerProvider

    lateinit var appResources: AppResources

    lateinit var spanFactory: SpanFactory

    lateinit var avatarLoader: AvatarLoader

    lateinit var filterStateStore: SelectedFilterHolder

    lateinit var featureChecker: FeatureChecker

    /**
     * Scoped to the activity, so its scrollPosition outlives this fragment's view and carries the
     * position from onDestroyView to the next onActivityCreated.
     */
    private val filterVM: SelectorViewModel by activityViewModels()
    /**
     * The factory lambda runs on first access, so nothing may read selectorVM before
     * onActivityCreated has assigned selectorVMFactory.
     */
    internal val selectorVM: SelectorVM by activityViewModels { selectorVMFactory }
    /**
     * First read in onStart, after onActivityCreated has assigned selectorUpdatesVMFactory.
     */
    private val selectorUpdatesVM: SelectorContentUpdatesViewModel by activityViewModels { selectorUpdatesVMFactory }
    internal lateinit var progressBar: ProgressBar
    internal var layoutManager: LinearLayoutManager? = null
    internal var adapter: ConversationSelectorAdapter? = null
    private var title: String = ""
    /**
     * Starts from filterVM.scrollPosition and is reset to 0 each time a new non-null filter
     * arrives.
     */
    private var scrollPosition = 0
    /**
     * Set in onActivityCreated and cleared by restoreScrollPosition, so each created view restores
     * its scroll position at most once.
     */
    private var restorePending = false
    /**
     * True when the fragment was recreated from a saved Bundle; this turns on the EXTRA_OFFSET
     * adjustment in restoreScrollPosition.
     */
    private var hasSavedState = false
    /**
     * Recomputed on every non-null filter emission; true only while that filter is a
     * Filter.Provider.ArchivedFilter.
     */
    internal var filterIsProvider = false

    lateinit var selectorVMFactory: SelectorVM.ViewModelFactory
    lateinit var selectorUpdatesVMFactory: SelectorContentUpdatesViewModel.Factory
    lateinit var notificationService: NotificationService
    lateinit var dialInDialogStateManager: DialInDialogStateManager
    lateinit var networkManager: NetworkManager
    lateinit var dialInPresenter: DialInPresenter
    lateinit var eventBus: EventBus
    lateinit var callConversationManager: CircuitCallConversationManager

    private val binder = createBinder(this)

    internal val conversationList: RecyclerView by binder.c(R.id.conversation_selector_list)

    internal val emptyView: View by binder.c(R.id.conversation_selector_empty_list)
    internal val emptyListImage: ImageView by binder.c(R.id.conversation_selector_empty_list_image)
    internal val emptyListTitle: TextView by binder.c(R.id.conversation_no_conversations_title)

    private val floatingActionButton: FloatingActionButton by binder.c(R.id.floatingActionButtonMenu)

    internal val newMessagesToast: NewMessagesToast by binder.c(R.id.new_messages_toast)

    /**
     * The view is not attached to container here because the fragment manager attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_conversation_selector, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When activity is null, none of the dependencies below are assigned, and the lateinit
        // reads later in this method would throw.
        this.activity?.let { activity ->
            val applicationContext = activity.applicationContext
            // A non-CircuitApplication context fails fast with a ClassCastException that names
            // both the expected class and the actual class.
            val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException(
                    "Expected value type " + CircuitApplication::class.java.canonicalName +
                        ". Actual is " + applicationContext?.javaClass?.canonicalName
                )
            val component = (application.appComponent as AppComponent).self
            val activityModule = ActivityHolder(activity)
            // A new selector component is built on each call, so providers cached on it last only
            // as long as it does.
            val selectorComponent = AppComponent.SelectorComponent(component, activityModule)

            // Reuse the provider already cached on the component if there is one; otherwise create
            // one and store it back so later lookups on this component get the same provider.
            var selectorVMProvider = selectorComponent.selectorVmProvider
            if (selectorVMProvider == null) {
                selectorVMProvider =
                    AppComponent.SelectorComponent.SelectorComponentProvider<SelectorVM>(component, selectorComponent, 0)
                selectorComponent.selectorVmProvider = selectorVMProvider
            }
            // The selectorVM delegate reads this factory on first access.
            selectorVMFactory = SelectorVM.ViewModelFactory(selectorVMProvider)

            // Same cache-or-create step as above, for the content-updates view model.
            var selectorUpdatesVMProvider = selectorComponent.contentUpdatesVmClassProvider
            if (selectorUpdatesVMProvider == null) {
                selectorUpdatesVMProvider =
                    AppComponent.SelectorComponent.SelectorComponentProvider<SelectorContentUpdatesViewModel>(
                        component,
                        selectorComponent,
                        1
                    )
                selectorComponent.contentUpdatesVmClassProvider = selectorUpdatesVMProvider
            }
            selectorUpdatesVMFactory = SelectorContentUpdatesViewModel.Factory(selectorUpdatesVMProvider)

            notificationService = component.getNotificationService()
            dialInDialogStateManager = component.getDialInDialogStateManager()
            networkManager = component.provideNetworkManager()
            // The presenter takes an interactor built from the session, conversation and
            // user-search services, plus its own new DefaultSchedulerProvider.
            dialInPresenter = DiExtensions.provideDialInPresenter(
                activityModule,
                DiExtensions.provideDialInInteractor(activityModule, component.getUserSession(), component.getConversationSvc(), component.getUserSearchService()),
                DefaultSchedulerProvider(),
                component.getRegularRegistrationSvc(),
                component.getUserSession(),
                component.getCellularCallStatus()
            )
            eventBus = component.provideEventBus().eventBus
            callConversationManager = component.provideCallConversationManager()
            avatarLoader = component.provideAvatarLoader()
            // A fresh scheduler provider, not one taken from the component; the adapter and the
            // filter reload both use it.
            schedulers = DefaultSchedulerProvider()
            appResources = component.provideAppResources()
            spanFactory = component.provideSpanFactory()
            filterStateStore = component.getSelectedFilterHolder()
            featureChecker = component.provideFeatureChecker()
        }

        // On click, only DirectMessageSelectorItem carries a user id and presence; every other item sends
        // "" and an empty UserPresenceState. Of the three trailing flags, the first is set only
        // for interop items. The second is set for telephony items and for calls whose isTelephony
        // holds. The third is set for temporary conversations and for calls whose isTemporary
        // holds.
        adapter = ConversationSelectorAdapter(
            avatarLoader,
            schedulers,
            { selectorItem ->
                AppLogger.debug(TAG, "Conversation item: $selectorItem")

                // Branches are tried in this order and there is no else, so an item matching none
                // of them does nothing. A FlaggedSelectorItem only pushes true to selectionEvents
                // and sends no ConversationSelectedData.
                when (selectorItem) {
                    is FlaggedSelectorItem -> selectorVM.selectionEvents.setValue(true)
                    is DirectMessageSelectorItem -> selectorVM.pendingUpdates.setValue(
                        ConversationSelectedData(
                            selectorItem.convId,
                            selectorItem.title,
                            selectorItem.conversationType,
                            selectorItem.userId,
                            selectorItem.presence,
                            false,
                            false,
                            false
                        )
                    )

                    is InteropSelectorItem -> selectorVM.pendingUpdates.setValue(
                        ConversationSelectedData(
                            selectorItem.convId,
                            selectorItem.title,
                            selectorItem.conversationType,
                            "",
                            UserPresenceState(),
                            true,
                            false,
                            false
                        )
                    )

                    is CallSelectorItem -> selectorVM.pendingUpdates.setValue(
                        ConversationSelectedData(
                            selectorItem.convId,
                            selectorItem.title,
                            selectorItem.conversationType,
                            "",
                            UserPresenceState(),
                            false,
                            selectorItem.call.isTelephonyCall,
                            selectorItem.isTemporary
                        )
                    )

                    is TelephonyItem -> selectorVM.pendingUpdates.setValue(
                        ConversationSelectedData(
                            selectorItem.convId,
                            selectorItem.title,
                            selectorItem.conversationType,
                            "",
                            UserPresenceState(),
                            false,
                            true,
                            false
                        )
                    )

                    is MessageSelectorItem -> selectorVM.pendingUpdates.setValue(
                        ConversationSelectedData(
                            selectorItem.convId,
                            selectorItem.title,
                            selectorItem.conversationType,
                            "",
                            UserPresenceState(),
                            false,
                            false,
                            false
                        )
                    )

                    is TemporaryConversationItem -> selectorVM.pendingUpdates.setValue(
                        ConversationSelectedData(
                            selectorItem.convId,
                            selectorItem.title,
                            selectorItem.conversationType,
                            "",
                            UserPresenceState(),
                            false,
                            false,
                            true
                        )
                    )
                }

            },
            { selectorItem ->
                AppLogger.debug(TAG, "Conversation item: long click: $selectorItem")
                // The callback returns false when selectorVM.hasLocalUser is set and true
                // otherwise, including for item types the when below does not handle.
                var shouldShowDeleteDialog = true

                if (selectorVM.hasLocalUser) {
                    shouldShowDeleteDialog = false
                } else {
                    // Only these three types open conversation actions. The second argument is
                    // true only for telephony items, and a direct message's null userId becomes
                    // "".
                    when (selectorItem) {
                        is TelephonyItem -> selectorVM.showConversationActions(selectorItem, true, "")

                        is DirectMessageSelectorItem -> selectorVM.showConversationActions(
                            selectorItem,
                            false,
                            selectorItem.userId.orEmpty()
                        )

                        is MessageSelectorItem -> selectorVM.showConversationActions(selectorItem, false, "")
                    }
                }

                shouldShowDeleteDialog
            },
            spanFactory
        )

        // A vertical, non-reversed layout, so position 0 is the top of the list; the new-messages
        // toast scrolls there.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        conversationList.layoutManager = layoutManager

        // The list is passed as parent only to supply layout params; attachToRoot is false, so the
        // spinner is not added to the list as a child.
        val spinnerView = LayoutInflater.from(activity).inflate(R.layout.material_progress_bar, conversationList, false)
        progressBar = spinnerView.findViewById(R.id.progress_wheel)
        adapter?.let {
            // The progress spinner is shown as a footer of the list
            if (!it.footers.contains(spinnerView)) {
                it.footers.add(spinnerView)
                // A full rebind is needed for the adapter to show the footer it just gained.
                it.notifyDataSetChanged()
            }
        }

        // Removing the item animator turns off RecyclerView's change and move animations when the
        // list updates.
        conversationList.itemAnimator = null
        conversationList.adapter = adapter

        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and are not stacked when the view is recreated.
        selectorVM.selectorItems.observe(viewLifecycleOwner, ItemsObserver(this))

        selectorVM.pendingUpdates.observe(viewLifecycleOwner, PendingUpdatesObserver(this))
        selectorVM.commands.observe(viewLifecycleOwner, ConversationSelectorStateHandler(this))

        // Only records what to restore; the scroll itself runs from onResume through
        // restoreScrollPosition.
        scrollPosition = filterVM.scrollPosition
        restorePending = true
        hasSavedState = savedInstanceState != null
    }

    /**
     * Acts only on DIAL_IN_PERMISSION_REQUEST_CODE and only when call permission is now held. If
     * the saved dial-in numbers are null, it logs an error instead of showing the dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == DIAL_IN_PERMISSION_REQUEST_CODE && hasCallPermission(requireActivity())) {
            dialInDialogStateManager.dialInNumbers?.let { dialInNumbers ->
                dialInPresenter.showDialInNumbersDialog(dialInNumbers, null, appResources)
            }
                ?: AppLogger.error(TAG, "showDialInNumbers: dial-in numbers list is null")
        }
    }

    override fun onResume() {
        super.onResume()
        // The dial-in dialog reopens only when both flags are set. Both are cleared afterwards in
        // every case, so a later resume will not reopen it.
        if (dialInDialogStateManager.isMuted && dialInDialogStateManager.isDialing) {
            dialInDialogStateManager.conversation?.let { conversation ->
                showDialIn(conversation.call, conversation.isGuestAccessDisabled)
            }
        }
        dialInDialogStateManager.isDialing = false
        dialInDialogStateManager.isMuted = false
        restoreScrollPosition()
    }

    override fun onStart() {
        super.onStart()

        // Marks the content updates as seen when the fragment starts.
        selectorUpdatesVM.setUpdatesPending(false)

        // Starts paging only when there are no items, whether the list is null or empty, so coming
        // back to the fragment keeps the pages already loaded.
        if (selectorVM.selectorItems.value.isNullOrEmpty()) {
            selectorVM.startPagination()
        }

        adapter?.let { currentAdapter ->
            // Refresh the list once a minute
            val disposable = Observable.interval(1L, TimeUnit.MINUTES)
                .observeOn(currentAdapter.schedulers.mainThread())
                .subscribe(TimestampRefreshConsumer(currentAdapter), TimestampErrorConsumer.INSTANCE)
            addToCompositeSubscription(disposable, currentAdapter.scratch)
        }

        // Paired with eventBus.unregister(this) in onStop. onCallRtcError is only reached between the two.
        eventBus.register(this)

        // If the service recorded shown conversation ids, each one's notifications are cleared and
        // then that same collection is emptied. Otherwise every active notification whose id
        // equals the INCOMING_MESSAGE value is cancelled, whatever its tag.
        if (notificationService.shownConversationIds.isNotEmpty()) {
            val pendingIds = notificationService.shownConversationIds
            pendingIds.forEach { id ->
                (notificationService.notificationHelper as NotificationPresenter).clearConversationNotifications(id)
            }
            pendingIds.clear()
        } else {
            val presenter = notificationService.notificationHelper as NotificationPresenter
            AppLogger.info("NotificationPresenter", "clearUnreadMessagesFromActiveNotifications")
            val notificationId = NotificationType.INCOMING_MESSAGE.value
            val notificationManager = presenter.notificationManager as NotificationManagerImpl
            try {
                for (activeNotification in notificationManager.platformManager.activeNotifications) {
                    if (activeNotification.id == notificationId) {
                        notificationManager.platformManager.cancel(activeNotification.tag, activeNotification.id)
                    }
                }
            } catch (e: NullPointerException) {
                // A NullPointerException while reading or cancelling active notifications is
                // logged and swallowed so that onStart continues.
                AppLogger.info(
                    "CircuitNotificationManagerImpl",
                    "clearNotificationsWithIdFromActiveNotifications: catched ROM bug"
                )
            }
        }

        selectorVM.startObservePaging(conversationList)
        // The owner is the fragment, not viewLifecycleOwner, so onStop must remove this observer
        // explicitly. A null filter is ignored. Each non-null one updates the title and archive
        // flag, resets the scroll to 0 and reloads the items.
        filterStateStore.mutableFilter.observe(this) { filter ->
            if (filter != null) {
                filterVM.isLoading.setValue(false)
                updateTitle(filter.description)
                filterIsProvider = filter is Filter.Provider.ArchivedFilter
                scrollPosition = 0
                with(selectorVM) {
                    // The load subscribes on the io scheduler and delivers on the main thread.
                    // SelectorLoadingAction wraps its start and its termination, and the
                    // subscription is kept in loadSubscriptions.
                    addToCompositeSubscription(
                        selectorManager.loadSelectorItems(true)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.mainThread())
                            .doOnSubscribe(SelectorLoadingAction(0, this))
                            .doAfterTerminate(SelectorLoadingAction(1, this))
                            .subscribe(SelectorBooleanAction<Boolean>(this), SelectorViewModelErrorLogger.instance),
                        loadSubscriptions
                    )
                }
            }
        }

        // The title is set at once from the current filter, without waiting for the observer.
        updateTitle(filterStateStore.filter.description)
    }

    /**
     * Reverses onStart: clearing scratch ends the timestamp timer, event bus delivery stops,
     * filter observers are removed, and paging and subscriptions are dropped.
     */
    override fun onStop() {
        super.onStop()

        adapter?.scratch?.clear()
        eventBus.unregister(this)
        filterStateStore.mutableFilter.removeObservers(this)
        with(selectorVM) {
            pagingSubscription = null
            subscriptions.clear()
        }
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()

        layoutManager?.let {
            // Saved to the activity-scoped filterVM. For example, if item 12 is the first one
            // visible, the next onActivityCreated starts from 12. With nothing visible, the
            // LinearLayoutManager returns RecyclerView.NO_POSITION.
            filterVM.scrollPosition = it.findFirstVisibleItemPosition()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Tapping the toast hides it and jumps to the newest item at position 0.
        newMessagesToast.setOnClickListener {
            AppLogger.debug(TAG, "New messages toast")
            newMessagesToast.hideIfVisible()
            layoutManager?.scrollToPosition(0)
            newMessagesToast.hide()
        }
        floatingActionButton.setOnClickListener {
            // Only signals the tap; observers of fabClicked decide what follows.
            filterVM.fabClicked.setValue(true)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the event even when it is posted from
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallRtcError(event: CallWithTextEvent) {
        val payload = event.payload
        if (payload != null) {
            // Events with a null payload or a null call are dropped. When no active conversation
            // matches the call's convId, guest access counts as disabled (true). The payload is
            // turned into a string resource id, which is passed as the telephoneNumber argument.
            event.call?.let {
                val isMobileCall =
                    (callConversationManager.getActiveConversation(it.convId))?.isGuestAccessDisabled ?: true
                showDialIn(it, isMobileCall, appResources.findErrorTextResId(payload))
            }
        }
    }

    private fun updateTitle(newTitle: String?) {
        // A null or empty description falls back to the res_Conversations string; for example, a
        // filter with description "" shows that default title.
        title = if (newTitle.isNullOrEmpty()) appResources.getString(R.string.res_Conversations) else newTitle
        filterVM.setTitle(title)
    }

    /**
     * telephoneNumber defaults to 0 when the call comes from onResume. networkManager is cast to
     * NetworkManagerImpl, so any other implementation would throw here.
     */
    private fun showDialIn(call: Call, guestAccessDisabled: Boolean, telephoneNumber: Int = 0) {
        with(dialInPresenter) {
            handleCallState(
                (networkManager as NetworkManagerImpl).getNetworkState().isDatapathAvailable,
                guestAccessDisabled,
                call,
                telephoneNumber,
                dialInDialogStateManager,
                this@ConversationSelectorFragment,
                appResources
            )
        }
        // The dial-in state is reset after every hand-off to the presenter, so stale state is not
        // reused on the next attempt.
        dialInDialogStateManager.resetState()
    }

    internal fun restoreScrollPosition() {
        if (restorePending) {
            context?.let {
                // With saved state the offset is subtracted in landscape and added in portrait.
                // For example, scrollPosition 10 gives 6 in landscape and 14 in portrait, and 10
                // when there is no saved state.
                val position = scrollPosition + if (hasSavedState) {
                    if (it.isLandscape()) {
                        -EXTRA_OFFSET
                    } else {
                        EXTRA_OFFSET
                    }
                } else {
                    0
                }
                // Handler() binds to the current thread's looper, so the scroll runs in a later
                // message rather than during this call.
                Handler().post(RestoreScrollRunnable(position, this))
            }
            // Cleared even when context is null, so a detached fragment skips the restore for this
            // view instead of retrying.
            restorePending = false
        }
    }

    companion object {
        private const val TAG = "ConversationSelectorFragment"

        /**
         * Applied only when restoring with saved state: subtracted in landscape and added in
         * portrait.
         */
        private const val EXTRA_OFFSET = 4

        /**
         * Matched against requestCode in onRequestPermissionsResult before the dial-in numbers
         * dialog is shown.
         */
        private const val DIAL_IN_PERMISSION_REQUEST_CODE = 102
    }
}
