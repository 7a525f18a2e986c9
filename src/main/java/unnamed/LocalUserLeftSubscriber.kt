/*
 * A ViewModel that subscribes to the event bus when it is built and unsubscribes in onCleared.
 * Until then it clears callState to null in two cases: when the call of currentConversation ends
 * without being replaced, or when a local-user-left event carries the session id of that
 * conversation. currentConversation is set from outside, and every check uses the value it holds
 * when the event arrives.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocalUserLeftSubscriber(
    val feedRepository: FeedRepository,
    val eventBus: EventBus
) : ViewModel() {
    var currentConversation: Conversation? = null
    val conversationLiveData = MutableLiveData<Conversation>()
    val callState = NullSafeMutableLiveData()

    /**
     * The bus must be an EventBusWrapper, or construction throws ClassCastException.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    @Subscribe
    fun onCallEnded(event: CallEndedEvent) {
        val call = event.call ?: return
        AppLogger.info(
            TAG,
            "onCallEnded: " + CallStateEnum.fromCall(call) + ", replaced: " + event.result
        )
        // if ended call is the same as active and call is not replaced
        when {
            // Only a result of exactly false counts as not replaced; true or null falls to the
            // else branch and is only logged.
            currentConversation?.convId == call.convId && event.result == false -> {
                callState.value = null
            }

            else -> {
                AppLogger.info(
                    TAG,
                    "onCallEnded: another conversation call"
                )
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, and postValue also hands the update to the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserLeftConferenceEvent(event: ParticipantLeftData) {
        AppLogger.info(TAG, "onLocalUserLeftConferenceEvent")

        currentConversation.let {
            when {
                // With no current conversation, the left-hand side is null, so this matches only
                // when the event's sessionId is also null.
                it?.rtcSessionId == event.sessionId -> {
                    callState.postValue(null)
                }
            }
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    companion object {
        private const val TAG = "GuestFeedViewModel"
    }

    /**
     * Creates instances by delegating to a ProviderViewModelFactory built over the same injected
     * provider.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<LocalUserLeftSubscriber>) :
            ViewModelProvider.Factory {
        private val factory: ProviderViewModelFactory<LocalUserLeftSubscriber> = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factory.create(modelClass)
        }

    }
}
