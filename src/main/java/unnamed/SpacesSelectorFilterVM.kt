/*
 * Exposes the user's labels as LabelItems for a spaces filter. On creation it registers with the
 * event bus and starts a label load on the IO dispatcher. The results arrive later as a
 * LabelListHolder event, which is mapped to unselected items and posted to labels.
 */
package unnamed

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SpacesSelectorFilterVM(
		val labelsService: MobileLabelsService,
		val eventBus: EventBus,
		val dispatchers: DispatcherProvider
): BaseViewModel(dispatchers) {
	val labels = MutableLiveData<List<LabelItem>>()

	init {
		// Paired with unregister in onCleared, so this view model stops receiving events once
		// cleared.
		eventBus.register(this)
		launch(dispatchers.ioDispatcher) {
			getAllLabels()
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun onLabelsAdded(labelListHolder: LabelListHolder) {
		// A null label list posts null to labels.
		val labelItems = labelListHolder.labels?.map {
			LabelItem(it.labelId, it.value, false)
		}
		labels.postValue(labelItems)
	}

	private suspend fun getAllLabels() {
		// Only waits for the load call to finish; the labels themselves arrive through
		// onLabelsAdded.
		labelsService.loadUserLabels().awaitCallCompletion()
	}

	override fun onCleared() {
		eventBus.unregister(this)
		super.onCleared()
	}

	/**
	 * Creates view models from the injected Provider through ProviderViewModelFactory.
	 */
	class Factory(val viewModelProvider: Provider<SpacesSelectorFilterVM>) : ViewModelProvider.Factory {
		private val delegate = ProviderViewModelFactory(viewModelProvider)

		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return delegate.create(modelClass)
		}
	}

	companion object
}
