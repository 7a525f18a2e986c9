/*
 * Picks the transcription menu button status for a state. Buttons are Hidden unless the tenant
 * enables transcription and the user is a host who is not viewer-only.
 */
package com.torrovo.circuit.ncm.transcription.presentation

import net.mirivio.protobuf.rtc.RecordingInfo
import unnamed.AppLogger

internal class ShowThreeButtons(private val vm: CallTranscriptionVM) : (RecordingInfo.State) -> TranscriptionButtonStatus {
    override fun invoke(state: RecordingInfo.State): TranscriptionButtonStatus {
        AppLogger.debug(LOG_TAG, "onNewStateForThreeMenuButtons: -> $state")
        // All three must hold, so a host with isViewerOnly true gets Hidden for every state.
        return if (vm.tenantSettingsTracker.transcriptionEnabled && vm.isHost && vm.isViewerOnly.not()) {
            // branches by the declaration order of RecordingInfo.State
            when (state.ordinal) {
                // Ordinals 0 and 4 give Paused and 1 and 2 give Visible; ordinal 5 or above
                // throws.
                0 -> TranscriptionButtonStatus.Paused
                1 -> TranscriptionButtonStatus.Visible
                2 -> TranscriptionButtonStatus.Visible
                3 -> TranscriptionButtonStatus.Stopped
                4 -> TranscriptionButtonStatus.Paused
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            TranscriptionButtonStatus.Hidden
        }
    }

    companion object {
        private const val LOG_TAG = "CallTranscriptionViewModel"
    }
}
