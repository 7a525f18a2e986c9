/*
 * Loads the voters of one poll option through the repository in coroutines launched on the
 * presenter's scope, then hands each non-null result to the view on the main dispatcher. optionId
 * is kept in searchText and passed with the item id on every request. loadInitial asks with an
 * empty pointer and marks the result as first, while loadMore passes the caller's pointer and
 * marks it as not first.
 */
package com.torrovo.circuit.features

import com.torrovo.circuit.features.repo.GetSpaceVotersRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.SpaceVotersPresenter

class VotersPresenter(
    view: UsersPopupImpl,
    coroutineDispatchers: DispatcherProvider,
    votersRepository: GetSpaceVotersRepository
) : SpaceVotersPresenter(view, coroutineDispatchers, votersRepository) {

    /**
     * searchText is lateinit, so either load method throws UninitializedPropertyAccessException
     * if called before optionId is set.
     */
    private lateinit var votersRepository:GetSpaceVotersRepository
    private lateinit var searchText:String
    private lateinit var view:VotersView
    private lateinit var coroutineDispatchers: DispatcherProvider

    /**
     * Copies the constructor arguments into the private fields that the load methods use.
     */
    init {
        this.view = view
        this.coroutineDispatchers = coroutineDispatchers
        this.votersRepository = votersRepository
    }

    /** The poll option whose voters are listed; set before loadInitial. */
    var optionId: String
        get() = searchText
        set(value) { searchText = value }

    /** The scope's Job: cancelling it stops the loads in flight. */
    val job: Job get() = coroutineContext.job

    fun loadInitial(itemId: String) = launch {
        // An empty pointer requests the start of the list.
        val votersModel = votersRepository.getPollOptionVoters(itemId, searchText, "")
        // A null result is dropped, so the view gets no callback.
        votersModel?.let {
            // The view is only updated on the main dispatcher.
            withContext(coroutineDispatchers.main) {
                view.onVotersLoaded(toVoterItem(itemId, true, searchText, votersModel))
            }
        }
    }

    fun loadMore(itemId: String, searchPointer: String) = launch {
        val votersModel = votersRepository.getPollOptionVoters(itemId, searchText, searchPointer)
        votersModel?.let {
            withContext(coroutineDispatchers.main) {
                view.onVotersLoaded(toVoterItem(itemId, false, searchText, votersModel))
            }
        }
    }
}
