/*
 * Shows one space's details screen. On attach it injects its factories, then builds two view
 * models: one shared with the activity, and one scoped to this fragment and created for the active
 * space's id. Views are looked up through a binder. onViewCreated first registers observers on
 * both view models, then wires click and toggle listeners that either post events or flags on the
 * shared view model or call into the detail view model. The detail load is requested only on a
 * fresh creation, not after a state restore.
 */
package com.torrovo.circuit.details.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM
import javax.inject.Inject
import kotterknife.Binder
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AvatarLoader
import unnamed.SpacesScreenEvent
import unnamed.LabelsObserver
import unnamed.LayoutIds
import unnamed.LeaveSpaceDialogFragment
import unnamed.SearchState
import unnamed.SpaceDetailsObserver
import unnamed.PinnedTopicsCountObserver
import unnamed.SpaceLabelsReloadObserver
import unnamed.SpaceDetailsUpdater
import unnamed.SpaceDetailsViewModelFactory
import unnamed.SpaceDetailsPresenterFactory
import unnamed.SpaceLabelsObserver
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.ViewIds
import unnamed.createBinder

/**
 * As the leave-space dialog listener, a confirmed dialog calls leaveSpace on the detail view model
 * and a cancelled one does nothing.
 */
class SpaceDetailsFragment : Fragment(LayoutIds.fragment_spaces_details), LeaveSpaceDialogFragment.LeaveSpaceDialogListener {
    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    @Inject
    lateinit var spaceDetailsVMFactory: SpaceDetailsViewModelFactory.Factory

    @Inject
    lateinit var avatarLoader: AvatarLoader

    var lastCount: Int = 0

    /**
     * The factory is read when the view model is first accessed, so injection in onAttach must
     * already have run.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    /**
     * Creating this view model reads spaceItem, which throws when the shared holder has no active
     * state. The cast requires the injected factory to be a SpaceDetailsPresenterFactory. Its id
     * comes from spaceItem.spaceId, while the spaceId property reads the holder's own spaceId
     * field.
     */
    val spaceDetailsVM: SpaceDetailsVM by viewModels {
        SpaceDetailsViewModelFactory(
            spaceItem.spaceId,
            (spaceDetailsVMFactory as SpaceDetailsPresenterFactory).provider.get()
        )
    }

    /**
     * The binder is created with the fragment, but each view below is looked up on first access,
     * so none may be touched before the view exists.
     */
    private val binder: Binder = createBinder(this)

