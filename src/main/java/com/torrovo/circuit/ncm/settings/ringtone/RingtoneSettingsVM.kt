/*
 * Holds the state of the ringtone selection screen. On creation it reads the stored ringtone name
 * from RingtoneService in a coroutine and publishes the matching Ringtone through
 * selectedRingtone, and it starts watching the app visibility data. A user's choice is written
 * back through the service, and any failure is reported once through errorMessage. A ringtone
 * playing through SoundManager is stopped when the app goes to the background and when the view
 * model is cleared.
 */
package com.torrovo.circuit.ncm.settings.ringtone

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.ringtone.data.Ringtone
import com.torrovo.circuit.util.VisibilityStateData
import unnamed.AppResources
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.RingtoneService
import unnamed.SingleLiveEvent
import unnamed.SoundManager
import unnamed.awaitCallCompletion
import unnamed.awaitResultCall
import javax.inject.Provider
import unnamed.isRingtoneResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class RingtoneSettingsVM(
    val soundManager: SoundManager,
    val soundSvc: RingtoneService,
    val appResources: AppResources,
    val appVisibilityStateLiveData: VisibilityStateData,
    dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers) {

    val errorMessage = SingleLiveEvent<String>()
    val selectedRingtone = MutableLiveData<Ringtone>()
    /**
     * Kept in a field so that onCleared can remove this same instance.
     */
    val visibilityObserver = VisibilityObserver()

    init {
        // Load the stored ringtone; a missing or unknown value falls back to Ringtone1
        launch {
            val ringtoneStrValue = soundSvc.getRingtone()?.awaitResultCall()
            val currentRingtone = when {
                // Compares by exact blValue, so "Ringtone_3" selects Ringtone3, and a name that no
                // entry has also gives Ringtone1.
                ringtoneStrValue != null -> Ringtone.values().firstOrNull { it.blValue == ringtoneStrValue }
                    ?: Ringtone.Ringtone1
                else -> Ringtone.Ringtone1
            }
            // postValue may be called from any thread, and the value is delivered to observers on
            // the main thread.
            selectedRingtone.postValue(currentRingtone)
        }

        // This observer is registered without a lifecycle owner, so it stays attached until onCleared()
        // removes it.
        appVisibilityStateLiveData.observe(visibilityObserver)
    }

    fun onRingtoneChosen(ringtone: Ringtone) {
        launch {
            try {
                // If the service returns no call, nothing is awaited; selectedRingtone is not
                // changed here in either case.
                soundSvc.setRingtone(ringtone.blValue)?.awaitCallCompletion()
            } catch (e: Exception) {
                // Any exception from starting or awaiting the call shows a generic message instead
                // of the exception text.
                errorMessage.postValue(appResources.getString(R.string.res_UnexpectedError))
            }
        }
    }

    override fun onCleared() {
        // Stop the ringtone if it is still playing when the view model is cleared
        val currentResourceId = soundManager.resourceId
        // Stops only when the current resource is a ringtone, so other sounds playing through
        // SoundManager are left running.
        if (currentResourceId.isRingtoneResource) soundManager.stop()
        appVisibilityStateLiveData.removeObserver(visibilityObserver)
        super.onCleared()
    }

    inner class VisibilityObserver : Observer<VisibilityStateData.State> {
        override fun onChanged(visibility: VisibilityStateData.State?) {
            // Stop the ringtone if going to background while it is still playing.
            if (visibility == VisibilityStateData.State.BACKGROUND) {
                if (soundManager.resourceId.isRingtoneResource) soundManager.stop()
            }
        }
    }

    /**
     * Ignores modelClass and returns whatever the injected provider gives, so it must only be
     * asked for RingtoneSettingsVM; any other class fails the unchecked cast where the result is
     * used.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<RingtoneSettingsVM>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelProvider.get() as T
        }
    }
}
