/*
 * Tracks a guest's stage state during a large call, driven only by event-bus events.
 * onCallStateChanged records which call to track, and onCallEnded resets every stage flag only
 * when that tracked call ends. Invitation events set the media permissions and the invitation
 * state. Stage-action events move the guest on or off the stage, and curtain events set the
 * curtain state. The is* methods only read these atomic flags.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.rtc.CurtainState
import net.mirivio.protobuf.rtc.RealtimeMediaType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers itself with the event bus on construction, so eventBus must be an EventBusWrapper or
 * the cast throws.
 */
class CurtainCallManager(
  val eventBus: EventBus,
  private val appModeTracker: AppModeTracker,
) {
  private val videoAllowed = AtomicBoolean(false)
  private val desktopSharingAllowed = AtomicBoolean(false)
  /**
   * Changed only by onCurtainStateChanged; onCallEnded does not reset it.
   */
  var curtainState = CurtainState.INITIAL

  private val muteAllowed = AtomicBoolean(false)

  private val curtainOpen = AtomicBoolean(false)
  private val guestOnStage = AtomicBoolean(false)

  private val invitationInProgress = AtomicBoolean(false)
  /**
   * Holds event.userId while an invitation is pending, and is null otherwise or after the tracked
   * call ends.
   */
  var inviteId: Int? = null

  init {
    (eventBus as EventBusWrapper).register(this)
  }

  fun isGuestOnStage():Boolean = guestOnStage.get()

  /**
   * Null means no call is tracked; only onCallStateChanged sets it, and only for a guest in a
   * large connected call.
   */
  private var activeCallId: String? = null

  fun isDesktopSharingAllowed(): Boolean = desktopSharingAllowed.get()

  fun isVideoAllowed(): Boolean = videoAllowed.get()

  fun isMuteAllowed(): Boolean = muteAllowed.get()

  fun isCurtainOpen(): Boolean = curtainOpen.get()

  fun isInvitationInProgress(): Boolean = invitationInProgress.get()

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onCallEnded(event: CallEndedEvent) {
    AppLogger.info(TAG, "onCallEnded: callId: ${event.call?.callId}")
    // With nothing tracked, an event whose call is null also matches (null == null) and runs the
    // reset.
    if (event.call?.callId == activeCallId) {
      // The tracked call has ended, reset the stage state
      videoAllowed.set(false)
      desktopSharingAllowed.set(false)
      muteAllowed.set(false)
      curtainOpen.set(false)
      guestOnStage.set(false)
      invitationInProgress.set(false)

      //We're no longer in an active call
      activeCallId = null
      inviteId = null
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onCallStateChanged(event: CallItem) {
    event.call?.let { call ->
      val state = CallStateEnum.fromCall(call)
      AppLogger.info(TAG, "onCallStateChanged: state: $state, id: ${call.callId}")

      if (appModeTracker.isGuest && call.isLarge) {
        // Active always counts; Initiated counts only for a non-remote call, so a remote call in
        // Initiated is not recorded.
        val isConnected =
          (state == CallStateEnum.Active) || (state == CallStateEnum.Initiated && call.isRemote.not())
        if (isConnected) {
          activeCallId = call.callId
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onCurtainStateChanged(event: CurtainStateChangedEvent) {
    AppLogger.info(TAG, "onCurtainStateChanged: ${event.curtain?.curtainState}")

    val curtainState = event.curtain?.curtainState
    // A null curtain or null state leaves both curtainState and curtainOpen unchanged.
    if (curtainState != null) {
      this.curtainState = curtainState
      val isCurtainOpen = (curtainState == CurtainState.OPEN)
      curtainOpen.set(isCurtainOpen)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onGuestUserPerformedStageAction(event: StageActionEvent) {
    event.value?.let {
      AppLogger.info(TAG, "onGuestUserPerformedStageAction(): $it")
      // Only the first two stage actions change the state
      when (it.ordinal) {
        0 -> {
          guestOnStage.set(true)
        }
        1 -> {
          videoAllowed.set(false)
          desktopSharingAllowed.set(false)
          muteAllowed.set(false)
          guestOnStage.set(false)
        }
      }
    }
  }

  @Subscribe
  @Synchronized
  fun onInviteGuestUserToStage(event: InviteToStageData) {
    val allowedMediaTypes = event.event?.allowedMediaTypes
    // A null event or list gives false; for example, [VIDEO] sets video true and desktop sharing
    // and mute false.
    videoAllowed.set(allowedMediaTypes?.contains(RealtimeMediaType.VIDEO) ?: false)
    desktopSharingAllowed.set(allowedMediaTypes?.contains(RealtimeMediaType.DESKTOP_SHARING) ?: false)
    muteAllowed.set(allowedMediaTypes?.contains(RealtimeMediaType.AUDIO) ?: false)

      // When event.event is null, the media flags are already false from the lines above, and the
      // invitation is cleared.
      if (event.event != null) {
      invitationInProgress.set(true)
      inviteId = event.userId
    } else {
      invitationInProgress.set(false)
      inviteId = null
    }

    AppLogger.info(TAG, "onInviteGuestUserToStage(): isInvitationInProgress = ${invitationInProgress.get()}, isMuteAllowed = ${muteAllowed.get()}")
  }

  companion object {
    private const val TAG = "CurtainCallManager"
  }
}
