/*
 * Shows a paged list of activity-stream notifications, with null entries as date separators, and
 * routes taps on them to conversations, spaces or message dialogs. onAttach takes services and
 * providers from the application component and wraps the providers in factories. The adapter and
 * presenter are then built lazily from those factories on first use, and the presenter also needs
 * the host activity to implement NotificationsPanelHost. The fragment passes itself to the
 * presenter as its view, and each overridden view method edits the adapter's items list in place
 * and then refreshes it. The presenter is attached in onStart, detached in onStop, and its child
 * coroutines are cancelled when the view is destroyed.
 */
package com.torrovo.circuit.ncm.referencing

import com.torrovo.circuit.ncm.referencing.model.NotificationsItemType
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import net.mirivio.protobuf.activitystream.ActivityStreamData.SpaceItemReference
import unnamed.ActivityStreamApi
import unnamed.ActivityStreamRepositoryImpl
import unnamed.ActivityStreamService
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.NotificationsPanelView
import unnamed.DataStore
import unnamed.NotificationsPanelViewModel
import unnamed.FeatureChecker
import unnamed.MessageDialogFragment
import unnamed.NotificationItem
import unnamed.NotificationPanelBinding
import unnamed.NotificationsAdapter
import unnamed.NotificationsAdapterFactory
import unnamed.NotificationsPanelHost
import unnamed.NotificationsPanelPresenterFactory
import unnamed.SpaceAccessDeclinedDialogFragment
import unnamed.SpacesSharedViewModel
import unnamed.UserProfileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import javax.inject.Provider
import com.torrovo.circuit.ncm.referencing.viewmodel.handleMentionNotificationClick
import com.torrovo.circuit.ncm.referencing.viewmodel.handleMissedOutCallNotificationClick
import com.torrovo.circuit.ncm.referencing.viewmodel.onGetInTouchWithUser

/**
 * Acts as both the adapter's click listener and the presenter's view, so the list, the taps and
 * the presenter's results all meet in this one object.
 */
