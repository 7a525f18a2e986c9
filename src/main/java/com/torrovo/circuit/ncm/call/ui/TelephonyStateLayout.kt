/*
 * Renders a telephony party's call state: avatar, name, status, mute, hold, line and ringing
 * indicators. Construction inflates the layout, binds every child view and keeps a
 * CallStateViewHolder in the tag, which the viewHolder getter reads back on each call. The overlay
 * is shown right away, and showProgress drives the ringing animation directly through the binding.
 * State arrives through setCallStateWrapper, which updates the public properties only when the
 * holder reports a change.
 */
package com.torrovo.circuit.ncm.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum
import com.torrovo.circuit.widgets.AnimatedVectorView
import com.torrovo.circuit.widgets.RoundImageView
import unnamed.AppLogger
import unnamed.CallStateViewHolder
import unnamed.CallParticipantState
import unnamed.TelephonyStateLayoutBinding

/**
 * <p>
 * Composite view used to render telephony party state.
 * View is based on the state of the telephony call.
 */
class TelephonyStateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Assigned once during init by setUpViews; outside callers can read the bound child views
     * through it.
     */
    lateinit var binding: TelephonyStateLayoutBinding

    var participantCallState: ParticipantCallStateEnum
        private set
    /**
     * Nullable, unlike participantCallState: it starts as Idle, but setCallStateWrapper can set it
     * to null.
     */
    var callState: CallStateEnum? = null
        private set

    /**
     * setUpViews must run first so that binding.root exists for the holder, and the holder must be
     * in the tag before viewHolder is read. The initial wrapper is Idle, with a status string only
     * when the resource ID is non-zero.
     */
    init {
        setUpViews(context)
        participantCallState = ParticipantCallStateEnum.Idle
        callState = CallStateEnum.Idle

        // A tag that is already set is left in place, and viewHolder then throws unless it is a
        // CallStateViewHolder.
        if (tag == null) {
            tag = CallStateViewHolder(binding.root)
        }

        val holder = viewHolder
        val wrapper = CallParticipantState(null)
        wrapper.participantCallState = participantCallState
        wrapper.callState = callState
        val stringId = participantCallState.stringId
        if (stringId != 0) {
            wrapper.status = context.getString(stringId)
        }
        holder.callStateWrapper = wrapper
        // Throws NullPointerException if the holder has no overlay view.
        viewHolder.overlay!!.visibility = View.VISIBLE
    }

    private fun setUpViews(context: Context) {
        // With attachToRoot false, inflate returns the inflated root itself, which is then added
        // as the single child.
        val view = LayoutInflater.from(context).inflate(R.layout.telephony_state_layout, this, false)
        addView(view)

        // the first missing child view aborts the binding
        val avatar = view.findViewById<RoundImageView>(R.id.avatar)
            ?: throw missingViewException(view, R.id.avatar)
        val circleWrapper = view.findViewById<FrameLayout>(R.id.circle_wrapper)
            ?: throw missingViewException(view, R.id.circle_wrapper)
        val connectingString = view.findViewById<TextView>(R.id.connecting_string)
            ?: throw missingViewException(view, R.id.connecting_string)
        val connectionState = view.findViewById<TextView>(R.id.connection_state)
            ?: throw missingViewException(view, R.id.connection_state)
        val imageRinging = view.findViewById<AnimatedVectorView>(R.id.image_ringing)
            ?: throw missingViewException(view, R.id.image_ringing)
        val muteIndicator = view.findViewById<ImageView>(R.id.mute_indicator)
            ?: throw missingViewException(view, R.id.mute_indicator)
        val onHold = view.findViewById<TextView>(R.id.on_hold)
            ?: throw missingViewException(view, R.id.on_hold)
        val overlay = view.findViewById<View>(R.id.overlay)
            ?: throw missingViewException(view, R.id.overlay)
        val progressWheel = view.findViewById<ProgressBar>(R.id.progress_wheel)
            ?: throw missingViewException(view, R.id.progress_wheel)
        val redirectionInfoText = view.findViewById<TextView>(R.id.redirection_info_text)
            ?: throw missingViewException(view, R.id.redirection_info_text)
        val telephonyLineDown = view.findViewById<TextView>(R.id.telephony_line_down)
            ?: throw missingViewException(view, R.id.telephony_line_down)
        val telephonyLineUp = view.findViewById<TextView>(R.id.telephony_line_up)
            ?: throw missingViewException(view, R.id.telephony_line_up)
        val textName = view.findViewById<TextView>(R.id.text_name)
            ?: throw missingViewException(view, R.id.text_name)
        val textStatus = view.findViewById<TextView>(R.id.text_status)
            ?: throw missingViewException(view, R.id.text_status)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = TelephonyStateLayoutBinding(
            view as ConstraintLayout, avatar, circleWrapper, connectingString, connectionState,
            imageRinging, muteIndicator, onHold, overlay, progressWheel, redirectionInfoText, telephonyLineDown,
            telephonyLineUp, textName, textStatus
        )
    }

    /**
     * The message carries the resource name of the missing ID.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * The tag is read each time, so any code that replaces the tag breaks later calls; a null tag
     * also throws.
     */
    private val viewHolder: CallStateViewHolder
        get() {
            val currentTag = tag
            return currentTag as? CallStateViewHolder
                ?: throw ClassCastException(
                    "Expected value type " + CallStateViewHolder::class.java.canonicalName +
                        ". Actual is " + currentTag?.javaClass?.canonicalName
                )
        }

    /**
     * INVISIBLE keeps the ringing image's space in the layout when it is hidden, and its animation
     * is stopped at the same time.
     */
    fun showProgress(isVisible: Boolean) {
        AppLogger.debug(LOG_TAG, "showProgress(): isVisible = %s", isVisible)
        val imageRinging = binding.imageRinging
        imageRinging.setAnimating(isVisible)
        imageRinging.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setCallStateWrapper(wrapper: CallParticipantState) {
        // test if call state does need to be updated
        if (viewHolder.updateCallState(context, wrapper)) {
            // When updateCallState returns true, a null participant state falls back to Idle,
            // while a null call state is stored as null. Otherwise both properties stay unchanged.
            participantCallState = wrapper.participantCallState ?: ParticipantCallStateEnum.Idle
            callState = wrapper.callState
        }
    }

    fun setSecondaryParticipantAvatar(isSecondaryParticipantAvatar: Boolean) {
        viewHolder.showStatusText = isSecondaryParticipantAvatar
    }

    companion object {
        private const val LOG_TAG = "TelephonyStateLayout"
    }

}
