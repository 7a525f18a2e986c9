package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.common.registration.RegistrationManagerRequest
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import net.mirivio.protobuf.call.Call

class GuestCallViewModel @Inject constructor(
    private val callRepository: CallRepository,
    private val registrationManager: RegistrationManager,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Uncaught exceptions from coroutines in this scope are logged by GuestCallExceptionHandler.
     */
    override val coroutineContext = baseCoroutineContext.plus(GuestCallExceptionHandler)

    private var job : Job? = null

    private val callLiveData = MutableLiveData<Call?>()
    private val endedCallId = SingleLiveEvent<String>()

    /**
     * Only a null call counts as ended. The id is empty when no call was recorded.
     */
    private fun handleCallEnded(call: Call?) {
        if (call == null) {
            val callId = callLiveData.value?.callId ?: ""
            endedCallId.postValue(callId)
            registrationManager.run {
                // Locked on the manager so clearing activeCall and sending RECONNECT_FAILED happen
                // as one step for other holders of that lock.
                synchronized(this) {
                    activeCall = false
                    stateMachine.handleEvent(RegistrationManagerRequest.RECONNECT_FAILED)
                }
            }
            AppLogger.info(TAG, "Call with id: {$callId} was ended.")
        }
    }

    companion object {
        private const val TAG = "GuestCallViewModel"
    }


    class GuestCallViewModelFactory @Inject constructor(
        private val viewModelProvider: Provider<GuestCallViewModel>
    ) : ViewModelProvider.Factory {
        val factory =
            ViewModelFactory2<GuestCallViewModel>(
                viewModelProvider
            )

        override fun <T : androidx.lifecycle.ViewModel?> create(modelClass: Class<T>): T =
            factory.create(modelClass)
    }
}
