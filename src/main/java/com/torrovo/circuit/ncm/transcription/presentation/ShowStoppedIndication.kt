/*
 * Maps a state to the stopped flag as the complement of the started and curtain indications:
 * STARTED and START_PENDING give null, and all other states give a new LiveData holding true.
 */
package com.torrovo.circuit.ncm.transcription.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.mirivio.protobuf.rtc.RecordingInfo
import unnamed.AppLogger

internal class ShowStoppedIndication(private val vm: CallTranscriptionVM) : (RecordingInfo.State) -> LiveData<Boolean>? {
    override fun invoke(state: RecordingInfo.State): LiveData<Boolean>? {
        AppLogger.debug(LOG_TAG, "onNewStateForStoppedIndication: -> $state")
        return when (state) {
            // Any state added later to RecordingInfo.State falls into else and shows as stopped.
            RecordingInfo.State.STARTED, RecordingInfo.State.START_PENDING -> null
            else -> MutableLiveData<Boolean>().apply {
                value = true
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CallTranscriptionViewModel"
    }
}
