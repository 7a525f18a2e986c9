/*
 * Shows the participant role filter as a radio group. It pre-selects the role already held by the
 * filter view model. On a new selection it stores that role, triggers the filter and posts an
 * event to the shared spaces view model. Both view models are activity-scoped and built from
 * factories that onAttach injects, so injection must finish before onViewCreated first touches
 * them. The group is checked before its change listener is set, so restoring the current choice
 * neither re-applies the filter nor posts an event.
 */
package com.torrovo.circuit.details.participants.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import unnamed.AppServiceLocator
import unnamed.SpacesScreenEvent
import unnamed.Layouts
import unnamed.AppLogger
import unnamed.ParticipantsFilterViewModel
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.ViewIds
import unnamed.getCachedInstance
import unnamed.createBinder

class ParticipantsFilterFragment : Fragment(Layouts.fragment_spaces_filter_participants) {

    private val binder = createBinder(this)
    private val filterRadioGroup by binder.c<RadioGroup>(ViewIds.filter_group)
    private val toolbar by binder.c<Toolbar>(ViewIds.toolbar)

    @Inject
    lateinit var participantFilterVMFactory: ParticipantsFilterViewModel.ViewModelFactory
    private val participantFilterVM by activityViewModels<ParticipantsFilterViewModel>(factoryProducer = {
        participantFilterVMFactory
    })

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    private val spacesSharedVM by activityViewModels<SpacesSharedViewModel>(factoryProducer = {
        spacesSharedVMFactory
    })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is created only once and kept in StoreHolder, so later attaches reuse it.
        // Injecting in onAttach sets the lateinit factories before the view model delegates first
        // read them.
        if (StoreHolder.store == null) {
            StoreHolder.store =
                SpacesComponentImpl((context.getCachedInstance(AppServiceLocator::class.java)))
        }
        StoreHolder.store?.injectParticipantsFilter(this)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Posting QueuedState(false) is shared by the toolbar's navigation button and every radio
        // change.
        val goBack = {
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.QueuedState(false))
        }

        // A null state, a null criteria or a role name with no branch here leaves the group
        // unchecked by this code.
        when (participantFilterVM.filterState.value?.filterCriteria?.getRoleName()) {
            Role.ALL.name -> selectFilterOption(ViewIds.filter_all)
            Role.MODERATOR.name -> selectFilterOption(ViewIds.filter_moderator)
            Role.AUTHOR.name -> selectFilterOption(ViewIds.filter_author)
            Role.PARTICIPANT.name -> selectFilterOption(ViewIds.filter_contributor)
            Role.READER.name -> selectFilterOption(ViewIds.filter_reader)
        }

        toolbar.setNavigationOnClickListener {
            goBack()
        }

        // PARTICIPANT is offered through the filter_contributor button. An id matching no branch
        // still reaches goBack.
        filterRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ViewIds.filter_all ->
                    applyFilter(Role.ALL)
                ViewIds.filter_moderator ->
                    applyFilter(Role.MODERATOR)
                ViewIds.filter_author ->
                    applyFilter(Role.AUTHOR)
                ViewIds.filter_contributor ->
                    applyFilter(Role.PARTICIPANT)
                ViewIds.filter_reader ->
                    applyFilter(Role.READER)
            }
            goBack()
        }
    }

    fun selectFilterOption(selectedId: Int) {
        filterRadioGroup.check(selectedId)
    }

    /**
     * The role is written to the view model before applyFilter is called. Because that view model
     * is activity-scoped, it keeps the role after this fragment is gone.
     */
    private fun applyFilter(role: Role) {
        participantFilterVM.roleFilter = role
        participantFilterVM.applyFilter()
    }

    companion object {
        private const val TAG = "ParticipantsFilterFragment"
    }
}
