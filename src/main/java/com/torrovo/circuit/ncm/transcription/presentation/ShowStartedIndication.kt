/*
 * Maps a state to the started flag: STARTED yields a new MutableLiveData already holding true, and
 * every other state yields null.
 */
package com.torrovo.circuit.ncm.transcription.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.mirivio.protobuf.rtc.RecordingInfo
import unnamed.AppLogger

internal class ShowStartedIndication(private val vm: CallTranscriptionVM) : (RecordingInfo.State) -> LiveData<Boolean>? {
    override fun invoke(state: RecordingInfo.State): LiveData<Boolean>? {
        AppLogger.debug(LOG_TAG, "onNewStateForStartedIndication: -> $state")
        return when (state) {
            // A fresh LiveData is built on each call, so repeated STARTED states give new objects.
            RecordingInfo.State.STARTED -> MutableLiveData<Boolean>().apply { value = true }
            else -> null
        }
    }

    companion object {
        private const val LOG_TAG = "CallTranscriptionViewModel"
    }
}
