/*
 * Holds two voicemail flags as LiveData for the info-mode screen and fills them from three
 * sources. At construction only noRecording is queried. After that, main-thread event-bus events
 * update either flag. Each onResumeHappened call re-reads both flags through
 * VoicemailInfoModeResumeCoroutine. The bus registration made in init is undone in onCleared, so
 * events stop reaching the instance once it is cleared. The enabled flag stays unset until an
 * event arrives or the screen resumes.
 */
package com.torrovo.circuit.ncm.settings.voicemail.infomode

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.EventBus
import unnamed.EventBusWrapper
import androidx.lifecycle.MutableLiveData
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModel
import unnamed.ProviderViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.VoicemailEnabledEvent
import unnamed.VoicemailNoRecordingEvent
import unnamed.VoicemailService
import unnamed.await

class VoicemailInfoModeVM(
    val voicemailSvc: VoicemailService,
    private val eventBus: EventBus,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {

    val noRecording = MutableLiveData<Boolean>()
    val enabled = MutableLiveData<Boolean>()

    init {
        (eventBus as EventBusWrapper).register(this)
        launch {
            noRecording.setValue(voicemailSvc.isVoicemailNoRecording().await())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVoicemailEnabledEvent(event: VoicemailEnabledEvent) {
        // LiveData.setValue must run on the main thread, and MAIN_ORDERED delivery keeps these
        // handlers there.
        enabled.setValue(event.flag)
        AppLogger.debug(TAG, "onVoicemailEnabledEvent enabled ${event.flag}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVoicemailNoRecordingEvent(event: VoicemailNoRecordingEvent) {
        noRecording.setValue(event.value)
        AppLogger.debug(TAG, "onVoicemailNoRecordingEvent noRecording ${event.value}")
    }

    /** Reads both flags again when the screen comes back. */
    fun onResumeHappened() {
        // The coroutine reads voicemailSvc and both LiveData fields directly from this instance,
        // which is why voicemailSvc is public.
        launch { VoicemailInfoModeResumeCoroutine(this@VoicemailInfoModeVM).run() }
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    class InfoModeViewModelFactory constructor(
        private val viewModelProvider: Provider<VoicemailInfoModeVM>
    ) : ViewModelProvider.Factory {

        private val providerFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = providerFactory.create(modelClass)
    }

    companion object {
        private const val TAG = "VoicemailInfoModeViewModel"
    }
}
