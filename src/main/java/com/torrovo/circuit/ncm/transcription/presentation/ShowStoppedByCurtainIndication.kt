/*
 * Maps a state to the stopped-by-curtain flag: only START_PENDING yields a new LiveData holding
 * true, and every other state yields null.
 */
package com.torrovo.circuit.ncm.transcription.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.mirivio.protobuf.rtc.RecordingInfo
import unnamed.AppLogger

internal class ShowStoppedByCurtainIndication(private val vm: CallTranscriptionVM) : (RecordingInfo.State) -> LiveData<Boolean>? {
    override fun invoke(state: RecordingInfo.State): LiveData<Boolean>? {
        AppLogger.debug(LOG_TAG, "onNewStateForStoppedByCurtainIndication: -> $state")
        return when (state) {
            // For example, STARTED returns null here, while ShowStartedIndication returns true for
            // it.
            RecordingInfo.State.START_PENDING -> MutableLiveData<Boolean>().apply { value = true }
            else -> null
        }
    }

    companion object {
        private const val LOG_TAG = "CallTranscriptionViewModel"
    }
}
