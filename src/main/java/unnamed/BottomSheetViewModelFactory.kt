package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import net.mirivio.protobuf.call.RtcParticipant

/**
 * Makes the participant sheet's view model for [participant]; [allowActions] says whether the user
 * may act on them (a moderated conversation needs moderator rights).
 */
class BottomSheetViewModelFactory(
    private val participant: RtcParticipant,
    private val allowActions: Boolean,
    private val coordinator: CallVideoCoordinator
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = coordinator.create(participant, allowActions) as T

    /** Where the sheet gets the graph's maker of its view models. */
    interface Factory {
        val provider: Provider<CallVideoCoordinator>
    }
}
