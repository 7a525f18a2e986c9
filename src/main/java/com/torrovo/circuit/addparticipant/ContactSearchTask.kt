/*
 * A Runnable that startSearch posts on the main looper. When it runs, it starts a user search in
 * the view model's coroutine scope, waits for that call to complete, and then rebuilds the search
 * results through subscribeSearchUsers.
 */
package com.torrovo.circuit.addparticipant

import com.torrovo.circuit.common.data.UserSearchConstraints

import kotlinx.coroutines.launch

import net.mirivio.protobuf.search.SearchContext

import unnamed.AppLogger
import unnamed.awaitCallCompletion

internal class ContactSearchTask(private val model: AddParticipantViewModel,
                                 private val searchText: String,
                                 private val exactMatch: Boolean) : Runnable {

    override fun run() {
        // The search text and the exact-match choice come from startSearch.
        val constraints = UserSearchConstraints(SearchContext.USER, searchText,
                false, exactMatch, false, 0)

        model.launch {
            try {
                //search for contacts
                val searchHandler = model.userSvc.startUserSearch(constraints)
                awaitCallCompletion(searchHandler)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                // A failed or interrupted search skips the refresh.
                return@launch
            }

            try {
                AppLogger.info(TAG, "Received done event in searchContacts")

                // The returned Subscription is not added to the model's subscriptions.
                model.subscribeSearchUsers()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "AddParticipantViewModel"
    }
}
