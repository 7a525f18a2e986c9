/*
 * Renders one remote participant's avatar in a conference call, with name, initials, mute, guest
 * and loading indicators driven by call state. The constructor inflates the layout, binds every
 * child view and stores a CallStateViewHolder in the view's tag. Every later method reaches the
 * child views through the viewHolder getter, which reads that tag back, so the tag must keep
 * holding the holder. Call state arrives through setCallStateWrapper, which lets the holder decide
 * whether anything changed and only then copies the new states into the two public properties.
 */
package com.torrovo.circuit.ncm.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum
import com.torrovo.circuit.ui.GuestIndicatorView
import com.torrovo.circuit.widgets.AnimatedVectorView
import com.torrovo.circuit.widgets.RoundImageView
import unnamed.ActiveSpeakerAvatarLayoutBinding
import unnamed.CallStateViewHolder
import unnamed.CallParticipantState
import unnamed.StyleableAttrs
import unnamed.setVisible

/**
 * <p>
 * Composite view used to render avatar in conference call mode.
 * View is based on the state of remote call participant.
 * </p>
 */
class CallStateAvatarLayout : ConstraintLayout {

    /**
     * Assigned only by setUpViews, which the constructor calls first; reading it before then
     * throws.
     */
    private lateinit var binding: ActiveSpeakerAvatarLayoutBinding

    var participantCallState: ParticipantCallStateEnum
        private set

    var callState: CallStateEnum
        private set

    /**
     * Order matters here. binding must exist before the holder is created from binding.root, and
     * the holder must be in the tag before viewHolder is read. The holder starts with an Idle
     * wrapper whose status text is filled only when the Idle state maps to a non-zero string
     * resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setUpViews(context)
        participantCallState = ParticipantCallStateEnum.Idle
        callState = CallStateEnum.Idle

        // A tag that is already set, for example from XML, is kept, and the viewHolder getter then
        // throws ClassCastException unless that tag is a CallStateViewHolder.
        if (tag == null) {
            tag = CallStateViewHolder(binding.root)
        }

        val viewHolder = this.viewHolder
        val wrapper = CallParticipantState(null)
        wrapper.participantCallState = participantCallState
        wrapper.callState = callState
        val stringId = participantCallState.stringId
        if (stringId != 0) {
            wrapper.status = context.getString(stringId)
        }
        viewHolder.callStateWrapper = wrapper

        // The styled attribute at index 0, default 0, is mapped to a participant state after the
        // holder's wrapper was built, so it changes only the participantCallState property and not
        // the wrapper.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CallStateAvatarLayout, 0, 0)
            val callStateValue = try {
                a.getInteger(0, 0)
            } finally {
                // Runs even if getInteger throws, so the TypedArray is always recycled.
                a.recycle()
            }
            participantCallState = ParticipantCallStateEnum.get(callStateValue)
        }
    }

    private fun setUpViews(context: Context) {
        // Inflated with attachToRoot false and then added explicitly, so view is the layout's own
        // root rather than this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.active_speaker_avatar_layout, this, false)
        addView(view)

        // the first missing child view aborts the binding
        val avatar = view.findViewById<RoundImageView>(R.id.avatar)
            ?: throw missingViewException(view, R.id.avatar)
        val avatarLayout = view.findViewById<RelativeLayout>(R.id.avatar_layout)
            ?: throw missingViewException(view, R.id.avatar_layout)
        val connectingString = view.findViewById<TextView>(R.id.connecting_string)
            ?: throw missingViewException(view, R.id.connecting_string)
        val groupLoader = view.findViewById<AnimatedVectorView>(R.id.group_loader)
            ?: throw missingViewException(view, R.id.group_loader)
        val guestIndicator = view.findViewById<GuestIndicatorView>(R.id.guest_indicator)
            ?: throw missingViewException(view, R.id.guest_indicator)
        val imageRinging = view.findViewById<AnimatedVectorView>(R.id.image_ringing)
            ?: throw missingViewException(view, R.id.image_ringing)
        val initialsOverlay = view.findViewById<LinearLayout>(R.id.initials_overlay)
            ?: throw missingViewException(view, R.id.initials_overlay)
        val muteIndicator = view.findViewById<ImageView>(R.id.mute_indicator)
            ?: throw missingViewException(view, R.id.mute_indicator)
        val overlay = view.findViewById<View>(R.id.overlay)
            ?: throw missingViewException(view, R.id.overlay)
        val progressWheel = view.findViewById<ProgressBar>(R.id.progress_wheel)
            ?: throw missingViewException(view, R.id.progress_wheel)
        val textInitials = view.findViewById<TextView>(R.id.text_initials)
            ?: throw missingViewException(view, R.id.text_initials)
        val textName = view.findViewById<TextView>(R.id.text_name)
            ?: throw missingViewException(view, R.id.text_name)
        val textStatus = view.findViewById<TextView>(R.id.text_status)
            ?: throw missingViewException(view, R.id.text_status)
        val threeDotAnimationLayout = view.findViewById<LinearLayout>(R.id.three_dot_animation_layout)
            ?: throw missingViewException(view, R.id.three_dot_animation_layout)
        val threeDotAnimationText = view.findViewById<TextView>(R.id.three_dot_animation_text)
            ?: throw missingViewException(view, R.id.three_dot_animation_text)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ActiveSpeakerAvatarLayoutBinding(
            view as ConstraintLayout, avatar, avatarLayout, connectingString,
            groupLoader, guestIndicator, imageRinging, initialsOverlay, muteIndicator, overlay,
            progressWheel, textInitials, textName, textStatus, threeDotAnimationLayout, threeDotAnimationText
        )
    }

    /**
     * getResourceName gives the package-qualified entry name, which identifies the missing child;
     * it throws NotFoundException if the ID has no resource.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * The tag is read on every access rather than cached, so replacing the tag breaks every
     * method. A null tag also throws, with "Actual is null" in the message.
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
     * Throws IllegalArgumentException when the holder has no avatar view.
     */
    val avatar: ImageView
        get() = requireNotNull(viewHolder.avatar)

