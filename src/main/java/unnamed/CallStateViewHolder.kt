/*
 * Binds one participant tile of a call and keeps that participant's CallParticipantState.
 * updateCallState merges an incoming state into the stored one when the stored state allows the
 * change or the call is Active. It then maps the participant's css value to visibility changes
 * through the private helpers: showStatus for busy, declined, connection_lost and offline,
 * setConnecting for calling, connecting and outgoing, and setScaledDown for incoming, answering
 * and inactive. setScaledDown remembers its last value, so its animations run only on a change.
 * onClick opens a participant bottom sheet in the call fragment reached through fragmentHolder,
 * unless the user is a guest or the conversation is temporary.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.CallUiUtils
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum.Css
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheet
import com.torrovo.circuit.ui.GuestIndicatorView
import com.torrovo.circuit.widgets.AnimatedVectorView
import net.mirivio.protobuf.conversation.Conversation
import java.util.Locale

/**
 * Presenter class for handling and presenting particpant tile
 */
class CallStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Read only by onClick to find the clicked item; while null, clicks do nothing.
     */
    var adapter: BaseParticipantAdapter? = null
    var avatar: ImageView? = itemView.findViewById(R.id.avatar)
    val overlay: View = itemView.findViewById(R.id.overlay)
    /**
     * Views held as nullable are touched only through safe calls, so a tile layout without them
     * does not fail.
     */
    val initialsOverlay: LinearLayout? = itemView.findViewById(R.id.initials_overlay)
    val nameText: TextView = itemView.findViewById(R.id.text_name)
    private val connectingText: TextView = itemView.findViewById(R.id.connecting_string)
    private val statusText: TextView = itemView.findViewById(R.id.text_status)
    val initialsText: TextView? = itemView.findViewById(R.id.text_initials)
    private val ringingView: AnimatedVectorView = itemView.findViewById(R.id.image_ringing)
    private val progressWheel: ProgressBar = itemView.findViewById(R.id.progress_wheel)
    val muteIndicator: ImageView? = itemView.findViewById(R.id.mute_indicator)
    private val avatarLayout: RelativeLayout? = itemView.findViewById(R.id.avatar_layout)
    val threeDotAnimationLayout: LinearLayout? = itemView.findViewById(R.id.three_dot_animation_layout)
    /**
     * Read only in the incoming, answering and inactive branch, where it decides whether the
     * overlay is shown.
     */
    var showStatusText: Boolean = false
    val groupLoader: AnimatedVectorView? = itemView.findViewById(R.id.group_loader)
    private var guestIndicator: GuestIndicatorView? = itemView.findViewById(R.id.guest_indicator)
    var pinnedVideoIndicator: ImageView? = itemView.findViewById(R.id.pinned_video_indicator)
    var recordingUserIndicator: FrameLayout? = itemView.findViewById(R.id.recording_user_indicator)
    /**
     * Starts at Idle, so the first updateCallState is checked against an Idle state.
     */
    private var callState = CallParticipantState(null).apply {
        participantCallState = ParticipantCallStateEnum.Idle
    }

    /**
     * The tile's state as a whole; setting it replaces the state without redrawing the tile.
     */
    var callStateWrapper: CallParticipantState
        get() = callState
        set(value) { callState = value }

    /**
     * Assigned in init from the application's component; onClick reads its isGuest flag.
     */
    lateinit var appModeTracker: AppModeTracker

    init
    {
        val application = itemView.context.applicationContext
        // The application must be a CircuitApplication whose component is an AppComponent;
        // otherwise construction throws, naming both classes.
        appModeTracker = ((application as? CircuitApplication)?.appComponent ?:
        throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${application?.javaClass?.canonicalName}")).appModeTracker()
    }

    /**
     * onClick casts this holder's fragment to ConversationCallFragment; while null, no bottom
     * sheet opens.
     */
    var fragmentHolder: FragmentHolder? = null
    /**
     * Last value applied by setScaledDown; starting at false makes an early setScaledDown(false) a
     * no-op.
     */
    private var isScaledDown: Boolean = false

    private fun setScaledDown(scaleDown: Boolean)
    {
        // Repeated calls with the same value return here, so the scale animation and the ringing
        // animation are not restarted on every state update.
        if (isScaledDown == scaleDown) return

        isScaledDown = scaleDown
        ringingView.setAnimating(scaleDown)
        avatarLayout?.let {
            if (scaleDown) CallUiUtils.showScaleDownAnimation(it)
            else CallUiUtils.showScaleUpAnimation(it)
        }
    }

    fun setOverlayVisible(visible: Boolean)
    {
        overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setInitialsOverlayVisible(visible: Boolean)
    {
        initialsOverlay?.setVisible(visible)
    }

    private fun setConnecting(visible: Boolean)
    {
        progressWheel.visibility = if (visible) View.VISIBLE else View.GONE
        connectingText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMuteIndicatorVisible(visible: Boolean)
    {
        muteIndicator?.setVisible(visible)
    }

    fun setInitials(firstName: String, lastName: String)
    {
        // Both names must be non-empty, since indexing an empty string throws; for example "ada"
        // and "lovelace" give "al", shown as "AL" after uppercasing in the default locale.
        val initials = "${firstName[0]}${lastName[0]}"
        initialsText?.text = initials.uppercase(Locale.getDefault())
    }

    /**
     * Shared end state for busy, declined, connection_lost and offline: clears initials, mute
     * indicator and spinner, shows the overlay at normal scale, and shows the status text with the
     * given text color and background.
     */
    private fun showStatus(
        context: Context,
        status: String,
        @ColorRes textColorId: Int,
        @DrawableRes backgroundId: Int
    )
    {
        AppLogger.info(TAG, "showStatus: $status")
        initialsOverlay?.setVisible(false)
        setMuteIndicatorVisible(false)
        setConnecting(false)
        setOverlayVisible(true)
        setScaledDown(false)
        statusText.apply {
            visibility = View.VISIBLE
            text = status
            setTextColor(context.getColor(textColorId))
            setBackgroundResource(backgroundId)
        }
    }

    /**
     * Returns true when the update is accepted, even if no css branch matches, and false when it
     * is rejected, leaving state and views unchanged. An accepted null state keeps the stored
     * values but still redraws the tile from them.
     */
    fun updateCallState(context: Context, state: CallParticipantState?): Boolean
    {
        // Any update is accepted while the stored call state is Active, whatever
        // isStateChangeAllowed decides.
        if (callState.isStateChangeAllowed(state) || callState.callState == CallStateEnum.Active)
        {
            // The stored object is updated in place; only these three fields are copied from the
            // incoming state.
            callState =
                callState.apply {
                    state?.let { other ->
                        participantCallState = other.participantCallState
                        status = other.status
                        callState = other.callState
                    }
                }

            val sipState = callState.participantCallState
            val callStateEnum = callState.callState
            val status = callState.status ?: ""

            // When the participant state or its css is null, the run block logs and returns true
            // at once: the update counts as accepted but no view changes.
            when (sipState?.css ?: run {
                    AppLogger.warning(TAG, "updateCallState: handling is missing: ${callState.participantCallState?.css}")
                AppLogger.info(TAG, "updateCallState: call state updated $callState")
                return true
            })
            {
                Css.idle ->
                {
                    // Idle resets the tile only while the call is Active; otherwise the views are
                    // left as they were.
                    if (callStateEnum == CallStateEnum.Active)
                    {
                        setInitialsOverlayVisible(true)
                        setMuteIndicatorVisible(false)
                        setConnecting(false)
                        hideStatus()
                        setOverlayVisible(false)
                        setScaledDown(false)
                    }
                }
                // These states show the spinner with its connecting text over the overlay, at
                // normal scale.
                Css.calling, Css.connecting, Css.outgoing ->
                {
                    setInitialsOverlayVisible(false)
                    hideStatus()
                    setOverlayVisible(true)
                    setMuteIndicatorVisible(false)
                    setScaledDown(false)
                    setConnecting(true)
                }
                Css.busy ->
                {
                    // The status text is compared with the localized res_BusyCall string.
                    if (context.resources.getString(R.string.res_BusyCall) == callState.status)
                        setScaledDown(true)
                    showStatus(
                        context,
                        status,
                        R.color.black,
                        R.drawable.bg_shape_busy
                    )
                }
                // These states shrink the avatar, which also starts the ringing animation; the
                // overlay is turned on only when showStatusText is set and is otherwise left as it
                // was.
                Css.incoming, Css.answering, Css.inactive ->
                {
                    setInitialsOverlayVisible(false)
                    hideStatus()
                    if(showStatusText) setOverlayVisible(true)
                    setScaledDown(true)
                    setConnecting(false)
                }
                Css.declined, Css.connection_lost ->
                {
                    showStatus(
                        context,
                        status,
                        R.color.white,
                        R.drawable.bg_shape_decline
                    )
                }
                Css.joined_call ->
                {
                    initialsOverlay?.setVisible(false)
                    setMuteIndicatorVisible(false)
                    setConnecting(false)
                    hideStatus()
                    setOverlayVisible(true)
                    setScaledDown(false)
                }
                // Only hides the status and restores scale; overlay, initials and mute indicator
                // keep whatever the previous state set.
                Css.active_call ->
                {
                    statusText.visibility = View.GONE
                    hideStatus()
                    setScaledDown(false)
                }
                // First applies the same reset as joined_call, then turns the initials overlay and
                // mute indicator back on, so the tile ends with overlay, initials and mute icon
                // visible.
                Css.muted ->
                {
                    initialsOverlay?.setVisible(false)
                    setMuteIndicatorVisible(false)
                    setConnecting(false)
                    hideStatus()
                    setOverlayVisible(true)
                    setScaledDown(false)
                    initialsOverlay?.setVisible(true)
                    setMuteIndicatorVisible(true)
                }
                Css.offline ->
                {
                    showStatus(
                        context = context,
                        status = status,
                        textColorId = R.color.white,
                        backgroundId = R.drawable.bg_shape_offline
                    )
                }
                else ->
                {
                    AppLogger.warning(TAG, "updateCallState: handling is missing: ${callState.participantCallState?.css}")
                }
            }

            AppLogger.info(TAG, "updateCallState: call state updated $callState")
            return true
        }

        return false
    }

    fun hideStatus()
    {
        statusText.visibility = View.GONE
    }

    /**
     * wasLeft controls the indicator itself; shouldShow true hides its border and false shows it.
     */
    fun setGuestIndicator(wasLeft: Boolean, shouldShow: Boolean) {
        guestIndicator?.setVisible(wasLeft)
        if (shouldShow)
            guestIndicator?.border?.visibility = View.GONE
        else
            guestIndicator?.border?.visibility = View.VISIBLE

    }

    override fun onClick(v: View)
    {
        AppLogger.userAction(TAG, "Click on participant")
        // Each step of the chain can end it silently: a null adapter, a guest user, a temporary
        // conversation, a position outside 0 until itemCount (such as -1 while the holder is
        // unbound), an item without a participant, or a null fragmentHolder.
        adapter?.takeUnless { appModeTracker.isGuest || it.isTemporaryConversation }?.let { safeAdapter ->
            adapterPosition.takeIf { position -> position >= 0 && position < safeAdapter.itemCount }
                ?.let { safeAdapter.getItemAt(it) }
                ?.participant
                ?.let { safeParticipant ->
                    fragmentHolder?.let { holder ->
                        AppLogger.userAction("ConversationCallFragment", "Clicked on participant avatar: ${safeParticipant.userId}")
                        // Throws ClassCastException if the holder's fragment is not a
                        // ConversationCallFragment.
                        val callFragment = holder.fragment as ConversationCallFragment
                        val conversation = callFragment.conversation
                        // Moderated conversations require moderator rights, others allow everyone
                        val canUserModerate = when {
                            // A conversation that is not loaded denies moderation.
                            conversation == null -> false
                            conversation.isModerated -> isModerator(conversation, callFragment.currentUserId)
                            else -> true
                        }
                        // LARGE conversations are passed to the sheet as event conversations.
                        val isEventConversation = callFragment.conversation?.type == Conversation.ConversationType.LARGE
                        // Shown through the call fragment's child fragment manager, so the sheet
                        // belongs to that fragment rather than to the activity.
                        RtcParticipantBottomSheet().apply {
                            arguments = bundleOf(
                                "participant" to safeParticipant,
                                "canUserModerate" to canUserModerate,
                                "isEventConversation" to isEventConversation
                            )
                        }.show(callFragment.childFragmentManager, "ConversationCallFragment")
                    }
                }


        }

    }

    companion object
    {
        private const val TAG = "CallStateViewHolder"
    }

}
