/*
 * Adapts the conversation call screen for guest users. The conversation comes from the guest
 * registration service and the user id from the guest access policy. Ending the call clears
 * recording and transcription state and then starts the summary. The summary start is guarded by
 * the guest check and a one-shot atomic flag, and the rating-dialog flag (set from an event bus
 * event) decides between posting a sticky CallIdEvent and opening the summary screen. A
 * DISCONNECTED registration state sends the user back to guest sign-in.
 */
package com.torrovo.circuit.ncm.call.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.registrationstate.RegistrationState
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.CallIdEvent
import unnamed.ConversationCallFragment
import unnamed.ConversationUtils
import unnamed.GuestCallObserver
import unnamed.GuestCallResultObserver
import unnamed.GuestCallViewModel
import unnamed.IntentExtras
import unnamed.RegistrationStateEvent
import unnamed.ShowRatingDialogEvent
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

open class GuestCallFragment : ConversationCallFragment() {

    companion object {
        const val INITIAL_FLAGS = 0

        /**
         * Builds the fragment's arguments: the conversation id plus ESTABLISHED_CALL as the UI
         * call state.
         */
        @JvmStatic
        fun createArguments(convId: String) =
            bundleOf(
                IntentExtras.conversationId to convId,
                IntentExtras.uiCallState to UiCallState.ESTABLISHED_CALL
            )
    }

    @JvmField
    var ratingDialogShown: Boolean = false

    /**
     * Nothing here resets it, so one fragment instance starts the summary at most once.
     */
    private val isSummaryRunning = AtomicBoolean()

    val guestCallVM: GuestCallViewModel by viewModels { mGuestCallVMFactory }

    /** The guest's conversation, as the guest engine has it (the regular engine's cache is not there in guest mode). */
    override fun getConversation(): Conversation =
        ((requireActivity().application as CircuitApplication).appComponent as AppComponent).getGuestRegistrationSvc().getConversation().result() as Conversation

    /**
     * Falls back to an empty string when the policy has no user id.
     */
    override fun getCurrentUserId(): String =
        guestAccessPolicy.userId ?: ""

    /**
     * Always reports the back press as consumed after telling the view model the call ended.
     */
    override fun onBackPressed() =
        guestCallVM.onCallEnded().let { true }

    override fun endCallAndExit() {
        recordingPrefs.clearRecording()
        recordingPrefs.setActiveRecording(false)
        transcriptionStateStore.resetState()
        // Falls back to an empty id when no call has been loaded into the LiveData yet.
        val callId = guestCallVM.callLiveData.value?.callId ?: ""
        startGuestCallSummary(callId)
    }

    @Subscribe
    fun onRegistrationStateChanged(registrationStateEvent: RegistrationStateEvent) {
        // Only DISCONNECTED acts; any other state is ignored. Sign-in is restarted with the
        // policy's uri.
        if (RegistrationState.DISCONNECTED == registrationStateEvent.state) {
            ConversationUtils.startGuestSignIn(
                requireActivity(), Intent.ACTION_VIEW, Uri.parse(guestAccessPolicy.uri), ""
            )
        }
    }

    @Subscribe
    fun onShowRatingDialog(showRatingDialogEvent: ShowRatingDialogEvent) {
        AppLogger.info("GuestCallFragment", "onShowRatingDialog", *emptyArray<Any>())
        // Non-guests are ignored. Once set, the flag is never cleared here, so every later summary
        // start posts the call id instead.
        if (!guestState.isGuest) {
            return
        }
        ratingDialogShown = true
    }

    /**
     * Any call change only triggers a reload; the passed call itself is not used.
     */
    override fun onCallChanged(call: Call) {
        loadConversationInfo()
    }

    override fun loadConversationInfo() {
        guestCallVM.updateActiveCall()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        guestCallVM.callLiveData.observe(viewLifecycleOwner, GuestCallObserver(this))
        guestCallVM.endedCallId.observe(viewLifecycleOwner, GuestCallResultObserver(this))

        // The initial load runs only on a first creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            loadConversationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the title but hides the avatars, the media toolbar and the main toolbar, and stops
        // the action bar timer that the regular call screen uses.
        toolbarTitle.visibility = View.VISIBLE

        avatarAnimator.hideAvatars()

        mediaToolbar.visibility = View.GONE
        callActionBar.stopTimer()
        toolbar.visibility = View.INVISIBLE
    }

    fun startGuestCallSummary(callId: String) {
        if (!guestState.isGuest) {
            return
        }
        // getAndSet returns the previous value, so the first caller sees false and proceeds; a
        // second call, for example endCallAndExit after a result, logs and returns.
        if (isSummaryRunning.getAndSet(true)) {
            AppLogger.info("GuestCallFragment", "startGuestCallSummary: is already running (or start triggered) -> do nothing", *emptyArray<Any>())
            return
        }
        // Once a rating dialog has been shown, the call ID goes out on the event bus instead of
        // opening the summary screen; sticky, as the rating screen looks it up when it starts.
        if (ratingDialogShown) {
            eventBus.postSticky(CallIdEvent(callId))
            AppLogger.info("GuestCallFragment", "startGuestCallSummary: send call ID: %s", callId)
        } else {
            AppLogger.info("GuestCallFragment", "startGuestCallSummary: start guest call summary", *emptyArray<Any>())
            // If the fragment is detached, nothing is started, but the one-shot flag stays set.
            activity?.let {
                ConversationUtils.startGuestCallSummary(it, callId)
            }
        }
    }
}
