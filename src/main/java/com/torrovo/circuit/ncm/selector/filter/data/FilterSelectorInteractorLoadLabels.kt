package com.torrovo.circuit.ncm.selector.filter.data

import unnamed.ConversationService
import unnamed.awaitResultCall

suspend fun loadLabels(
    conversationService: ConversationService,
    filtersProvider: Filter.Provider
        ): List<Filter> {
    // Suspends until the label call returns, then maps each label to a filter keyed by its id.
    return conversationService.getLabels().awaitResultCall()
        .map {
            val labelId = it.labelId
            val labelName = it.value
            com.torrovo.circuit.ncm.selector.filter.data.LabelFilter(labelId, labelName)
        }
}
