/*
 * Moves the recorder's elapsed time forward by 100 ms on each call and ends the recording once the
 * maximum duration is reached.
 */
package com.torrovo.circuit.ncm.settings.voicemail.recording.recorder

import unnamed.DefaultVoicemailGreetingsRecorder

class DefaultVoicemailGreetingsRecorderStartCallback constructor(private val recorder: DefaultVoicemailGreetingsRecorder) : Function0<Unit> {

    override fun invoke() {
            val newValue = recorder.elapsedMillis.get() + 100L
            // The stored elapsed time never reaches the cap: with a 1000 ms cap, a call at 900
            // stops the recorder instead of storing 1000.
            if (newValue < recorder.maxDurationMillis) {
                recorder.elapsedMillis.set(newValue)
                return
            }

            recorder.stop()
            recorder.listener?.onRecordingFinished()
    }
}
