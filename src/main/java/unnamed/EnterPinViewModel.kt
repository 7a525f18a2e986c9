/*
 * Holds the PIN screen's LiveData state and listens on the event bus from construction until
 * cleared, turning ended calls into a one-time callId event. The nested factory hands out
 * provider-built instances.
 */
package unnamed

import com.torrovo.circuit.ncm.enterpin.EnterPinRepository
import com.torrovo.circuit.ncm.enterpin.InviteResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Provider
import com.torrovo.circuit.common.data.UserContact
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterPinViewModel(
    val repository: EnterPinRepository,
    val eventBus: EventBus,
    val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {

    val inviteResult = MutableLiveData<InviteResult?>()
    val errorMessage = MutableLiveData<String?>()
    val callId = SingleLiveEvent<String?>()

    /**
     * Registration needs the bus to be an EventBusWrapper; any other implementation makes this
     * cast throw during construction.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Suppress("UNUSED")
    fun onCallEnded(event: CallEndedEvent) {
        // Events without a call are ignored; postValue allows delivery from any thread.
        event.call?.let { call ->
            callId.postValue(call.callId)
        }
    }

    /**
     * Publishes the meeting room's picture, which the screen loads into its avatar view.
     */
    fun setAvatarName(user: UserContact) {
        // The avatar URL is posted through errorMessage, so observers of that field receive it.
        errorMessage.value = user.avatarURL
    }

    override fun onCleared() {
        repository.guard.clear()
        eventBus.unregister(this)
        super.onCleared()
    }

    @Suppress("UNCHECKED_CAST")
    class EnterPinViewModelFactory(
        val viewModelProvider: @JvmSuppressWildcards Provider<EnterPinViewModel>
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this exact class comes from the provider; any other class falls back to the
            // base factory's reflective creation.
            return if (modelClass == EnterPinViewModel::class.java) {
                viewModelProvider.get() as T
            } else {
                super.create(modelClass)
            }
        }
    }
}
