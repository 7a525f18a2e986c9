/*
 * Stores the topic draft through the draft manager, then posts null to subscriptions.
 */
package com.torrovo.circuit.draft

import unnamed.DraftCoroutineScope

suspend fun DraftCoroutineScope.saveNewTopicToDrafts(draftItem: SpaceDraftItem) {
    draftManager.updateDraft(draftItem)
    subscriptions.postValue(null)
}
