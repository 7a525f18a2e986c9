/*
 * Removes a space's matching draft under the draft manager's lock, then posts null to
 * subscriptions.
 */
package com.torrovo.circuit.draft

import unnamed.DraftCoroutineScope

suspend fun DraftCoroutineScope.removeNewTopicDraft(spaceId: String) {
    val manager = draftManager
    synchronized(manager) {
        manager.composedCache.removeMatchingDraft(spaceId, "", true)
    }

    subscriptions.postValue(null)
}
