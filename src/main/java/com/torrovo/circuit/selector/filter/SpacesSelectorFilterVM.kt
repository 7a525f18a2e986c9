/*
 * Runs the labels call in viewModelScope, so the work is cancelled when this view model is
 * cleared, and logs any exception instead of rethrowing it.
 */
package com.torrovo.circuit.selector.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Provider
import unnamed.AppLogger
import unnamed.BooleanCall
import unnamed.awaitCallCompletion

class SpacesSelectorFilterVM(private val labelsCall: Provider<BooleanCall>) : ViewModel() {
    fun getAllLabels() {
        viewModelScope.launch {
            try {
                // Each getAllLabels call asks the Provider for a call and suspends until it
                // completes.
                labelsCall.get().awaitCallCompletion()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "SpacesSelectorFilterViewModel"
    }
}
