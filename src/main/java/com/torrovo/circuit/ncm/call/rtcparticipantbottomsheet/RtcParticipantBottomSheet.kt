/*
 * Shows one call participant in a bottom sheet, with their name, location and avatar and a set of
 * actions on them, read from the fragment arguments "participant", "canUserModerate" and
 * "isEventConversation". onAttach must run first, because it fills the lateinit factories from the
 * application's component, and both view model delegates read those factories when first used.
 * onViewCreated ties observers on the sheet view model's LiveData to the view lifecycle and wires
 * each action's text and icon to one handler. Most handlers post an event built from the view
 * model's current participant on the view model's event bus and then dismiss the sheet; pinning
 * instead calls the activity-scoped video state view model. The internal show methods write the
 * given values into the views.
 */
package com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.viewmodels.CallVideoStateVM
import net.mirivio.protobuf.call.RtcParticipant
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseDialogFragment
import unnamed.BottomSheetViewModelFactory
import unnamed.BottomSheetViewModelFactoryImpl
import unnamed.ChangeObserver
import unnamed.ConversationUtils
import unnamed.AppComponent
import unnamed.DropFromStageEvent
import unnamed.HangUpParticipantEvent
import unnamed.IndexedObserver
import unnamed.CallStateObserver
import unnamed.RtcParticipantItem
import unnamed.PinObserver
import unnamed.SheetObserver
import unnamed.ToggleScreenShareRequest
import unnamed.ToggleVideoEvent
import unnamed.ParticipantData
import unnamed.UserAvatarDrawableFactory
import unnamed.createBinder

class RtcParticipantBottomSheet : BaseDialogFragment() {
    /**
     * Read at first use; a missing argument fails requireNotNull with an IllegalArgumentException,
     * and an argument of another type fails the cast with a ClassCastException.
     */
    private val rtcParticipant by lazy {
        requireNotNull(ConversationUtils.getSerializableArgument(this, "participant") as RtcParticipant?) { "Participant must be defined" }
    }
    /**
     * An absent argument reads as false, so the sheet then treats the user as unable to moderate.
     */
    private val isModerated by lazy {
        ConversationUtils.getBooleanArgumentOrFalse(this, "canUserModerate")
    }
    private val isEvent: Boolean
            by lazy { ConversationUtils.getBooleanArgumentOrFalse(this, "isEventConversation") }

    /**
     * The lambda runs only when the view model is first created, and it casts to the
     * implementation that onAttach assigns; touched before onAttach, viewModelFactory throws
     * UninitializedPropertyAccessException.
     */
    private val bottomSheetViewModel by viewModels<RtcParticipantBottomSheetViewModel> {
        val factory = viewModelFactory as BottomSheetViewModelFactoryImpl
        BottomSheetViewModelFactory(
            rtcParticipant,
            isModerated, factory.provider.get()
        )
    }

    private val binder = createBinder(this)

    private val avatar: ImageView by binder.c(R.id.avatar)
    val userName: TextView by binder.c(R.id.name)
    private val location: TextView by binder.c(R.id.location)

    private val toggleScreenShareIcon: ImageView by binder.c(R.id.toggle_screen_share_icon)
    private val toggleScreenShare: TextView by binder.c(R.id.toggle_screen_share)

    private val toggleWhiteBoardIcon: ImageView by binder.c(R.id.toggle_white_board_icon)
    private val toggleWhiteBoard: TextView by binder.c(R.id.toggle_white_board)

    private val toggleMuteIcon: ImageView by binder.c(R.id.toggle_mute_icon)
    private val toggleMute: TextView by binder.c(R.id.toggle_mute)
    private val toggleVideoIcon: ImageView by binder.c(R.id.toggle_video_icon)
    private val toggleVideo: TextView by binder.c(R.id.toggle_video)
    private val hangUpOrRemoveFromStage: TextView by binder.c(R.id.hangup)
    private val hangUpOrRemoveFromStageIcon: ImageView by binder.c(R.id.hangup_icon)
    private val pinVideo: TextView by binder.c(R.id.pin_video)
    private val pinVideoIcon: ImageView by binder.c(R.id.pin_video_icon)

