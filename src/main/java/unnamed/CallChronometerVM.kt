package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import javax.inject.Provider
import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The call screen's chronometer: [elapsedTime] holds when the active call was established
 * (milliseconds since the epoch; the curtain's timer counts from it), or null while no call is established. It follows the call's state
 * events (CallItem) for as long as the view model lives.
 */
class CallChronometerVM(
    private val eventBus: EventBus,
    private val callConversationManager: CircuitCallConversationManager,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    val elapsedTime = MutableLiveData<Long?>()

    init {
        eventBus.register(this)
        update(callConversationManager.activeCall)
    }

    /** Only the active call's updates move the chronometer; with no active call any call's do. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateUpdated(event: CallItem) {
        val call = event.data
        val active = callConversationManager.activeCall
        if (active == null || active.callId == call.callId) update(call)
    }

    private fun update(call: Call?) {
        val established = call?.establishedTime ?: 0L
        elapsedTime.value =
            if (call != null && established > 0 && CallStateEnum.isActiveCall(call)) established
            else null
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    class Factory(private val viewModelProvider: Provider<CallChronometerVM>) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory<CallChronometerVM>(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
    }
}
