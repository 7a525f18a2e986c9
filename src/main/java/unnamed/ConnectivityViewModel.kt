package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.registrationstate.RegistrationState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The connection state the main screen shows: it starts from the registration and network state
 * and then follows the registration state machines' ConnectivityStateHolder events.
 */
class ConnectivityViewModel(
    private val eventBus: EventBus,
    private val registrationManager: RegistrationManager,
    private val networkManager: NetworkManagerImpl
) : ViewModel() {

    private val mutableState = MutableLiveData<ConnectivityState>()
    val state: LiveData<ConnectivityState> = mutableState
    /** The same state, as the connectivity banner reads it. */
    val connectivityState: LiveData<ConnectivityState> get() = state

    init {
        refresh()
        eventBus.register(this)
    }

    /** Sets the state again from the registration and network state. */
    fun refresh() = show(registrationManager.getRegistrationState())

    /** Registered shows connected; any other registration state what the network allows. */
    private fun show(registrationState: RegistrationState?) {
        mutableState.value = when {
            registrationState == RegistrationState.REGISTERED -> ConnectivityState.CONNECTED
            networkManager.getNetworkState().isDatapathAvailable -> ConnectivityState.CONNECTING
            else -> ConnectivityState.OFFLINE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) = show(event.registrationState)

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: ConnectivityStateHolder) {
        mutableState.value = event.connectivityState
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }
}