class NotificationsPanelFragment : Fragment(),
    NotificationsAdapter.NotificationListener, NotificationsPanelView {

    /**
     * Assigned from the application component in onAttach, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityStreamService: ActivityStreamService
    lateinit var userProfileService: UserProfileService

    /**
     * Holds the NotificationsPanelPresenterFactory built in onAttach; the presenter lazy casts it
     * back to that type to read its providers.
     */
    lateinit var presenterFactory: NotificationsPanelPresenter.Marker

    /**
     * Holds the NotificationsAdapterFactory built in onAttach; the adapter lazy casts it back to
     * read the two avatar drawable providers.
     */
    lateinit var adapterFactory: NotificationsAdapter.ListenerMarker

    /**
     * Built on first read, with this fragment as listener. It belongs to the fragment rather than
     * the view, so its items outlive onDestroyView and are shown again when a new view is created.
     */
    val adapter: NotificationsAdapter by lazy {
        val factory = adapterFactory as NotificationsAdapterFactory
        NotificationsAdapter(
            factory.avatarDrawableFactoryProvider.get(),
            factory.userAvatarDrawableFactoryProvider.get(),
            this
        )
    }

    /**
     * Repository built in onAttach from the activity stream service and user session, and handed
     * to the presenter when the presenter is first built.
     */
    lateinit var interactor: ActivityStreamApi

    /**
     * Built on first read, which must come after onAttach while an activity is attached, because
     * the current activity is passed in as the host. Each provider is asked for its object once,
     * at that moment.
     */
    val presenter: NotificationsPanelPresenter by lazy {
        val factory = presenterFactory
        val activity = activity
        if (activity is NotificationsPanelHost) {
            val panelInteractor = interactor
            val panelPresenterFactory = factory as NotificationsPanelPresenterFactory
            NotificationsPanelPresenter(
                panelPresenterFactory.eventBusProvider.get(),
                panelPresenterFactory.spaceSvcProvider.get(),
                panelPresenterFactory.dispatchersProvider.get(),
                panelPresenterFactory.notificationItemMapperProvider.get(),
                this,
                activity,
                panelInteractor
            )
        } else {
            // Raised on the first presenter read when the activity is null or does not implement
            // NotificationsPanelHost, naming the actual class or null.
            throw ClassCastException("Expected value type ${NotificationsPanelHost::class.java.canonicalName}. Actual is ${activity?.javaClass?.canonicalName}")
        }
    }

    /**
     * These view models are activity-scoped, so the host activity and its other fragments share
     * them. The back arrow hides the panel through notificationsPanelVisible.
     */
    val conversationViewModel by activityViewModels<NotificationsPanelViewModel>()
    val spacesSharedViewModel by activityViewModels<SpacesSharedViewModel>()

    lateinit var featureChecker: FeatureChecker

    /**
     * Runs before any view callback, so every lateinit field that the lazies and view methods need
     * is filled here. A provider already cached on the component is reused; otherwise one is
     * created and stored back, so later attaches get the same provider object.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // A safe cast: any other application class falls through to the ClassCastException in the
        // else branch.
        val application = applicationContext as? CircuitApplication
        if (application != null) {
            // Dependencies are taken from the application component by hand
            val component = application.appComponent as AppComponent
            component.getActivityStreamService()
            activityStreamService = component.getActivityStreamService()
            userProfileService = component.getUserProfileService()
            val eventBusProvider = component.getEventBusProvider()
            // For example, when userServiceProvider is null, a Provider returning
            // getSpaceService() is created and saved on the component, so a second attach picks up
            // the stored one.
            var userServiceProvider = component.userServiceProvider
            if (userServiceProvider == null) {
                userServiceProvider = Provider<DataStore> { component.getSpaceService() }
                component.userServiceProvider = userServiceProvider
            }
            val dispatchersProvider = component.getCoroutineDispatchersProvider()
            var notificationItemMapperProvider = component.notificationItemMapperProvider
            if (notificationItemMapperProvider == null) {
                notificationItemMapperProvider = AppComponent.ProviderSwitch(component.self, 45)
                component.notificationItemMapperProvider = notificationItemMapperProvider
            }
            // Only providers go into the factory; the objects themselves are requested when the
            // presenter is first built.
            presenterFactory = NotificationsPanelPresenterFactory(
                eventBusProvider,
                userServiceProvider,
                dispatchersProvider,
                notificationItemMapperProvider
            )
            var avatarDrawableFactoryProvider = component.avatarDrawableFactoryProvider
            if (avatarDrawableFactoryProvider == null) {
                avatarDrawableFactoryProvider = AppComponent.ProviderSwitch(component.self, 46)
                component.avatarDrawableFactoryProvider = avatarDrawableFactoryProvider
            }
            var userAvatarDrawableFactoryProvider = component.userAvatarDrawableFactoryProvider
            if (userAvatarDrawableFactoryProvider == null) {
                userAvatarDrawableFactoryProvider = AppComponent.ProviderSwitch(component.self, 47)
                component.userAvatarDrawableFactoryProvider = userAvatarDrawableFactoryProvider
            }
            adapterFactory = NotificationsAdapterFactory(avatarDrawableFactoryProvider, userAvatarDrawableFactoryProvider)
            interactor = ActivityStreamRepositoryImpl(
                component.getActivityStreamService(),
                component.getUserSession()
            )
            // The values read here are not used
            Dispatchers.Default
            Dispatchers.Main.immediate
            Dispatchers.Default
            Dispatchers.IO
            featureChecker = component.getFeatureChecker()
        } else {
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: NotificationPanelBinding? = null
    /**
     * Throws IllegalArgumentException when read outside that window, for instance from a callback
     * that arrives after onDestroyView.
     */
    val requiredBinding get() = binding ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Builds the binding by hand from view lookups, and fails inflation when any required child is
     * absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a ConstraintLayout, because the binding is built from a cast of it.
        val view = inflater.inflate(R.layout.notification_panel_enhanced_layout, null, false)
        // missingId always holds the id currently being looked up. When a lookup returns null, the
        // exception below names that view. Lookups run in this order: appbar, gradient, recycler,
        // progress, progress group, toolbar.
        var missingId = R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (appbarLayout != null) {
            missingId = R.id.gradient
            val gradient = view.findViewById<View>(R.id.gradient)
            if (gradient != null) {
                missingId = R.id.notifications_recycler
                val notificationsRecycler = view.findViewById<RecyclerView>(R.id.notifications_recycler)
                if (notificationsRecycler != null) {
                    missingId = R.id.progress
                    val progress = view.findViewById<ProgressBar>(R.id.progress)
                    if (progress != null) {
                        missingId = R.id.progress_view
                        val progressView = view.findViewById<Group>(R.id.progress_view)
                        if (progressView != null) {
                            missingId = R.id.toolbar
                            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                            if (toolbar != null) {
                                binding = NotificationPanelBinding(
                                    view as ConstraintLayout,
                                    appbarLayout,
                                    gradient,
                                    notificationsRecycler,
                                    progress,
                                    progressView,
                                    toolbar
                                )
                                return requiredBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The recycler's adapter is cleared before the binding is dropped, so the long-lived adapter
     * no longer holds the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        AppLogger.verbose("NotificationsPanelFragment", "onDestroyView")
        super.onDestroyView()
        binding?.notificationsRecycler?.adapter = null
        binding = null
        // The presenter's loads update this view: they end with it (onViewCreated loads again).
        presenter.coroutineContext.cancelChildren()
    }

    /**
     * attach and detach are paired with onStart and onStop, so the presenter is attached only
     * while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.attach()
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
        adapter.notifyDataSetChanged()
    }

    /**
     * The recycler gets the same adapter each time a view is created, so entries that were already
     * loaded appear again at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.verbose("NotificationsPanelFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        requiredBinding.notificationsRecycler.adapter = adapter
        // A first page is requested only when the adapter holds at most one entry. The progress
        // group stays visible until hideProgressView hides it. The cursor is null here, whereas
        // onNearEnd passes the last entry's timestamp.
        if (adapter.itemCount <= 1) {
            requiredBinding.progressView.visibility = View.VISIBLE
            presenter.getNotifications(null, PAGE_SIZE)
        }

        requiredBinding.toolbar.apply {
            inflateMenu(R.menu.menu_notifications_actions)
            setNavigationIcon(R.drawable.icon_arrow_back_white)
            setNavigationOnClickListener { conversationViewModel.notificationsPanelVisible.value = false }
            // Always returns true, so every menu click counts as handled, including ids other than
            // mark as read.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_mark_as_read -> {
                        presenter.setAllRead()
                    }
                }
                true
            }
        }
    }

    /**
     * Looks up the entry by id. Example: with items [null, A, null, B], removing B at 3 leaves
     * [null, A, null]; index 2 is null and 3 is past the end, so the separator is removed too,
     * giving [null, A]. An id that is not found changes nothing.
     */
    override fun removeNotification(item: NotificationItem) {
        item.id?.let { id ->
            val position = adapter.indexOfId(id)

            if (position > -1) {
                adapter.items.removeAt(position)

                // A separator with no notification left below it is removed too
                if (adapter.items[position - 1] == null &&
                    (position >= adapter.items.size || adapter.items[position] == null)
                ) {
                    adapter.items.removeAt(position - 1)
                }

                // A full refresh covers both removals, because removing the separator shifts
                // positions.
                adapter.notifyDataSetChanged()
            }

            if (position > -1) {
                adapter.notifyItemRemoved(position)
            }
        }
    }

    override fun getNotificationCount(): Int = adapter.itemCount

    /**
     * Finds the entry by id, marks it read in place and redraws its row; an id that is not found
     * (-1) leaves everything unchanged.
     */
    override fun onNotificationRead(itemId: String) {
        val index = adapter.indexOfId(itemId)
        if (index > -1) {
            adapter.items[index]?.isRead = true
            adapter.items[index] = adapter.items[index]
            adapter.notifyItemChanged(index)
        }

        if (index > -1) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Appends a loaded page at the end, with a null separator before each new day. Example: items
     * [null, A(day1)] and page [B(day1), C(day2)]. A and B share a date, so nothing is added
     * first, the loop yields [B, null, C], and the list becomes [null, A, B, null, C]. In both
     * branches the progress group is hidden and the list redrawn.
     */
    override fun onNotificationsLoaded(items: List<NotificationItem>) {
        if (items.isNotEmpty()) {
            // truncateText changes each item in place, and the same instances are kept.
            // indexOf passes -1 when the text does not contain the mention string.
            val highlightedItems = items.map { item ->
                item.subtitle?.let { text ->
                    presenter.truncateText(item, text.indexOf(presenter.mentionTag))
                }
                item
            }
            // A null entry in the adapter list is a date separator
            if (adapter.items.isEmpty()) {
                // An empty list starts with a separator, so the first day also gets its header.
                adapter.items.add(null)
            } else if (!adapter.isSameDate(adapter.items[adapter.items.size - 1], highlightedItems[0])) {
                adapter.items.add(null)
            }
            // A separator goes between two neighbours in the page whose dates differ. None is
            // added after the last one; the date check at the start of the next page decides that.
            val itemsWithSeparators = ArrayList<NotificationItem?>()
            highlightedItems.forEachIndexed { index, _ ->
                val current = highlightedItems[index]
                if (current == highlightedItems[highlightedItems.lastIndex]) {
                    itemsWithSeparators.add(current)
                } else {
                    val next = highlightedItems[index + 1]
                    itemsWithSeparators.add(current)
                    if (!adapter.isSameDate(current, next)) {
                        itemsWithSeparators.add(null)
                    }
                }
            }
            adapter.items.addAll(itemsWithSeparators)
        } else {
            // The only place hasMore is cleared, when a page comes back empty.
            adapter.hasMore = false
        }

        hideProgressView()
    }

    /**
     * Also redraws the whole list, which is how appended pages become visible.
     */
    override fun hideProgressView() {
        requiredBinding.progressView.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    /**
     * Nothing is shown once the fragment manager has saved its state, since showing a dialog then
     * would throw IllegalStateException. The dialog is dropped, not postponed. moderatorComment
     * may be null and is stored as null.
     */
    override fun showSpaceAccessDeclinedDialog(avatarUrl: String, spaceName: String, ownerName: String, moderatorComment: String?) {
        childFragmentManager.let {
            if (!it.isStateSaved) {
                SpaceAccessDeclinedDialogFragment().apply {
                    arguments = bundleOf(
                        Pair("AVATAR_URL", avatarUrl),
                        Pair("SPACE_NAME", spaceName),
                        Pair("OWNER_NAME", ownerName),
                        Pair("MODERATOR_COMMENT", moderatorComment),
                    )
                }.also { dialog ->
                    dialog.show(it, "TAG_ACCEPT_DECLINED_DIALOG")
                }
            }
        }
    }

    /**
     * Uses the same state-saved guard, with the title and message taken from string resources.
     */
    override fun showSpaceJoinRequestError() {
        childFragmentManager.let {
            if (!it.isStateSaved) {
                val title = getString(R.string.res_SpaceJoinRequestDialogTitle)
                val message = getString(R.string.res_SpaceJoinRequestError)
                createMessageDialogFragment(title, message)
                    .show(it, null)
            }
        }
    }

    /**
     * Routes a tap by notification type. Any branch that returns early on a missing field also
     * skips the read marking at the end.
     */
    override fun onItemClicked(item: NotificationItem) {

        when (item.notificationType) {
            NotificationsItemType.CONVERSATIONS_MENTION -> {
                // Both the conversation id and the item id are needed; without either one, the tap
                // does nothing.
                val conversationId = item.conversationItem?.convId ?: return
                val itemId = item.conversationItem?.itemId ?: return
                conversationViewModel.handleMentionNotificationClick(
                    conversationId,
                    itemId,
                    item.conversationItem
                )
            }

            // Space item references open through openSpaceItem, which chooses the topic and reply
            // ids. A null anywhere in the chain does nothing.
            NotificationsItemType.SPACES_MENTION -> item.navigableStreamItem
                ?.spacesMention
                ?.itemReference
                ?.let(::openSpaceItem)

            // A missing space reference only logs at debug level, and the item is still marked
            // read.
            NotificationsItemType.SPACES_ADD -> {
                val spaceReference = item.navigableStreamItem?.spacesAdd?.spaceReference
                if (spaceReference == null) {
                    AppLogger.debug("NotificationsPanelPresenter", "Space reference is null")
                } else {
                    presenter.openSpace(spaceReference.spaceId)
                }
            }

            NotificationsItemType.SPACES_REQUEST_ACCEPT -> {
                val spaceReference = item.navigableStreamItem?.spacesRequestAccept?.spaceReference
                if (spaceReference == null) {
                    AppLogger.debug("NotificationsPanelPresenter", "Space reference is null")
                } else {
                    presenter.openSpace(spaceReference.spaceId)
                }
            }

            // Asks the presenter's view to show the link preview for the space id, or logs when
            // the id is missing.
            NotificationsItemType.SPACES_REQUEST_TO_JOIN -> item.navigableStreamItem?.spacesRequestToJoin?.spaceReference?.spaceId?.let {
                presenter.view.openSpaceLinkPreview(it)
            } ?: kotlin.run {
                AppLogger.debug("NotificationsPanelPresenter", "Space id is null!")
            }

            NotificationsItemType.SPACES_USER_MASS_IMPORT -> {
                val spaceReference = item.navigableStreamItem?.spaceUserMassImport?.spaceReference
                if (spaceReference == null) {
                    AppLogger.debug("NotificationsPanelPresenter", "Space reference is null")
                } else {
                    presenter.openSpace(spaceReference.spaceId)
                }
            }

            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_EDITED -> item.navigableStreamItem
                ?.spacesBestAnswerEdited
                ?.itemReference
                ?.let(::openSpaceItem)

            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_MARKED -> item.navigableStreamItem
                ?.spacesBestAnswerMarked
                ?.itemReference
                ?.let(::openSpaceItem)

            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED -> item.navigableStreamItem
                ?.spacesBestAnswerUnmarked
                ?.itemReference
                ?.let(::openSpaceItem)

            NotificationsItemType.SPACES_BEST_ANSWER_HAS_BEEN_DELETED -> item.navigableStreamItem
                ?.spacesBestAnswerDeleted
                ?.itemReference
                ?.let(::openSpaceItem)

            // Every team type shows the same message dialog. If state is saved, no dialog appears
            // but the item is still marked read below. The title comes from displayName and the
            // message from avatarUrl; if either is null, the method returns before marking read.
            NotificationsItemType.TEAM_USER_INVITED_TO_JOIN,
            NotificationsItemType.TEAM_USER_INVITATION_DECLINED,
            NotificationsItemType.TEAM_USER_INVITATION_ACCEPTED,
            NotificationsItemType.TEAM_USER_DELETED_FROM_TEAM,
            NotificationsItemType.TEAM_I_BELONG_TO_HAS_BEEN_DELETED,
            NotificationsItemType.TEAM_USER_LEFT_TEAM,
                -> {
                val fragmentManager = childFragmentManager
                if (!fragmentManager.isStateSaved) {
                    val title = item.displayName ?: return
                    val message = item.avatarUrl ?: return
                    createMessageDialogFragment(title, message).show(fragmentManager, null)
                }
            }

            // Opens contact with the notifying user through the conversation view model; without a
            // user id the tap returns.
            NotificationsItemType.REMOVED_FROM -> {
                val userId = item.user?.userId ?: return
                AppLogger.info("NotificationsPanelFragment", "Hard removed notification")
                conversationViewModel.onGetInTouchWithUser(userId)
            }

            // Needs the conversation reference of the missed call; without it the tap returns.
            NotificationsItemType.MISSED_OUTCALL -> {
                val conversationId = item.navigableStreamItem?.missedOutcall?.convReference?.convId ?: return
                AppLogger.info("NotificationsPanelFragment", "Missed out call notification")
                conversationViewModel.handleMissedOutCallNotificationClick(conversationId)
            }

            NotificationsItemType.MISSED_OUTCALL_GUESTINVITE -> {
                val userId = item.user?.userId ?: return
                AppLogger.info("NotificationsPanelFragment", "Missed out call guest invite notification")
                conversationViewModel.onGetInTouchWithUser(userId)
            }

            NotificationsItemType.SPACES_REQUEST_DECLINE -> presenter.onSpaceAccessDeclinedNotificationClicked(item)

            // true selects the tag-add reference and false selects the tag-remove reference.
            NotificationsItemType.SPACES_HASHTAG_ADDED -> {
                openTaggedSpaceItem(item, true)
            }

            NotificationsItemType.SPACES_HASHTAG_REMOVED -> {
                openTaggedSpaceItem(item, false)
            }

            // Unknown types get a dialog titled with the unsupported-notification string, behind
            // the same state-saved guard.
            NotificationsItemType.UNDEFINED -> childFragmentManager.let {
                if (!it.isStateSaved) {
                    val title = getString(R.string.res_UnsupportedNotification)
                    createMessageDialogFragment(title, "").show(it, null)
                }
            }

            else -> {}
        }

        // Reached by every branch that did not return early. Only unread items that have an id are
        // sent to the presenter.
        if (!item.isRead) {
            item.id?.let { presenter.setAsRead(it) }
        }
    }

    /**
     * Shared by every message dialog here, so all of them use the same STRING_TITLE and
     * STRING_MESSAGE argument keys.
     */
    private fun createMessageDialogFragment(title: String, message: String): MessageDialogFragment {
        return MessageDialogFragment().apply {
            arguments = bundleOf(
                "STRING_MESSAGE" to message,
                "STRING_TITLE" to title
            )
        }
    }


    /**
     * Puts a pushed notification at the top, under the leading separator when it shares a day with
     * the current first entry. Example: [null, A(today)] plus B(today) gives [null, B, A]. If B is
     * from another day, a new separator and B go in front, giving [null, B, null, A].
     */
    override fun onNotificationReceived(item: NotificationItem) {
        if (adapter.items.isNotEmpty() &&
            adapter.items[0] == null &&
            adapter.isSameDate(item, adapter.items[1])
        ) {
            adapter.items.add(1, item)
        } else {
            adapter.items.add(0, null)
            adapter.items.add(1, item)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Separators are skipped. Only the local list changes here, followed by a single full redraw.
     */
    override fun markAllAsRead() {
        adapter.items.forEach {
            if (it != null && !it.isRead) {
                it.isRead = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Requests the page after the last loaded entry, passing that entry's timestamp as a string
     * cursor. When the last entry is a separator, the cursor is 0.
     */
    override fun onNearEnd() {
        requiredBinding.progressView.visibility = View.VISIBLE
        val items = adapter.items
        val lastTimestamp = items[items.lastIndex]?.timestamp ?: 0L
        presenter.getNotifications(
            (if (adapter.items.isNotEmpty()) lastTimestamp else 0L).toString(),
            PAGE_SIZE
        )
    }

    /**
     * The space id is written to the shared holder before the flag is set, so it is already in
     * place when the flag changes. The link preview and edit mode methods below follow the same
     * order.
     */
    override fun openSpaceEditor(spaceId: String) {
        spacesSharedViewModel
            .sharedSpaceItemsHolder
            .spaceId = spaceId
        spacesSharedViewModel.setEditorOpen(true)
    }

    override fun openSpaceLinkPreview(spaceId: String) {
        spacesSharedViewModel
            .sharedSpaceItemsHolder
            .spaceId = spaceId
        spacesSharedViewModel.setLinkPreview(true)
    }

    override fun openSpaceEditMode(spaceId: String) {
        spacesSharedViewModel
            .sharedSpaceItemsHolder
            .spaceId = spaceId
        spacesSharedViewModel.setEditMode(true)
    }

    /**
     * With a parent topic, the referenced item is a reply: parent T and item R open topic T at
     * reply R. Without a parent, the item itself is the topic and no reply id is passed.
     */
    fun openSpaceItem(reference: SpaceItemReference) {
        val topicId = reference.parentTopicId ?: reference.itemId
        val replyItemId = if (reference.parentTopicId != null) reference.itemId else null
        spacesSharedViewModel.openSpaceTopic(
            reference.spaceId,
            topicId,
            replyItemId
        )
    }

    companion object {

        /**
         * Used for the first page and for every page requested from onNearEnd.
         */
        private const val PAGE_SIZE = 25
    }

    /**
     * Opens the tagged item's topic: the parent topic when there is one, otherwise the item
     * itself, always without a reply id. Example: a tag-add reference with no parent, item I, in
     * space S calls openSpaceTopic(S, I, null). Without an item id or a space id nothing happens.
     */
    fun openTaggedSpaceItem(item: NotificationItem, isAdd: Boolean) {
        val itemReference = if (isAdd) {
            item.navigableStreamItem
                ?.spacesTagAdd
                ?.itemReference
        } else {
            item.navigableStreamItem
                ?.spacesTagRemove
                ?.itemReference
        }

        val topicId = if (isAdd) {
            itemReference
                ?.parentTopicId
        } else {
            itemReference
                ?.parentTopicId
        }

        val itemId = if (isAdd) {
            itemReference
                ?.itemId
        } else {
            itemReference
                ?.itemId
        }

        // Inside this lambda, item is the item id, shadowing the method's item parameter.
        itemId?.let { item ->
            val spaceId = if (isAdd) {
                itemReference?.spaceId
            } else {
                itemReference?.spaceId
            }
            spaceId?.let { space ->
                spacesSharedViewModel
                    .openSpaceTopic(
                        space,
                        topicId ?: item,
                        null
                    )
            }

        }

    }
}
