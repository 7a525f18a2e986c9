/*
 * Records the selected search reply id in the detailed-search view model, then posts an
 * ItemSelectedEvent with that id to the focused-mode UI events.
 */
package com.torrovo.circuit.focusedmode

/**
 * Called when the selected search item changes
 */
class SearchIdSelectedCallback(
    private val fragment: FocusedModeFragment
) : Function1<String, Unit> {

    override fun invoke(id: String) {
        fragment.detailedSearchVM.replyId = id
        fragment.focusedModeVM.uiEvents.postValue(
            FocusedModeVM.UiEvent.ItemSelectedEvent(
                id
            )
        )
    }
}
