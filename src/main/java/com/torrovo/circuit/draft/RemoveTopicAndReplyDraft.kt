/*
 * Removes a topic's drafts from the composed cache while locked on the draft manager, then posts
 * null to subscriptions.
 */
package com.torrovo.circuit.draft

import unnamed.DraftCoroutineScope

suspend fun DraftCoroutineScope.removeTopicAndReplyDraft(spaceId: String, topicId: String) {
    val manager = draftManager
    synchronized(manager) {
        manager.composedCache.removeTopicDrafts(spaceId, topicId)
    }
    subscriptions.postValue(null)
}
