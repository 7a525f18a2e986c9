/*
 * Fetches all labels, treating a null result as empty and dropping null entries, and wraps each as
 * a label filter keyed by its id.
 */
package com.torrovo.circuit.ncm.selector.filter.data

import unnamed.MobileConversationService
import unnamed.awaitResultCall

suspend fun loadLabels(
    conversationService: MobileConversationService,
    filtersProvider: Filter.Provider
        ): List<Filter> {
    return conversationService.getAllLabels().awaitResultCall().orEmpty().filterNotNull()
        .map {
            val labelId = it.labelId
            val labelName = it.value
            filtersProvider.LabelFilter(labelId, labelName)
        }
}
