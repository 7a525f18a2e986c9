/*
 * Exposes call-quality stats to a popup: on creation it starts collecting the repository's metrics
 * flow and republishes each report, null included, through a LiveData that the view observes. The
 * nested factory lets a ViewModelProvider build this model from an injected Provider.
 */
package com.torrovo.circuit.callquality.metricspopup.view

import com.torrovo.circuit.callquality.metricspopup.data.CallQualityMetricsRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.CallStatsReport
import unnamed.DispatcherProvider
import androidx.lifecycle.MutableLiveData
import javax.inject.Provider
import unnamed.ProviderViewModelFactory
import androidx.lifecycle.ViewModelProvider

internal class CallQualityMetricsPopupVM(
    coroutineDispatchers: DispatcherProvider,
    callQualityMetricsRepository: CallQualityMetricsRepository
) : BaseViewModel(coroutineDispatchers) {

    val metrics = MutableLiveData<CallStatsReport?>()

    init {
        // Collection runs on the IO dispatcher, so each update must go through postValue rather
        // than setValue.
        launch(coroutineDispatchers.ioDispatcher) {
            callQualityMetricsRepository.callQualityMetricsFlow.collect {
                metrics.postValue(it)
            }
        }
    }

    /**
     * Factory for [CallQualityMetricsPopupVM]
     */
    internal class Factory(
        val provider: Provider<CallQualityMetricsPopupVM>
    ) : ViewModelProvider.Factory by ProviderViewModelFactory(provider)
}
