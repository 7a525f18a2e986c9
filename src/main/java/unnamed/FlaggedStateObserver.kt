package unnamed

import com.torrovo.circuit.flagged.FlaggedMessagesFragment
import com.torrovo.circuit.flagged.FlaggedMessagesVM

internal class FlaggedStateObserver<T>(private val fragment: FlaggedMessagesFragment) :
    Consumer<FlaggedMessagesVM.UiEvent?> {
    override fun accept(event: FlaggedMessagesVM.UiEvent?) {
        // Only RefreshNeeded is handled, by posting JoinedState(false) to the shared spaces view
        // model; null and other events are ignored.
        if (event is FlaggedMessagesVM.UiEvent.RefreshNeeded) {
            fragment.getSpacesSharedVM().getValue().getUiEvents().postValue(
                ContentSourceState.JoinedState(false)
            )
        }
    }
}