    val spaceParticipantsIcon: ImageView by binder.c(ViewIds.space_details_participants_icon)
    val spaceTitle: TextView by binder.c(ViewIds.space_details_title)
    val spaceAvatar: ImageView by binder.c(ViewIds.space_details_group_avatar)
    val numberOfParticipants: TextView by binder.c(ViewIds.space_details_participants_count)
    val ownerName: TextView by binder.c(ViewIds.space_details_owner_text)
    val creationDate: TextView by binder.c(ViewIds.space_details_date_text)
    val accessType: TextView by binder.c(ViewIds.space_details_access_text)
    val spaceDescription: TextView by binder.c(ViewIds.space_details_description)
    val tagsTitle: TextView by binder.c(ViewIds.tags_title)
    val tagsView: LabelChipGroup by binder.c(ViewIds.space_details_tags)
    val labelsTitle: TextView by binder.c(ViewIds.labels_title)
    val labelsView: LabelChipGroup by binder.c(ViewIds.space_details_labels)
    val participantsRequestsIndicator: TextView by binder.c(ViewIds.space_details_participants_requests_counter)
    private val toolbar: Toolbar by binder.c(ViewIds.details_toolbar)
    val allowAddParticipantsSwitch: SwitchCompat by binder.c(ViewIds.space_details_allow_add_participants_button)
    val favoritesSwitch: SwitchCompat by binder.c(ViewIds.space_details_favorites_toggle)
    val addParticipantsButton: TextView by binder.c(ViewIds.space_details_add_participants_button)
    private val showParticipantsButton: TextView by binder.c(ViewIds.space_details_show_participants_button)
    val showParticipantsRequestsButton: TextView by binder.c(ViewIds.space_details_participants_requests_button)
    val pinnedTopicsButton: TextView by binder.c(ViewIds.space_details_participants_pinned_topics)
    private val showContentButton: TextView by binder.c(ViewIds.space_details_show_content_button)
    val showLabelsButton: TextView by binder.c(ViewIds.space_details_labels_button)
    val showTagsButton: TextView by binder.c(ViewIds.space_details_tags_button)
    val leaveSpaceButton: TextView by binder.c(ViewIds.space_details_leave_button)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built once and kept in StoreHolder, so later attaches reuse the same
        // instance instead of rebuilding it.
        if (StoreHolder.store == null) {
            val serviceLocator = getCachedInstance(context, AppServiceLocator::class.java)
            val spacesComponentImpl = SpacesComponentImpl(serviceLocator)
            StoreHolder.store = spacesComponentImpl
        }
        // Injection fills the lateinit factories and the avatar loader, which the view model
        // delegates depend on.
        StoreHolder.store?.injectSpaceDetails(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any listener is set and are bound to viewLifecycleOwner,
        // so they stop when the view is destroyed.
        setupObservers()

        // The error message is cleared before the failed-state event is posted; both go through
        // postValue, so observers receive them later on the main thread.
        toolbar.setNavigationOnClickListener {
            spacesSharedVM.errorMessage.postValue(null)
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.FailedState(false))
        }
        // Nothing happens while spaceDetailsState has no value; otherwise the inverse of
        // isSelected is posted to permissionUpdateResult, which the observer created with code 2
        // receives.
        leaveSpaceButton.setOnClickListener {
            spaceDetailsVM.let {
                it.spaceDetailsState.value?.let { details ->
                    it.permissionUpdateResult.postValue(details.isSelected.not())
                }
            }
        }
        showParticipantsButton.setOnClickListener {
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.PendingState(true))
        }
        showContentButton.setOnClickListener {
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.SpaceSelected(true, spaceId))
        }
        switchAllowAddParticipants()
        addParticipantsButton.setOnClickListener {
            spacesSharedVM.setNotificationsEnabled(true)
        }
        showParticipantsRequestsButton.setOnClickListener {
            spacesSharedVM.setLinkPreview(true)
        }
        tagsView.setChipClickListener {
            spacesSharedVM.setPhotoPicker(true)
        }
        showTagsButton.setOnClickListener {
            spacesSharedVM.setPhotoPicker(true)
        }
        labelsView.setChipClickListener {
            spacesSharedVM.setPendingSend(true)
        }
        showLabelsButton.setOnClickListener {
            spacesSharedVM.setPendingSend(true)
        }
        // A restored fragment reuses its retained view model's data, so the load runs only when
        // there is no saved state.
        if (savedInstanceState == null) {
            spaceDetailsVM.updateSpaceDetails()
        }
        pinnedTopicsButton.setOnClickListener {
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.StoppedState(true))
        }
        // The favorites listener is attached last, after the other listeners are set.
        favoritesSwitch.setOnCheckedChangeListener(favoritesToggleListener)
    }

    private fun setupObservers() {
        // SpaceDetailsObserver is reused for five sources, each given a different first number (0
        // to 4), so that number is what tells the sources apart.
        spaceDetailsVM.spaceDetails.observe(viewLifecycleOwner, SpaceDetailsUpdater<Any>(this))
        spaceDetailsVM.leaveSpaceResult.observe(viewLifecycleOwner, SpaceDetailsObserver<Any>(1, this))
        spaceDetailsVM.permissionUpdateResult.observe(viewLifecycleOwner, SpaceDetailsObserver<Any>(2, this))
        spaceDetailsVM.pinnedTopicsCount.observe(viewLifecycleOwner, PinnedTopicsCountObserver(this))
        spaceDetailsVM.labels.observe(viewLifecycleOwner, LabelsObserver<Set<String>>(this))
        spaceDetailsVM.labelsReloaded.observe(viewLifecycleOwner, SpaceDetailsObserver<Any>(3, this))
        spaceDetailsVM.labelRepository.assignedLabels.observe(viewLifecycleOwner, SpaceLabelsObserver(this))
        spaceDetailsVM.isFavorited.observe(viewLifecycleOwner, SpaceDetailsObserver<Any>(4, this))
        spacesSharedVM.sendTrigger.observe(viewLifecycleOwner, SpaceLabelsReloadObserver(this))
        spacesSharedVM.showProgress.observe(viewLifecycleOwner, SpaceDetailsObserver<Any>(0, this))
    }

    private fun switchAllowAddParticipants() {
        allowAddParticipantsSwitch.setOnCheckedChangeListener(allowAddParticipantsToggleListener)
    }

    /**
     * Evaluated once, on first use, which is normally when the detail view model is created; it
     * throws IllegalArgumentException if no active state is set.
     */
    private val spaceItem: SearchState by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.getActiveState()
                ?: throw IllegalArgumentException("The spacesSharedVM must be not null")
    }

    /**
     * Read lazily by the show-content click and cached afterwards; it throws
     * IllegalArgumentException when the holder has no id.
     */
    private val spaceId: String by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.spaceId
                ?: throw IllegalArgumentException("The Space Id must be not null")
    }

    /**
     * isSelected is changed in place on the current value, which by itself does not notify
     * observers; if there is no value yet, only the view model update runs. Android also calls
     * this listener when the checked state is changed from code.
     */
    val allowAddParticipantsToggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        spaceDetailsVM.run {
            spaceDetails.value?.isSelected = isChecked
            updatePermissionAddParticipantState(isChecked)
        }
    }

    /**
     * The local details value and the switch are updated first, then the view model is asked to
     * store the new favorite status.
     */
    val favoritesToggleListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        updateFavoriteState(this, isChecked)
        spaceDetailsVM.updateFavoriteStatus(isChecked)
    }

    override fun onLeaveSpaceCancelled(dialogTag: String?) = Unit

    override fun onLeaveSpaceConfirmed(dialogTag: String?) {
        spaceDetailsVM.leaveSpace()
    }

    companion object {
        private const val TAG = "SpaceDetailsFragment"

        /**
         * The isMuted flag on the current details value is set in place when a value exists, and
         * the favorites switch is made visible in both cases.
         */
        @JvmStatic fun updateFavoriteState(fragment: SpaceDetailsFragment, isChecked: Boolean) {
            fragment.spaceDetailsVM.spaceDetails.value?.let { workDetails ->
                workDetails.isMuted = isChecked
            }
            fragment.favoritesSwitch.visibility = View.VISIBLE
        }

        /**
         * The title and the chip group are always switched together; GONE removes them from the
         * layout instead of leaving blank space.
         */
        fun setLabelsSectionVisible(fragment: SpaceDetailsFragment, visible: Boolean) {
            fragment.labelsTitle.visibility = if(visible) View.VISIBLE else View.GONE
            fragment.labelsView.visibility = if(visible) View.VISIBLE else View.GONE
        }
    }
}
