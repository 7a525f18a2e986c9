/*
 * Refreshes both voicemail flags on the view model in order: the no-recording query is awaited and
 * stored before the enabled query is made.
 */
package com.torrovo.circuit.ncm.settings.voicemail.infomode

import unnamed.await

class VoicemailInfoModeResumeCoroutine constructor(
    private val vm: VoicemailInfoModeVM
) {

    suspend fun run() {
        val callResult = vm.voicemailSvc.isVoicemailNoRecording()
        vm.noRecording.setValue(callResult.await())

        val callResult2 = vm.voicemailSvc.isVoicemailEnabled()
        vm.enabled.setValue(callResult2.await())
    }
}
