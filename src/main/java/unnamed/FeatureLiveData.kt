package unnamed

import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * LiveData object for a server feature flag.
 *
 * It refreshes when a [FeatureStateChangedEvent] feature change event is received.
 */
class FeatureLiveData protected constructor() : CoroutineLiveData<Boolean>(kotlinx.coroutines.Dispatchers.Main) {

    override fun onActive() {
        super.onActive()
        throw NullPointerException()
    }

    override fun onInactive() {
        throw NullPointerException()
    }

    /**
     * Delivered on the main thread, so isObserved and refresh run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeatureChanged(event: FeatureStateChangedEvent) {
        // Only observed instances refresh; unobserved ones ignore feature change events.
        if (hasActiveObservers()) {
            refresh()
        }
    }

    private fun refresh() {
        launch { }
    }

    class Dependencies(
        val featureChecker: FeatureChecker,
        val eventBus: EventBusWrapper,
        val dispatchers: DispatcherProvider
    )

    /** Sets the flag's value; [refresh] calls it only on a change. */
    fun updateValue(value: Boolean) = setValue(value)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
