/*
 * Holds screen-wide state shared by the spaces screens in one view model. Most methods either turn
 * a flag into a SpacesScreenEvent posted on uiEvents or fire a LiveData trigger. The selected
 * space, topic, details and attachments live in the injected DualStateHolder, split over its
 * primary and secondary slots according to useSecondary. Opening a topic writes the holder first
 * and only then, through the main looper, posts the editor-open event. The instance registers with
 * the event bus when created and unregisters in onCleared; in between it receives
 * registration-state and space-leave events on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.registrationstate.RegistrationState
import javax.inject.Inject
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpacesSharedViewModel @Inject constructor(
    private val eventBus: EventBus,
    private val userRepository: UserSession,
    private val player: MediaPlayer,
    val sharedSpaceItemsHolder: DualStateHolder
): ViewModel() {

    /** The newest item's time per topic id, recorded when a topic closes. */
    val topicLastUpdates = HashMap<String, Long>()

    /**
     * Starts as REGISTERED and changes only when a registration event carries a non-null state.
     */
    var registrationState: RegistrationState = RegistrationState.REGISTERED
        private set

    val showProgress = MutableLiveData<Boolean>()

    val uiEvents = SingleLiveEvent<SpacesScreenEvent>()
    val navigation = SingleLiveEvent<ProfileNavigation>()
    val isSearching = SingleLiveEvent<Boolean>()
    val keyboardRequest = SingleLiveEvent<Boolean>()
    val isRefreshing = SingleLiveEvent<Boolean>()
    val isEditMode = SingleLiveEvent<Boolean>()
    val sharedItems = SingleLiveEvent<ThreadListItem>()
    val sharedItemSelection = SingleLiveEvent<ThreadListItem>()
    val errorMessage = MutableLiveData<Any>()
    /**
     * The NullSafeMutableLiveData fields serve as bare signals fired with postValue(null), as
     * setAddAttachmentVisible does with cameraTrigger and galleryTrigger.
     */
    val attachmentSource = NullSafeMutableLiveData()
    val attachmentsEmpty = MutableLiveData<Boolean>()
    /** The ids of the attachments of the message being edited (an attachment still uploading by its own id). */
    val attachmentIds = MutableLiveData<List<String>>()
    /** Whether the message being edited has attachments. */
    val hasEditAttachments = MutableLiveData<Boolean>()
    val isUploading = MutableLiveData<Boolean>()
    val clearAttachmentsRequest = SingleLiveEvent<Boolean>()
    val isInviteVisible = MutableLiveData<Boolean>()
    val isTopicOpen = MutableLiveData<Boolean>()
    val isDetailVisible = MutableLiveData<Boolean>()
    val isNotifying = MutableLiveData<Boolean>()
    val selectedTags = MutableLiveData<List<String>>()
    val addAttachmentTrigger = NullSafeMutableLiveData()
    val removeAttachmentTrigger = NullSafeMutableLiveData()
    val attachmentsCleared = SingleLiveEvent<Boolean>()
    val attachmentsUploaded = SingleLiveEvent<Boolean>()
    val dismissTrigger = NullSafeMutableLiveData()
    val openProfileTrigger = NullSafeMutableLiveData()
    val galleryTrigger = NullSafeMutableLiveData()
    val cameraTrigger = NullSafeMutableLiveData()
    val refreshTrigger = NullSafeMutableLiveData()
    val spaceEvents = SingleLiveEvent<LabelListAction>()
    val spaceIdEvents = SingleLiveEvent<String>()
    val pendingSend = MutableLiveData<Boolean>()
    val sendTrigger = NullSafeMutableLiveData()
    val searchVisible = SingleLiveEvent<Boolean>()
    val linkTrigger = NullSafeMutableLiveData()
    val connectivity = SingleLiveEvent<ConnectivityState>()
    val photoTrigger = NullSafeMutableLiveData()
    val spaceNameEvents = SingleLiveEvent<String>()
    val openUrlEvent = SingleLiveEvent<String>()
    /** The id of a space to select on the main screen. */
    val spaceUpdates = SingleLiveEvent<String>()
    val imagesEvent = SingleLiveEvent<List<ImageItem>>()
    val videoEvent = SingleLiveEvent<VideoItem>()
    val firstFragmentBackEvent = NullSafeMutableLiveData()
    val secondFragmentBackEvent = NullSafeMutableLiveData()
    val toolbarTitle = MutableLiveData<String>()
    val toolbarSubtitle = MutableLiveData<String>()
    val topicSubject = MutableLiveData<String>()
    val editableAttachmentsEvent = SingleLiveEvent<Boolean>()
    val addEditAttachmentEvent = NullSafeMutableLiveData()
    /** The keywords search opens with, such as a clicked hashtag. */
    val searchKeywords = MutableLiveData<String>()

    /** Focused mode's two panes are the holder's two slots; the second is active with useSecondary. */
    val focusedModeState: DualStateHolder
        get() = sharedSpaceItemsHolder

    init {
        eventBus.register(this)
    }

    /**
     * The flag picks the trigger: true fires cameraTrigger and false fires galleryTrigger. No
     * visibility value is stored.
     */
    fun setAddAttachmentVisible(value: Boolean) {
        AppLogger.userAction("spacesSharedVM", "onAddAttachment")
        if(value) {
            cameraTrigger.postValue(null)
        }else {
            galleryTrigger.postValue(null)
        }
    }

    /**
     * Keeps the space but drops its topic, leaving topicId empty and name null, then posts
     * InitialState(true).
     */
    fun clearSpace(spaceId: String) {
        sharedSpaceItemsHolder.apply {
            this.spaceId = spaceId
            this.topicId = ""
            this.name = null
        }
        setInitialState(true)
    }

    /**
     * Only the active slot, chosen by useSecondary, is marked selected; the other slot keeps its
     * state.
     */
    fun openSpaceTopic(spaceId: String, topicId: String, name: String?) {
        sharedSpaceItemsHolder.apply {
            this.spaceId = spaceId
            this.topicId = topicId
            this.name = name
            if (useSecondary) {
                secondary.isSelected = true
            } else {
                primary.isSelected = true
            }
        }
        // Deferring through the main looper makes the editor-open event come after work already
        // queued on the main thread, such as the IdleState(false) that openTopicWithFragment may
        // have posted just before.
        Handler(Looper.getMainLooper()).post {
            setEditorOpen(true)
        }
    }

    /**
     * Switches to the secondary slot when the topic differs from the held one or the fragment
     * manager has the second focused-mode tag. For example, holding topic a and opening b sets
     * useSecondary. Reopening the held topic without that tag posts editor-closed first, and
     * openSpaceTopic then reopens it. useSecondary is never set back to false here.
     */
    fun openTopicWithFragment(spaceId: String, topicId: String, name: String?, fragmentManager: FragmentManager) {
        if (topicId != sharedSpaceItemsHolder.topicId || FocusedModeHelper.hasFocusedModeSecondTag(fragmentManager)) {
            sharedSpaceItemsHolder.useSecondary = true
        } else {
            setEditorOpen(false)
        }
        openSpaceTopic(spaceId, topicId, name)
    }

    fun dismissSpaceDialog(spaceId: String, fragmentManager: FragmentManager) {
        // The back stack is popped before the holder is reset, so the reset and the InitialState
        // event follow the dialog's removal.
        FocusedModeHelper.popBackStackImmediateSafe(fragmentManager)
        clearSpace(spaceId)
    }

    /**
     * Clears any error, then sends OwnProfile only when userId matches the current user's id. With
     * no current user the ids never match, so ParticipantProfile is sent.
     */
    fun openProfile(userId: String) {
        errorMessage.postValue(null)
        val currentUserId = userRepository.currentUser?.userId
        if (currentUserId == userId) {
            navigation.postValue(ProfileNavigation.OwnProfile)
        } else {
            navigation.postValue(ProfileNavigation.ParticipantProfile(userId))
        }
    }

    /**
     * Like the setters that follow, it keeps no state and only posts a SpacesScreenEvent carrying
     * the flag. Observers go by the event subtype, which does not always match the method name.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.BlankState(isRefreshing))
    }

    /**
     * Stores the item, or null, as the holder's details and mirrors the flag on isNotifying before
     * posting LockedState.
     */
    fun setSharedItem(isShared: Boolean, threadListItem: ThreadListItem?) {
        errorMessage.postValue(null)
        isNotifying.postValue(isShared)
        sharedSpaceItemsHolder.details = threadListItem
        uiEvents.postValue(SpacesScreenEvent.LockedState(isShared))
    }

    fun showImageAttachments(
        addAttachmentVisible: Boolean,
        imageItems: List<ImageItem>,
        attachmentIndex: Int
    ) {
        uiEvents.postValue(
            SpacesScreenEvent.ImagesLoaded(
                addAttachmentVisible,
                imageItems,
                attachmentIndex
            )
        )
    }

    fun setEditMode(editMode: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.NavigatingState(editMode))
    }

    fun setPendingSend(pending: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.OpenedState(pending))
    }

    fun setSearching(searching: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.TappedState(searching))
    }

    fun setDetailVisible(detailVisible: Boolean) {
        errorMessage.postValue(null)
        // Showing the detail empties the held topic id, so a later openTopicWithFragment with any
        // non-empty topic counts as a different topic and moves to the secondary slot. Hiding the
        // detail leaves the id as it is.
        if (detailVisible) sharedSpaceItemsHolder.topicId = ""
        uiEvents.postValue(SpacesScreenEvent.ErrorState(detailVisible))
    }

    fun setNotificationsEnabled(isEnabled: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.EmptyState(isEnabled))
    }

    fun setInviteVisible(visible: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.GoneState(visible))
    }

    fun setInitialState(initial: Boolean) {
        errorMessage.postValue(null)
        uiEvents.postValue(SpacesScreenEvent.InitialState(initial))
    }

    fun setEditorOpen(open: Boolean) {
        errorMessage.postValue(null)
        uiEvents.postValue(SpacesScreenEvent.IdleState(open))
    }

    fun setLinkPreview(linkPreview: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.RefreshingState(linkPreview))
    }

    fun setPhotoPicker(photoPicker: Boolean) {
        uiEvents.postValue(SpacesScreenEvent.UpdatedState(photoPicker))
    }

    fun addVideoAttachment(addAttachmentVisible: Boolean, videoItem: VideoItem) {
        uiEvents.postValue(SpacesScreenEvent.VideoLoaded(addAttachmentVisible, videoItem))
    }

    fun showSearch(visible: Boolean) {
        searchVisible.postValue(visible)
    }

    fun showKeyboardRequest() {
        keyboardRequest.postValue(true)
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the poster is not blocked. An
     * event without a state keeps the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        event.registrationState?.let {
            registrationState = it
        }
    }

    /**
     * Reacts only when the space left is the one held; a null id is ignored, and the return inside
     * let exits the whole handler. It then shows search, requests the keyboard and sends
     * SpaceExit(false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceLeaveEvent(event: SpaceLeaveEvent) {
        event.spaceId?.let {
            if (sharedSpaceItemsHolder.spaceId != it) return
            AppLogger.info("spacesSharedVM", "onSpaceLeaveEvent")
            searchVisible.postValue(true)
            showKeyboardRequest()
            navigation.postValue(ProfileNavigation.SpaceExit(false))
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    /**
     * Details go on the holder itself, shared by both slots, while the attachment goes only to the
     * active slot.
     */
    fun setSelectedAttachment(
        attachment: ThreadAttachmentItem?,
        details: ThreadListItem?
    ) {
        sharedSpaceItemsHolder.apply {
            this.details = details
            if (useSecondary) {
                secondary.selectedAttachment = attachment
            } else {
                primary.selectedAttachment = attachment
            }
        }
    }

    /**
     * Filters first and then posts empty on attachmentsUploaded or attachmentsCleared, depending
     * on uploaded, so observers hear of it only after the filter has run.
     */
    fun clearAttachments(empty: Boolean, uploaded: Boolean) {
        AppLogger.info("spacesSharedVM", "clearAttachmentContainer")
        filterUploadedAttachments(empty)
        if (uploaded) {
            attachmentsUploaded.postValue(empty)
        } else {
            attachmentsCleared.postValue(empty)
        }
    }

    /**
     * As a worked case for true: of one canceled, one half-sent and one finished upload, only the
     * finished one stays, and a null list stays null. With false, the list is dropped and
     * attachmentsEmpty and clearAttachmentsRequest are both posted.
     */
    fun filterUploadedAttachments(shouldFilter: Boolean) {
        if (shouldFilter) {
            // Keep only attachments that finished uploading and were not canceled
            sharedSpaceItemsHolder.attachments = sharedSpaceItemsHolder.attachments?.filter { spaceAttachment ->
                !spaceAttachment.uploadFile.isCanceled && spaceAttachment.uploadFile.isFullyUploaded
            }
        } else {
            sharedSpaceItemsHolder.attachments = null
            attachmentsEmpty.postValue(true)
            clearAttachmentsRequest.postValue(true)
        }
    }

    /**
     * Delegates creation to ProviderViewModelFactory, which gets instances from the injected provider.
     */
    class SpacesSharedViewModelFactory @Inject constructor(
        private val viewModelProvider: Provider<SpacesSharedViewModel>
    ) : ViewModelProvider.Factory {

        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            viewModelFactory.create(modelClass)

    }

    /**
     * The three destinations that openProfile and onSpaceLeaveEvent send through navigation;
     * onSpaceLeaveEvent always passes false to SpaceExit.
     */
    sealed class ProfileNavigation {
        class SpaceExit(val goToChatMetaDataFragment: Boolean): ProfileNavigation()
        class ParticipantProfile(val participantId: String) : ProfileNavigation()
        object OwnProfile : ProfileNavigation()
    }
}
