/*
 * Watches flagged-message events. When new items are available, it posts JoinedState(false) to the
 * shared spaces UI events. Every other event, and null, is ignored.
 */
package unnamed

import com.torrovo.circuit.flagged.FlaggedMessagesFragment
import com.torrovo.circuit.flagged.FlaggedMessagesVM

internal class FlaggedStateObserver<T>(private val fragment: FlaggedMessagesFragment) :
    Consumer<FlaggedMessagesVM.Event?> {
    override fun accept(event: FlaggedMessagesVM.Event?) {
        if (event is FlaggedMessagesVM.Event.NewItemsAvailable) {
            fragment.spacesSharedVM.uiEvents.postValue(
                SpacesScreenEvent.JoinedState(false)
            )
        }
    }
}
