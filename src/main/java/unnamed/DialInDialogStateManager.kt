package unnamed

import com.torrovo.circuit.ncm.call.dialindialogs.DialInConversationNumbers
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription

class DialInDialogStateManager(val eventBus: EventBus, val callControlSvc: CallControlSvc) {
    @JvmField
    var dialInNumbers : DialInConversationNumbers? = null
    var active : Boolean
    var enabled : Boolean
    var joined = false
    var isMuted = false
    var isDialing = false
    @JvmField
    var conversation : Conversation? = null
    /** Whether [conversation] had a call when the user left it. */
    @JvmField
    var hasCall = false
    /** A dial-in is being set up (the call screen stops handling a refused join meanwhile). */
    @JvmField
    var dialInInProgress = false
    /** The dial-in numbers were asked for once for the shown call screen. */
    @JvmField
    var initialized = false
    /** The dial-in offer after a lost connection is still to be shown (once a call). */
    @JvmField
    var dialInPromptPending = true
    /** The call-quality prompt after a lost connection is still to be shown (once a call). */
    @JvmField
    var qualityPromptPending = true
    val disposables = CompositeSubscription()
    /**
     * Starts active and enabled, then passes itself to the bus wrapper. A bus of any other type
     * fails the cast.
     */
    init {
        active = true
        enabled = true
        eventBus.register(this)
    }
    /**
     * The user left the call screen of [conversation] without joining: not joined any more.
     */
    fun notifyLeft() {
        joined = false
    }
    /**
     * Restores the starting flags and clears joined. Mute, dialing and conversation state are
     * kept.
     */
    fun resetState() {
        active = true
        enabled = true
        joined = false
    }
    /**
     * Delivered off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCallEnded(event: CallEndedEvent) {
        // Only non-null active calls pass. Numbers are dropped when the ended event carries no
        // call.
        ConversationUtils.addToCompositeSubscription(ConversationUtils.applySchedulers(callControlSvc.getActiveCall()).filter(NonNullCallFilter.instance)
                .subscribe(Callback { call ->
                    if (event.call == null) {
                        dialInNumbers = null
                    }
                }, DialInErrorHandler.instance), disposables)
    }
    class NonNullCallFilter<T, R> : Func1<Any?, Boolean> {
        override fun call(call: Any?): Boolean {
            // True only for a non-null call.
            return call != null
        }
        companion object {
            val instance = NonNullCallFilter<Any?, Any?>()
        }
    }
    class DialInErrorHandler<T> : Callback<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable("DialInDialogStateManager", throwable)
        }
        companion object {
            val instance = DialInErrorHandler<Any?>()
        }
    }

    companion object
}