    val overlayLayout: View
        get() = requireNotNull(viewHolder.overlay)

    /**
     * <p>
     * Resetting the view and all of its sub-views to their initial appearance.
     * </p>
     */
    fun resetViews() {
        viewHolder.setGuestIndicator(false, false)
        viewHolder.hideStatus()
        viewHolder.setOverlayVisible(false)
    }

    /**
     * Empties the holder's initialsText but does not hide it.
     */
    fun clearStatusText() {
        viewHolder.initialsText?.text = ""
    }

    fun setAvatarVisible(show: Boolean) {
        val viewHolder = this.viewHolder

        viewHolder.avatar?.setVisible(show)
        viewHolder.initialsOverlay?.setVisible(show)
        // nameText is non-null on the holder, while avatar and initialsOverlay are skipped when
        // null.
        viewHolder.nameText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showStatusText() {
        viewHolder.initialsText?.setVisible(true)
    }

    fun setOverlayVisible(show: Boolean) {
        // Showing also makes this whole layout visible, but hiding leaves the layout's own
        // visibility unchanged.
        if (show) {
            visibility = View.VISIBLE
        }

        val viewHolder = this.viewHolder
        val threeDotAnimationLayout = viewHolder.threeDotAnimationLayout
        val groupLoader = viewHolder.groupLoader

        // If either child is absent nothing else changes, though the layout may already have been
        // made visible above.
        if (threeDotAnimationLayout == null || groupLoader == null) {
            return
        }

        threeDotAnimationLayout.visibility = if (show) View.VISIBLE else View.GONE
        groupLoader.setAnimating(show)
    }

    fun setParticipantName(firstName: String, lastName: String) {
        viewHolder.setInitials(firstName, lastName)
    }

    fun setAvatarState(isGuest: Boolean, isAnonymous: Boolean) {
        viewHolder.setGuestIndicator(isGuest, isAnonymous)
    }

    fun setCallStateWrapper(wrapper: CallParticipantState) {
        // test if call state does need to be updated
        if (viewHolder.updateCallState(context, wrapper)) {
            // The properties change only when updateCallState returns true. Null states in the
            // wrapper then fall back to Idle, so a wrapper with a null callState leaves callState
            // as Idle.
            participantCallState = wrapper.participantCallState ?: ParticipantCallStateEnum.Idle
            callState = wrapper.callState ?: CallStateEnum.Idle
        }
    }

    fun setMuteState(mute: Boolean) {
        viewHolder.muteIndicator?.setVisible(mute)
        // overlay is required here: a null overlay throws NullPointerException, while a null
        // muteIndicator is skipped.
        viewHolder.overlay!!.visibility = if (mute) View.VISIBLE else View.GONE
    }

    /**
     * <p>
     * Setting participant name (in MUC view) and avatar description (accessibility).
     * </p>
     */
    fun setParticipantDisplayName(displayName: String?) {
        val viewHolder = this.viewHolder
        viewHolder.nameText.text = displayName

        // A null name clears the name text and sets an empty content description.
        viewHolder.avatar?.contentDescription = displayName ?: ""
    }

    fun setSecondaryParticipantAvatar(isSecondaryParticipantAvatar: Boolean) {
        viewHolder.showStatusText = isSecondaryParticipantAvatar
    }

}
