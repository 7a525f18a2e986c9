/*
 * Decides whether the feed toolbar controls show and whether mute is allowed. setConversation and
 * onResume both rebuild one subscription. User updates are mapped through
 * ConversationReadableFilter for the current conversation, or a single false is used when none is
 * set. The result arrives on the main scheduler and calls view.onMuteChanged or view.onStop. The
 * volatile conversation field is shared by that subscription and the mute check; dispose drops the
 * subscription, and a later onResume starts a new one.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.subscriptions.CompositeSubscription

class FeedToolbarPresenterImpl(private val userProfileRepository: UserSession,
                               private val view: PlaybackControls,
                               private val callResourcesManager: CallResourcesManager,
                               private val schedulers: SchedulerProvider) : FeedToolbarPresenter {
    /**
     * Written by setConversation and read on each emission, so readers copy it to a local first.
     */
    @Volatile
    private var conversation: Conversation? = null
    private val disposables = CompositeSubscription()
    /**
     * Call states that count as an ongoing call, which forbids mute.
     */
    private val callStates = listOf(CallStateEnum.Initiated,
            CallStateEnum.Started,
            CallStateEnum.Ringing,
            CallStateEnum.Answering,
            CallStateEnum.Delivered,
            CallStateEnum.Waiting,
            CallStateEnum.Active,
            CallStateEnum.Holding,
            CallStateEnum.Held,
            CallStateEnum.HoldOnHold,
            CallStateEnum.ActiveRemote)

    override fun setConversation(conversation: Conversation) {
        this.conversation = conversation
        // Runs on every conversation change and on resume. Each run replaces the previous
        // subscription in disposables.
        updateToolbarVisibility()
    }

    override fun onResume() {
        view.onPlay()
        updateToolbarVisibility()
    }

    override fun onPause() {
        view.onPause()
    }

    private fun updateToolbarVisibility() {
        // Clearing first keeps at most one subscription live, and the composite stays usable after
        // clear.
        disposables.clear()
        val currentConversation = conversation
        val toolbarVisibilityObservable = if (currentConversation != null) {
            userProfileRepository
                    .observeUser()
                    .map(ConversationReadableFilter(currentConversation))
        } else Observable.just(false)

        toolbarVisibilityObservable
                .observeOn(schedulers.mainScheduler)
                .subscribe({ toolbarIsVisible ->
                    if (toolbarIsVisible) {
                        // Mute permission is re-evaluated on each true emission from the current
                        // conversation and call state.
                        view.onMuteChanged(isMuteAllowed)
                    } else view.onStop()
                }, { error -> AppLogger.errorWithThrowable(TAG, error) }).addToCompositeSubscription(disposables)
    }

    private val isMuteAllowed: Boolean
        get() {
            val conversation = conversation
            if (conversation != null) {
                val hasActiveCall = callResourcesManager.isCallActive()
                val isModerated = (conversation.isModerated &&
                        conversation.isLocalUserExternal)
                if (hasActiveCall || isModerated) return false
                val call = this.conversation?.call
                // For example, a non-remote call in Ringing is active, so mute is refused, while
                // an ATC-remote call without pull allowed is not.
                val isActiveCall = call != null && (!call.isAtcRemote ||
                        call.isPullAllowed) && CallStateEnum.fromCall(call) in callStates
                return !isActiveCall
            }

            // With no conversation set, mute is not allowed.
            return false
        }

    override fun dispose() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "FeedToolbarPresenterImpl"
    }
}
