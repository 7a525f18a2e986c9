/*
 * Supplies the bottom-sheet view model to a ViewModelProvider by passing its stored participant
 * and enabled flag to the injected factory each time a model is requested.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheetViewModel
import net.mirivio.protobuf.call.RtcParticipant

internal class BottomSheetViewModel(
    private val rtcParticipant: RtcParticipant,
    private val isEnabled: Boolean,
    private val viewModelFactory: RtcParticipantBottomSheetViewModel.Factory
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass argument is ignored and the cast is unchecked, so callers must request
        // the type the injected factory builds.
        return viewModelFactory.create(rtcParticipant, isEnabled) as T
    }

    interface BottomSheetViewModelFactory
}
