package com.torrovo.circuit.details.participants.viewmodel

import kotlinx.coroutines.delay
import unnamed.SpaceParticipantsViewModel

/**
 * Waits 500 ms, then invalidates. Nothing happens if there is no paged list or data source.
 */
suspend inline fun SpaceParticipantsViewModel.invalidateAfterFilterDelay()
{
    // wait, then invalidate the data source of the current list so it reloads
    delay(500)
    pagedList.getValue()?.getDataSource()?.invalidate()
}
