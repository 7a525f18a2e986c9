/*
 * Shows the in-call "curtain" screen and routes its controls. Dependencies are pulled from the
 * application's AppComponent in onAttach, and they must be set before the activity-scoped view
 * models are first read, because each lazy delegate calls a lateinit factory. The media toolbar's
 * checkable buttons lead to the curtain view model (ask a question), to the call resources manager
 * (speakerphone) or to a bottom menu dialog built from the CallMenuItem fields. The item
 * visibility flags are kept on those fields and are also pushed into the dialog when one is found
 * under its tag. Observers are registered per view lifecycle in onViewCreated.
 */
package com.torrovo.circuit.ncm.call.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.ui.CallActionBar
import com.torrovo.circuit.ncm.call.ui.mediabar.CurtainCallMediaToolbar
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM
import com.torrovo.circuit.ui.CircleCheckableButton
import unnamed.AppLogger
import unnamed.CallBottomMenuDialogFragment
import unnamed.CallChronometerVM
import unnamed.CallMenuItem
import unnamed.CallResourcesManager
import unnamed.CallTimerCallback
import unnamed.CurtainCheckedObserver
import unnamed.CurtainVisibilityCallback
import unnamed.AppComponent
import unnamed.IndexSelectionListener

class CurtainFragment : Fragment(), CallActionBar.CallActionsListener, IndexSelectionListener {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /* Injected */
    lateinit var callResourcesManager: CallResourcesManager

    lateinit var curtainVMFactory: CurtainVM.ViewModelFactory

    lateinit var callChronometerVMFactory: CallChronometerVM.Factory

    /**
     * Shared with other fragments of the same activity. The factory lambda runs on first access,
     * so reading this before onAttach throws UninitializedPropertyAccessException.
     */
    val curtainVM: CurtainVM by activityViewModels { curtainVMFactory }

    private val callChronometerVM: CallChronometerVM by activityViewModels { callChronometerVMFactory }

    /* Views */
    private var mediaToolbar: CurtainCallMediaToolbar? = null
    var speakerButton: CircleCheckableButton? = null
    var actionBar: CallActionBar? = null
    private var eventText: TextView? = null

    /* Listeners & Observers */
    private val buttonListener: CircleCheckableButton.EventListener =
        object : CircleCheckableButton.EventListener {
            override fun onClick(buttonView: CircleCheckableButton) {
            }

            // Only check changes act here, dispatched on the button's view id. Buttons with any
            // other id are ignored.
            override fun onCheckedChanged(buttonView: CircleCheckableButton, isChecked: Boolean) {
                when (buttonView.id) {
                    R.id.btn_ask -> curtainVM.navigateOnAskQuestionScreen()
                    R.id.btn_speaker -> {
                        callResourcesManager.setSpeakerphoneOn(isChecked)
                    }
                    R.id.btn_menu -> {
                        // The dialog gets all nine items in this order. Setting the fragment as
                        // listener is what routes a picked item back to onIndexSelected.
                        CallBottomMenuDialogFragment.newInstance(
                            arrayOf(
                                dialInItem,
                                stopRecordingItem, startRecordingItem, continueRecordingItem,
                                enableIncomingVideoItem, disableIncomingVideoItem,
                                startScreenSharingItem, stopScreenSharingItem,
                                muteOtherParticipantsItem
                            )
                        ).apply { listener = this@CurtainFragment }.show(
                            childFragmentManager,
                            "BOTTOM_MENU_DIALOG_TAG"
                        )
                    }
                }
            }
        }

    /**
     * Each item is keyed by its action id. onIndexSelected matches the selected index against
     * these same ids.
     */
    private val dialInItem = CallMenuItem(R.id.action_dial_in)
    private val stopRecordingItem = CallMenuItem(R.id.action_stop_recording)
    private val startRecordingItem = CallMenuItem(R.id.action_start_recording)
    private val continueRecordingItem = CallMenuItem(R.id.action_continue_recording)
    private val enableIncomingVideoItem = CallMenuItem(R.id.action_enable_incoming_video)
    private val disableIncomingVideoItem = CallMenuItem(R.id.action_disable_incoming_video, true)
    private val startScreenSharingItem = CallMenuItem(R.id.action_start_screen_sharing, true)
    private val stopScreenSharingItem = CallMenuItem(R.id.action_stop_screen_sharing)
    private val muteOtherParticipantsItem = CallMenuItem(R.id.action_mute_other_participants)

