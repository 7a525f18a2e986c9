/*
 * Clears the private shared preferences file holding space drafts when the registration state
 * reports logging out. The object subscribes itself to the event bus when it is built, and it
 * ignores every other state.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.registrationstate.RegistrationState
import org.greenrobot.eventbus.Subscribe
import javax.inject.Provider

class SpaceDraftsLogoutCleaner(
    eventBus: EventBus,
    val spaceDraftsDiskCleaner: Provider<ContextHolder>,
) {
    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        if (RegistrationState.LOGGING_OUT == event.registrationState) {
            // The provider is resolved only at logout, not at construction.
            spaceDraftsDiskCleaner.get().context
                .getSharedPreferences(
                    "SPACES_DRAFT_STORAGE",
                    Context.MODE_PRIVATE).edit().apply {
                    clear()
                    // Here apply() is the editor's own method: the change takes effect in memory
                    // at once and is written to disk in the background.
                    apply()
                }
        }
    }

    /**
     * Registers on construction. The cast throws ClassCastException unless the bus is a
     * EventBusWrapper.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }
}
