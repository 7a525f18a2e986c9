/*
 * Holds the guest call screen state. Coroutines launched from the view model run presentation
 * helpers that receive the view model itself, and GuestCallExceptionHandler logs any uncaught
 * failure. updateActiveCall runs at most one such job at a time and attaches a completion helper
 * to it, while onCallEnded starts a new coroutine on every call. When the call is gone,
 * handleCallEnded posts the ended id, clears the registration manager's active-call flag and
 * registers RECONNECT_FAILED with its state machine. A nested factory builds instances from an
 * injected provider.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.common.registration.RegistrationManagerRequest
import com.torrovo.circuit.ncm.call.presentation.GuestCallVmOnCallEnded
import com.torrovo.circuit.ncm.call.presentation.GuestCallVmUpdateActiveCall
import com.torrovo.circuit.ncm.call.presentation.GuestCallVmUpdateActiveCallCompletion
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call

class GuestCallViewModel @Inject constructor(
    val callRepository: CallRepository,
    private val registrationManager: RegistrationManager,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Adding the handler to the inherited context sends uncaught exceptions from coroutines
     * launched here to GuestCallExceptionHandler, which logs them.
     */
    override val coroutineContext = super.coroutineContext.plus(GuestCallExceptionHandler)

    /**
     * The last job started by updateActiveCall, kept so that a later call can check whether it is
     * still running.
     */
    var job : Job? = null

    val callLiveData = MutableLiveData<Call?>()
    val endedCallId = SingleLiveEvent<String>()

    /** Reads the active call; none means the call ended (GuestCallVmUpdateActiveCall). */
    fun updateActiveCall() {
        // While the previous job is active, the request is dropped rather than queued. A finished
        // or cancelled job, or no job at all, lets a new one start.
        if (job?.isActive == true) return
        // invokeOnCompletion runs the completion helper when the job ends, whether it succeeded,
        // failed or was cancelled.
        job = launch { with(GuestCallVmUpdateActiveCall(this@GuestCallViewModel)) { invoke() } }
            .also { it.invokeOnCompletion(GuestCallVmUpdateActiveCallCompletion(this)) }
    }

    /** The guest leaves: reports the call as ended when no call is active any more (GuestCallVmOnCallEnded). */
    fun onCallEnded() {
        launch { GuestCallVmOnCallEnded(this@GuestCallViewModel)() }
    }

    /**
     * Does nothing for a non-null call. With no call stored in callLiveData, the id that is posted
     * and logged is empty.
     */
    private fun handleCallEnded(call: Call?) {
        if (call == null) {
            val callId = callLiveData.value?.callId ?: ""
            endedCallId.postValue(callId)
            registrationManager.run {
                // Inside run, this is the registration manager, so the lock is on the manager
                // itself. Clearing activeCall and registering RECONNECT_FAILED therefore happen as
                // one step for other code that locks the same manager.
                synchronized(this) {
                    activeCall = false
                    stateMachine.register(RegistrationManagerRequest.RECONNECT_FAILED)
                }
            }
            AppLogger.info(TAG, "Call with id: {$callId} was ended.")
        }
    }

    companion object {
        private const val TAG = "GuestCallViewModel"

        /**
         * Lets the presentation helpers reach the private handler.
         */
        fun handleCallEnded(viewModel: GuestCallViewModel, call: Call?) = viewModel.handleCallEnded(call)
    }


    /**
     * Forwards create to a ProviderViewModelFactory built on the injected provider.
     */
    class GuestCallViewModelFactory @Inject constructor(
        private val viewModelProvider: Provider<GuestCallViewModel>
    ) : ViewModelProvider.Factory {
        val factory =
            ProviderViewModelFactory<GuestCallViewModel>(
                viewModelProvider
            )

        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
            factory.create(modelClass)
    }
}