    /**
     * The application must be a CircuitApplication; otherwise a ClassCastException names both the
     * expected class and the actual class. All three lateinit fields are filled here, before any
     * view callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        val appComponent = application.appComponent as AppComponent
        callResourcesManager = appComponent.getCallResourcesManager()
        // The chronometer VM provider is created on first use and cached in the component
        var chronometerVMProvider = appComponent.callChronometerVMProvider
        // Only the first attach in the process creates the provider. Later attaches reuse the one
        // stored in the component, so every chronometer factory shares it.
        if (chronometerVMProvider == null) {
            chronometerVMProvider = AppComponent.ProviderSwitch(appComponent.self, 78)
            appComponent.callChronometerVMProvider = chronometerVMProvider
        }
        callChronometerVMFactory = CallChronometerVM.Factory(chronometerVMProvider)
        curtainVMFactory = appComponent.curtainViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.info(javaClass.simpleName, "onCreateView()")
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // findViewById yields null for an id missing from the layout, which is why the view fields
        // are nullable and used with ?.
        return inflater.inflate(R.layout.fragment_curtain, container, false).also {
            mediaToolbar =
                it.findViewById(R.id.fragment_curtain_media_toolbar)
            actionBar = it.findViewById(R.id.conversation_call_actions_toolbar)
            eventText = it.findViewById(R.id.fragment_curtain_event_tv)

            speakerButton = it.findViewById(R.id.btn_speaker)
        }
    }

    override fun onDestroyView() {
        AppLogger.info(javaClass.simpleName, "onDestroyView")
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Re-applies the current remote-video state each time the fragment starts. If the LiveData
        // has no value yet, the items keep their previous flags.
        curtainVM.isRemoteVideoEnabled.value?.let { updateRemoteVideoMenuItemsVisibility(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(javaClass.simpleName, "onViewCreated")

        super.onViewCreated(view, savedInstanceState)
        actionBar?.setOnCallActionsListener(this)
        mediaToolbar?.setToolbarItemClickListener(buttonListener)

        // Recording and screen-share items start hidden on every view creation, including a
        // recreation where a restored dialog may already be attached.
        hideRecordingItems()
        hideScreenShareMenuItems()

        // With no arguments or a false flag, the event text keeps whatever the layout provides.
        arguments?.getBoolean("IS_PAUSED", false)?.let { isPaused ->
            if (isPaused) eventText?.text = getString(R.string.res_GuestCurtainPaused)
        }

        // Register observers
        callChronometerVM.elapsedTime.observe(viewLifecycleOwner, CallTimerCallback(this))
        initSpeakerObserver()
        curtainVM.isRemoteVideoEnabled.observe(viewLifecycleOwner, CurtainVisibilityCallback(this))
    }

    override fun onHangupRequested() {
        AppLogger.userAction(javaClass.simpleName, "hang up call")
        curtainVM.onHangUp()
    }

    /**
     * Updates the flags for dialogs created later, then hides the same items in a dialog that is
     * already showing. The type check skips any other fragment that happens to hold the tag.
     */
    private fun hideRecordingItems() {
        AppLogger.info(javaClass.simpleName, "hideRecordingItems()")
        stopRecordingItem.visible = false
        continueRecordingItem.visible = false
        startRecordingItem.visible = false
        getBottomMenuDialog()?.apply {
            if (this is CallBottomMenuDialogFragment) this.hideRecordingItems()
        }
    }

    private fun initSpeakerObserver() {
        AppLogger.info(javaClass.simpleName, "initSpeakerObserver()")
        callResourcesManager.speakerTracker.getEnabledLiveData().observe(
            viewLifecycleOwner,
            CurtainCheckedObserver(this)
        )
    }

    private fun hideScreenShareMenuItems() {
        AppLogger.info(javaClass.simpleName, "hideScreenShareMenuItems()")
        startScreenSharingItem.visible = false
        stopScreenSharingItem.visible = false
        getBottomMenuDialog()?.apply {
            if (this is CallBottomMenuDialogFragment) this.hideScreenSharingItems()
        }
    }

    /**
     * Both the enable and disable actions call the same toggle, so the view model decides the
     * direction. Any other index is ignored.
     */
    override fun onIndexSelected(index: Int) {
        when (index) {
            R.id.action_enable_incoming_video, R.id.action_disable_incoming_video ->
                curtainVM.toggleRemoteVideo()
        }
    }

    /**
     * Example: true hides "enable incoming video" and shows "disable incoming video"; false does
     * the reverse. An open dialog gets the same value.
     */
    fun updateRemoteVideoMenuItemsVisibility(isRemoteVideoEnabled: Boolean) {
        AppLogger.info(
            javaClass.simpleName,
            "updateRemoteVideoMenuItemsVisibility(): isRemoteVideoEnabled = $isRemoteVideoEnabled"
        )
        enableIncomingVideoItem.visible = !isRemoteVideoEnabled
        disableIncomingVideoItem.visible = isRemoteVideoEnabled
        getBottomMenuDialog()?.apply {
            if (this is CallBottomMenuDialogFragment) this.updateIncomingVideoVisibility(
                isRemoteVideoEnabled, true
            )
        }
    }

    /**
     * The isAdded check matters because childFragmentManager throws IllegalStateException when the
     * fragment is not attached to a host.
     */
    fun getBottomMenuDialog():
            Fragment? = if (isAdded) childFragmentManager.findFragmentByTag("BOTTOM_MENU_DIALOG_TAG") else null
}