    /**
     * Each of these four is assigned in onAttach; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var avatarDrawableFactory: UserAvatarDrawableFactory
    lateinit var videoStateViewModelFactory: CallVideoStateVM.ViewModelFactory
    lateinit var appResources: AppResources
    lateinit var viewModelFactory: BottomSheetViewModelFactory.Factory
    /**
     * Scoped to the activity, so the pin state set here outlives the sheet and is shared with the
     * activity's other fragments.
     */
    private val videoStateViewModel by activityViewModels<CallVideoStateVM>() { videoStateViewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val applicationContext = context.applicationContext
        // Any application class other than CircuitApplication fails here with a message naming the
        // expected type and the actual one.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                        ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        // The cast throws ClassCastException if the component is not an AppComponent.
        val component = application.appComponent as AppComponent

        avatarDrawableFactory = UserAvatarDrawableFactory()

        // Providers are created on first use and cached in the component
        var videoStateProvider = component.callVideoStateVmProvider
        // A later attach, by this sheet or another sheet on the same component, finds the field
        // already set and wraps the same provider instance.
        if (videoStateProvider == null) {
            videoStateProvider = AppComponent.ProviderSwitch(component.self, 68)
            component.callVideoStateVmProvider = videoStateProvider
        }
        // This factory is what the videoStateViewModel delegate's lambda returns.
        videoStateViewModelFactory = CallVideoStateVM.ViewModelFactory(videoStateProvider)

        appResources = component.getResourceWrapper()

        var bottomSheetVmProvider = component.rtcParticipantBottomSheetVmProvider
        if (bottomSheetVmProvider == null) {
            bottomSheetVmProvider = AppComponent.ProviderSwitch(component.self, 69)
            component.rtcParticipantBottomSheetVmProvider = bottomSheetVmProvider
        }
        // This assignment is what lets the cast in the bottomSheetViewModel delegate succeed.
        viewModelFactory = BottomSheetViewModelFactoryImpl(bottomSheetVmProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container is used only for layout parameters.
        return inflater.inflate(R.layout.rtc_participant_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so a re-created
        // view subscribes afresh rather than adding to the previous view's observers.
        bottomSheetViewModel.displayName.observe(viewLifecycleOwner, SheetObserver(this))
        bottomSheetViewModel.location.observe(viewLifecycleOwner, PinObserver(this))
        bottomSheetViewModel.avatarData.observe(viewLifecycleOwner, CallStateObserver(this))

        bottomSheetViewModel.muted.observe(viewLifecycleOwner, IndexedObserver(0, this))
        bottomSheetViewModel.allowActionsState.observe(
            viewLifecycleOwner,
            ChangeObserver(0, this)
        )


        //Video Actions

        bottomSheetViewModel.mediaVideo.observe(viewLifecycleOwner, IndexedObserver(1, this))
        bottomSheetViewModel.pinVideoSupported.observe(
            viewLifecycleOwner,
            ChangeObserver(1, this)
        )
        bottomSheetViewModel.pinRemoteVideo.observe(viewLifecycleOwner, IndexedObserver(2, this))

        // The pin controls start disabled, and in this class only showPinSupported(true) enables
        // them.
        pinVideoIcon.isEnabled = false
        pinVideo.isEnabled = false

        // hangUpOrDropFromStage checks this same condition, so the label and the action always
        // match; otherwise the layout's own hang-up text and icon stay.
        if (rtcParticipant.isSessionGuest && isEvent) {
            hangUpOrRemoveFromStage.text = context?.getText(R.string.res_RaiseHandRemoveFromStage)
            hangUpOrRemoveFromStageIcon.setImageResource(R.drawable.ic_remove_from_stage)
        }

        // Each action's text and icon call the same handler, and the pairs below follow this
        // pattern.
        hangUpOrRemoveFromStage.setOnClickListener { hangUpOrDropFromStage() }
        hangUpOrRemoveFromStageIcon.setOnClickListener { hangUpOrDropFromStage() }

        toggleMute.setOnClickListener { muteParticipant() }
        toggleMuteIcon.setOnClickListener { muteParticipant() }

        toggleVideo.setOnClickListener { toggleVideoClick() }
        toggleVideoIcon.setOnClickListener { toggleVideoClick() }

        userName.setOnClickListener {
            openProfile()
        }

        avatar.setOnClickListener {
            openProfile()
        }

        toggleScreenShare.setOnClickListener { toggleScreenShareClick() }
        toggleScreenShareIcon.setOnClickListener { toggleScreenShareClick() }

        toggleWhiteBoard.setOnClickListener { toggleWhiteBoardClick() }
        toggleWhiteBoardIcon.setOnClickListener { toggleWhiteBoardClick() }

        pinVideo.setOnClickListener {
            togglePinVideo()
        }

        pinVideoIcon.setOnClickListener {
            togglePinVideo()
        }
    }


    private fun hangUpOrDropFromStage() {
        // The event carries the view model's current participant, while the log line uses the
        // userId from the argument.
        if (rtcParticipant.isSessionGuest&&isEvent) {
            AppLogger.userAction(TAG, "Drop from stage user: " + rtcParticipant.userId)
            bottomSheetViewModel.getEventBus().post(DropFromStageEvent(bottomSheetViewModel.getCurrentParticipant()))
        } else {
            AppLogger.userAction(TAG, "Hang up user: " + rtcParticipant.userId)
            bottomSheetViewModel.getEventBus().post(HangUpParticipantEvent(bottomSheetViewModel.getCurrentParticipant()))
        }
        // The sheet closes after either event is posted.
        this.dismiss()

    }

    private fun openProfile() {
        AppLogger.userAction(TAG, "View participant profile: ${rtcParticipant.userId}")
        // If the fragment has no context, nothing happens and the sheet stays open.
        context?.also {
            bottomSheetViewModel.let { viewModel ->
                var hasOpenedProfile = false
                // The check uses the view model's current participant, not the argument.
                val participant = viewModel.getCurrentParticipant()
                // Session guests, CMP participants and phone participants have no profile to open
                if (!participant.isSessionGuest && !participant.isCMP && participant.phoneNumber.isNullOrEmpty()) {
                    ConversationUtils.startUserProfile(
                        it,
                        participant.userId
                    )
                    hasOpenedProfile = true
                }
                // The sheet closes only when a profile was opened; for a participant with a phone
                // number, for example, the tap does nothing and the sheet stays open.
                if (hasOpenedProfile) {
                    this.dismiss()
                }
            }
        }
    }

    private fun muteParticipant() {
        AppLogger.userAction(TAG, "Mute participant: ${rtcParticipant.userId}")
        // The same event is posted whether the label reads Mute or Unmute, so the sheet itself
        // never picks the direction.
        bottomSheetViewModel.getEventBus().post(
            RtcParticipantItem(bottomSheetViewModel.getCurrentParticipant())
        )
        this.dismiss()
    }

    private fun togglePinVideo() {
        AppLogger.userAction(TAG, "Toggle pin video")

        // This uses the argument's userId, and a null mediaType counts as no video, so false is
        // passed.
        videoStateViewModel.pinRemoteVideo(
            rtcParticipant.userId,
            rtcParticipant.mediaType?.video == true
        )
        this.dismiss()
    }

    private fun toggleScreenShareClick() {
        AppLogger.userAction(TAG, "Toggle screenshare")
        // Like the other toggles, it posts the current participant and leaves the outcome to the
        // event's receiver.
        bottomSheetViewModel.getEventBus()
            .post(ToggleScreenShareRequest(bottomSheetViewModel.getCurrentParticipant()))
        this.dismiss()
    }

    private fun toggleVideoClick() {
        AppLogger.userAction(TAG, "Video toggled")
        // The same event is posted whatever the video label shows.
        bottomSheetViewModel.getEventBus().post(
            ToggleVideoEvent(
                bottomSheetViewModel.getCurrentParticipant()
            )
        )
        this.dismiss()
    }

    private fun toggleWhiteBoardClick() {
        AppLogger.userAction(TAG, "Toggle whiteboard")
        // The whiteboard toggle posts a ParticipantData event, not a request type of its own.
        bottomSheetViewModel.getEventBus()
            .post(ParticipantData(bottomSheetViewModel.getCurrentParticipant()))
        this.dismiss()
    }

    /** Shows the participant's location; none hides the line. */
    internal fun showLocation(text: String?) {
        // The text is assigned even when null or empty; the line is then only hidden.
        location.text = text
        location.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the participant's initials in their colour, then their picture once it has loaded. */
    internal fun showAvatar(data: AvatarData) {
        // A null colour, or one Color.parseColor rejects with IllegalArgumentException, falls back
        // to gray, so a bad value never throws.
        val color = data.avatarColor?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
            ?: android.graphics.Color.GRAY
        val placeholder = avatarDrawableFactory.createTextDrawable(
            data.initials, color, resources.getDimension(R.dimen.avatar_xxlarge_text_size)
        )
        // With an empty url only the initials are shown; otherwise Glide shows them while the
        // picture loads, then draws the picture cropped to a circle.
        if (data.url.isEmpty()) {
            avatar.setImageDrawable(placeholder)
        } else {
            ConversationUtils.glideWith(this).load(data.url).placeholder(placeholder).circleCrop().into(avatar)
        }
    }

    /** The mute action: Unmute for a muted participant, Mute otherwise; none hides it. */
    internal fun showMuteAction(muted: Boolean?) {
        toggleMute.visibility = if (muted == null) View.GONE else View.VISIBLE
        // The icon copies the text's visibility so the two always appear or hide together.
        toggleMuteIcon.visibility = toggleMute.visibility
        // The label changes only for a known state; when the state is null the row is hidden and
        // its old label stays.
        if (muted != null) toggleMute.setText(if (muted) R.string.res_Unmute else R.string.res_Mute)
    }

    /** The video action: Stop video while the participant's video is on; none hides it. */
    internal fun showVideoAction(videoOn: Boolean?) {
        toggleVideo.visibility = if (videoOn == null) View.GONE else View.VISIBLE
        toggleVideoIcon.visibility = toggleVideo.visibility
        // When the video is off, the label becomes the call_participant_video string.
        if (videoOn != null) toggleVideo.setText(if (videoOn) R.string.res_StopVideo else R.string.call_participant_video)
    }

    /** The pin action: Unpin while the participant's video is pinned. */
    internal fun showPinAction(pinned: Boolean?) {
        // A null leaves the label as it was, and neither visibility nor enabled state changes
        // here.
        if (pinned != null) pinVideo.setText(if (pinned) R.string.res_Unpin else R.string.res_PinVideo)
    }

    /** Hang up, screen share and whiteboard show only while the user may act on the participant. */
    internal fun showActionsAllowed(allowed: Boolean) {
        // GONE rather than INVISIBLE, so hidden rows take no space; the mute, video and pin rows
        // are not touched.
        val visibility = if (allowed) View.VISIBLE else View.GONE
        for (view in listOf(hangUpOrRemoveFromStage, hangUpOrRemoveFromStageIcon, toggleScreenShare,
                toggleScreenShareIcon, toggleWhiteBoard, toggleWhiteBoardIcon)) {
            view.visibility = visibility
        }
    }

    /** The pin controls are enabled only where the call supports pinning the participant's video. */
    internal fun showPinSupported(supported: Boolean) {
        // Text and icon are set together, so either can be tapped exactly when the other can.
        pinVideo.isEnabled = supported
        pinVideoIcon.isEnabled = supported
    }

    companion object {
        /**
         * This is the tag on every log line and user-action record from this sheet.
         */
        private const val TAG = "RtcParticipantBottomSheet"
    }
}
