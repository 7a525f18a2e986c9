package com.torrovo.circuit.features

import com.torrovo.circuit.features.repo.GetSpaceVotersRepository
import kotlinx.coroutines.withContext

class VotersPresenter {

    /**
     * These fields are lateinit, so either load method throws UninitializedPropertyAccessException
     * if called before they are set.
     */
    private lateinit var votersRepository:GetSpaceVotersRepository
    private lateinit var searchText:String
    private lateinit var view:VotersView
    private lateinit var coroutineDispatchers: CoroutineContextProvider

    suspend fun loadInitial(itemId: String) {
        // An empty pointer requests the first page; a null result leaves the view unchanged.
        val votersModel = votersRepository.getPollOptionVoters(itemId, searchText, "")
        votersModel?.let {
            withContext(coroutineDispatchers.io) {
                view.addItems(toVoterItem(itemId, true, searchText, votersModel))
            }
        }
    }

    suspend fun loadMore(itemId: String, searchPointer: String) {
        // Same query as loadInitial, continuing from the caller's searchPointer and passing false
        // instead of true.
        val votersModel = votersRepository.getPollOptionVoters(itemId, searchText, searchPointer)
        votersModel?.let {
            withContext(coroutineDispatchers.io) {
                view.addItems(toVoterItem(itemId, false, searchText, votersModel))
            }
        }
    }
}
