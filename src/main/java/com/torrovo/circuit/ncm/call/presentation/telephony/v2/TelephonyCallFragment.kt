/*
 * Runs the telephony in-call screen. It wires app-level services and a view-model factory in
 * onAttach, and observes the view model's live data in onViewCreated. It forwards toolbar,
 * bottom-menu, back and hang-up events to that view model. The first setup of the view decides the
 * first call action from the UI call state: join, pull, dial or transfer the call, or close the
 * screen. It then records the established state in the arguments. The view binding is shared by
 * most methods and only exists between onCreateView and onDestroyView, so requireBinding must not
 * be reached outside that window.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.IceConnectionState
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.OSBizCallState
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.fragments.dialogs.TelephonyBottomMenuDialogFragment
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment
import com.torrovo.circuit.ncm.call.ui.CallActionBar
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.AtcCallInfo
import net.mirivio.protobuf.call.Call
import unnamed.SimpleActionBarConfig
import unnamed.ActionNames
import unnamed.AppComponent
import unnamed.TelephonyCallFragmentConsumer
import unnamed.TelephonyCallStateConsumer
import unnamed.CallControlPresenter
import unnamed.CallDurationListener
import unnamed.CallControlsObserver
import unnamed.CallStateListObserver
import unnamed.CallViewsObserver
import unnamed.ErrorMessageObserver
import unnamed.FragmentTelephonyCallBinding
import unnamed.IceConnectionStateObserver
import unnamed.IndexSelectionListener
import unnamed.IntentExtras
import unnamed.AppLogger
import unnamed.DialogRequest
import unnamed.DefaultSchedulerProvider
import unnamed.TelephonyCallStateObserver
import unnamed.TelephonyPageObserver
import unnamed.TelephonyPagerAdapter
import unnamed.Toggleable
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.fadeOutOptional
import unnamed.isTelephonyHolding
import unnamed.runOnMainThread

/**
 * Menu choices from the bottom sheet come back through onIndexSelected as menu item resource ids.
 * Hang-up comes from the call action bar through onHangupRequested.
 */
class TelephonyCallFragment : BaseConversationCallFragment(), IndexSelectionListener, CallActionBar.CallActionsListener {
    /**
     * Lazy because requireActivity throws until the fragment is attached; it is first read in
     * onCreate, after attachment.
     */
    private val backPressDispatcher: OnBackPressedDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    /**
     * Assigned in onAttach and read at the end of onViewCreated; reading it before attachment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var powerManagerService: Toggleable

    /**
     * Must be set before telephonyViewModel is first read, because the factoryProducer lambda
     * reads this field on first access; onAttach sets it.
     */
    lateinit var telephonyViewModelFactory: TelephonyVM.Factory
    internal val pagerAdapter = TelephonyPagerAdapter()
    /**
     * ownerProducer returns this fragment, so the view model is scoped to this fragment and not
     * shared with the activity.
     */
    val telephonyViewModel: TelephonyVM by viewModels(ownerProducer = {this},
                                                      factoryProducer = {telephonyViewModelFactory})

    /**
     * Looked up by id in onViewCreated and may be null, which is why setTransitionVisibility only
     * fades it through a null check.
     */
    private var callToggleButtons: View? = null
    private var binding: FragmentTelephonyCallBinding? = null
    /**
     * Starts as NONE, becomes TELEPHONY_ESTABLISHED_CALL at the end of onViewCreated, and its int
     * value is written to the saved state in onSaveInstanceState.
     */
    private var uiCallState = UiCallState.NONE
    /**
     * Throws IllegalArgumentException before onCreateView has stored a binding or after
     * onDestroyView has cleared it.
     */
    val requireBinding
        get() =
            binding ?: throw IllegalArgumentException("Required value was null.")

    companion object {
        // Opens MainActivity with CALL_ACTION and both flags always present; each caller sets only
        // one flag to true and the other keeps its default of false.
        private fun startMainActivity(fragment: TelephonyCallFragment, newCallRequested: Boolean = false, callTransferRequested: Boolean = false) {
            fragment.requireContext()
                .let { Intent(it, MainActivity::class.java) }
                .let { intent ->
                    intent.action = ActionNames.CALL_ACTION
                    intent.putExtra(IntentExtras.NEW_CALL_ACTION, newCallRequested)
                    intent.putExtra(IntentExtras.TRANSFER_CALL_ACTION, callTransferRequested)
                    fragment.startActivity(intent)
                }
        }
    }

    /**
     * Shared by the system back callback and the toolbar navigation button. If the dial pad button
     * is active, back closes the dial pad through toggleDialPad and the screen stays open;
     * otherwise the call screen is exited.
     */
    private fun handleBackPress(fragment : TelephonyCallFragment) {
        when(fragment.requireBinding.conversationCallToolbar.dialpadButtonActive) {
            true -> fragment.telephonyViewModel.toggleDialPad()
            false -> fragment.exitCallScreen()
        }
    }

    override fun onToolbarItemClicked(id: Int, item: View, isChecked: Boolean) {
        when (id) {
            R.id.btn_menu -> {
                AppLogger.info("TelephonyCallFragment", "Menu selected")
                if (isAdded) {
                    val fm = childFragmentManager
                    // DialogFragment.show commits a transaction, and committing after the state is
                    // saved throws IllegalStateException, so the tap is dropped instead.
                    if (fm.isStateSaved) {
                        return
                    }
                    val d = TelephonyBottomMenuDialogFragment().also {
                        // Setting the listener to this fragment routes the sheet's choices into
                        // onIndexSelected.
                        it.listener = this
                    }
                    d.show(fm, "BOTTOM_MENU_DIALOG_TAG")
                }
            }

            R.id.btn_mute -> {
                AppLogger.info("TelephonyCallFragment", "Toggle mute")
                // Does nothing when there is no current call id; the toggle runs as a coroutine
                // launched through the view model.
                telephonyViewModel.getCurrentCallId()?.let {
                    telephonyViewModel.launch {telephonyViewModel.toggleMute(callId = it)}
                }
            }

            R.id.btn_hold -> {
                AppLogger.info("TelephonyCallFragment", "Toggle hold")

                // The current call's holding flag picks the direction. A held call is retrieved
                // and any other call is held. Either request is passed as a block to
                // updateCallState for the current call id, and nothing happens if there is no
                // current call or call id.
                telephonyViewModel.currentCall?.let { call ->
                    when {
                        call.isTelephonyHolding -> {
                            telephonyViewModel.getCurrentCallId()?.let { callId ->
                                telephonyViewModel.updateCallState(callId = callId) {
                                    telephonyViewModel.retrieveCall(callId = callId)
                                }
                            }
                        }

                        else -> {
                            telephonyViewModel.getCurrentCallId()?.let { callId ->
                                telephonyViewModel.updateCallState(callId = callId) {
                                    telephonyViewModel.holdCall(callId = callId)
                                }
                            }
                        }
                    }
                }
            }

            R.id.btn_dialpad -> {
                AppLogger.info("TelephonyCallFragment", "Toggle dialpad")

                telephonyViewModel.toggleDialPad()
            }

            else -> super.onToolbarItemClicked(id, item, isChecked)
        }
    }

    /**
     * Any earlier end-call job is cancelled before a new one starts, so endCallJob always refers
     * to the latest request. The launched coroutine passes its own scope as endCallCoroutineScope.
     */
    override fun onHangupRequested() {
        AppLogger.info("TelephonyCallFragment", "hang up call")
        telephonyViewModel.getCurrentCallId()?.let { callIds ->
            telephonyViewModel.endCallJob?.cancel()
            AppLogger.debug("TelephonyVM", "endCall: callId: $callIds")
            telephonyViewModel.endCallJob = telephonyViewModel.launch { telephonyViewModel.endCall(callId = callIds, endCallCoroutineScope = this) }
        }
    }

    override fun onIndexSelected(index: Int) {
        when (index) {
            R.id.action_push_call_to_alternative -> {
                AppLogger.info("TelephonyCallFragment", "Push to alternative number")
                // The push target is chosen only by the menu id: Cell for the alternative-number
                // item and Desk for the desk item.
                telephonyViewModel.pushCall(target = AtcCallInfo.Targets.Cell)
            }

            R.id.action_push_call_to_desk -> {
                AppLogger.info("TelephonyCallFragment", "Push to desk")
                telephonyViewModel.pushCall(target = AtcCallInfo.Targets.Desk)
            }

            R.id.action_transfer_call -> {
                AppLogger.info("TelephonyCallFragment", "onClickMenuItem: transfer call")
                // Transfer and new call leave this screen for MainActivity with the matching flag
                // set.
                startMainActivity(fragment = this, callTransferRequested = true)
            }

            R.id.action_merge_call -> {
                AppLogger.info("TelephonyCallFragment", "onClickMenuItem: merge call")
                // Shows the merging prompt by setting dialogState directly to a DialogRequest,
                // then launches the merge.
                telephonyViewModel.dialogState.setValue(DialogRequest(true, R.string.res_Merging))
                telephonyViewModel.launch { telephonyViewModel.mergeCall() }
            }

            R.id.action_swap_call -> {
                AppLogger.info("TelephonyCallFragment", "onClickMenuItem: swap call")
                telephonyViewModel.showProgressDialog(prompt = R.string.res_Swapping)
                // The call manager is put into the swapping state before the swap coroutine
                // starts.
                telephonyViewModel.telephonyCallManager.setCallState(state = OSBizCallState.OSBIZ_CALLS_SWAPPING)
                telephonyViewModel.launch { telephonyViewModel.swapCall() }
            }

            R.id.action_consult_transfer -> {
                AppLogger.info("TelephonyCallFragment", "onClickMenuItem: start consult transfer")
                // Consult transfer pairs the first call in the Active state with the first held
                // call. Each lookup locks on the call manager. Nothing is sent if there is no
                // active call, no held call, or no peer phone number. Example: with call A active
                // and call B held with a peer number, transferCall receives A's id as fromCallId
                // and B's peer number as toCallId.
                val telephonyViewModel = telephonyViewModel
                val callManager = telephonyViewModel.telephonyCallManager
                val activeCall = synchronized(callManager) {
                    callManager.calls
                        .filter { CallStateEnum.fromCall(it.value) == CallStateEnum.Active }
                        .values
                        .firstOrNull()
                }
                activeCall?.callId?.let { transfereeCallId ->
                    val heldCall = synchronized(callManager) {
                        callManager.calls
                            .filter { it.value.isTelephonyHolding }
                            .values
                            .firstOrNull()
                    }
                    heldCall?.peerUser?.phoneNumber?.let { targetParty ->
                        telephonyViewModel.transferCall(
                            fromCallId = transfereeCallId,
                            toCallId = targetParty
                        )
                    }
                }
            }

            R.id.action_make_new_call -> {
                AppLogger.info("TelephonyCallFragment", "onClickMenuItem: make new call")
                startMainActivity(fragment = this, newCallRequested = true)
            }
        }
    }

    override fun resetCallState() = Unit

    /**
     * Does nothing unless the fragment is added. true fades the transition overlay out and the
     * call screen, toggle buttons, action bar and quality indicator in. false reverses this, but
     * the toggle buttons and action bar only partially fade rather than disappear.
     */
    fun setTransitionVisibility(isVisible: Boolean) {
        if (!isAdded) {
            return
        }
        if (isVisible) {
            fadeOutOptional(target = requireBinding.transitionScreenView)
            fadeIn(target = requireBinding.callScreenContainer)
            callToggleButtons?.let { fadeIn(target = it) }
            fadeIn(target = callActionBar)
            fadeIn(target = callQualityIndicator)
        } else {
            fadeIn(target = requireBinding.transitionScreenView)
            fadeOutOptional(target = requireBinding.callScreenContainer)
            callToggleButtons?.let { fadeOut(target = it,
                                             partiallyFade = true) }
            fadeOut(target = callActionBar,
                    partiallyFade = true)
            fadeOutOptional(target = callQualityIndicator)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context must be a CircuitApplication; otherwise a ClassCastException
        // names both the expected and the actual class.
        when(val application = context.applicationContext) {
            is CircuitApplication -> {
                val appComponent = application.appComponent as AppComponent

                schedulerProvider = DefaultSchedulerProvider()
                featureChecker = appComponent.featureChecker()
                callControlSvc = appComponent.provideCallControlSvc()
                callControlPresenter = CallControlPresenter(appComponent.provideCallControlSvc(),
                                                            appComponent.getUserProfileSvc())
                sessionStore = appComponent.sessionStore()
                powerManagerService = appComponent.powerManagerService()
                (appComponent.telephonyVmProvider ?: AppComponent.ProviderSwitch<TelephonyVM>(appComponent.self, 77)
                    .also { appComponent.telephonyVmProvider = it }).also {
                    telephonyViewModelFactory = TelephonyVM.Factory(it)
                }
            }
            else -> throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${application?.javaClass?.canonicalName}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback only handles back
        // while the fragment is at least started and is removed when it is destroyed.
        backPressDispatcher.addCallback(this) {
            handleBackPress(this@TelephonyCallFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding is kept so that requireBinding works until
        // onDestroyView.
        return FragmentTelephonyCallBinding.inflate(inflater)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        AppLogger.debug("TelephonyCallFragment", "onDestroyView")
        super.onDestroyView()
        // Cleared after super so that the fragment keeps no view references once its view is gone.
        binding = null
    }

    override fun onCallChanged(call: Call) {
    }

    override fun onIceConnectionStateChanged(connectionState: IceConnectionState) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the int value of the current UI call state under UI_CALL_STATE.
        outState.putInt(IntentExtras.UI_CALL_STATE, uiCallState.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug("TelephonyCallFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated. TelephonyCallFragmentConsumer
        // is reused with different integer selectors for several streams.
        telephonyViewModel.connectingState.observe(viewLifecycleOwner, IceConnectionStateObserver(this))
        telephonyViewModel.dialogState.observe(viewLifecycleOwner, TelephonyCallStateConsumer(this))
        telephonyViewModel.selectorVisible.observe(viewLifecycleOwner, TelephonyCallFragmentConsumer(2, this))
        telephonyViewModel.establishedTime.observe(viewLifecycleOwner, CallDurationListener(this))
        telephonyViewModel.muteEnabledLive.observe(viewLifecycleOwner, TelephonyCallFragmentConsumer(3, this))
        telephonyViewModel.dialPadButtonLive.observe(viewLifecycleOwner, TelephonyCallFragmentConsumer(4, this))
        telephonyViewModel.canHoldLive.observe(viewLifecycleOwner, TelephonyCallFragmentConsumer(5, this))
        telephonyViewModel.callControls.observe(viewLifecycleOwner, CallControlsObserver(this))
        telephonyViewModel.callViews.observe(viewLifecycleOwner, CallViewsObserver(this))
        telephonyViewModel.allCallViews.observe(viewLifecycleOwner, CallStateListObserver(telephonyViewModel, this))
        telephonyViewModel.activeCallSlot.observe(viewLifecycleOwner, TelephonyPageObserver(this))
        telephonyViewModel.callAlertState.observe(viewLifecycleOwner, TelephonyCallStateObserver(this))
        telephonyViewModel.errorMessage.observe(viewLifecycleOwner, ErrorMessageObserver(this))
        telephonyViewModel.thresholdExceeded.observe(viewLifecycleOwner, TelephonyCallFragmentConsumer(0, this))
        telephonyViewModel.pullCallFailed.observe(viewLifecycleOwner, TelephonyCallFragmentConsumer(1, this))
        callToggleButtons = view.findViewById(R.id.conversation_call_toggle_buttons)
        mToolbarStyle = SimpleActionBarConfig()
        requireBinding.conversationCallToolbar.setToolbarItemClickListener(toolbarItemClickListener)
        // Defaults to false when there are no arguments or the key is missing.
        val isSharing = arguments?.getBoolean(IntentExtras.IS_SHARING_REQUEST, false) ?: false

        val state = getUiCallState()
        // This read requires arguments to be set, unlike the reads around it, which fall back to
        // false or an empty string.
        val isNewCallAction = arguments!!.getBoolean(IntentExtras.IS_NEW_CALL_ACTION, false)
        val callId = arguments?.getString(IntentExtras.CALL_ID) ?: ""
        val dialToNumber = arguments?.getString(IntentExtras.DIAL_TO_NUMBER) ?: ""
        val dialToName = arguments?.getString(IntentExtras.DIAL_TO_NAME) ?: ""
        AppLogger.debug("TelephonyVM", "handleCallState: $callId, uiCallState: $state")
        // Branches on the enum's ordinal, so reordering UiCallState changes which branch runs.
        // Ordinals 2 and 8 join the call. Ordinals 3 and 9 join only for a new-call action.
        // Ordinal 5 pulls a call, 7 dials, 10 transfers, and any other value closes the screen.
        when (state.ordinal) {
            2, 8 -> telephonyViewModel.joinCall(callId, isSharing)

            3, 9 -> {
                if (isNewCallAction) {
                    telephonyViewModel.joinCall(callId, isSharing)
                } else {
                    telephonyViewModel.finishCallScreen()
                }
            }

            5 -> {
                val callManager = telephonyViewModel.telephonyCallManager
                // Runs only when the call manager has a selected call id. ATC remote calls also
                // set awaitingDeskphoneCall before the pull is launched, and a missing call counts
                // as not remote.
                callManager.getSelectedCallId()?.let { remoteCallId ->
                    val call = synchronized(callManager) { callManager.callsById[remoteCallId] }
                    val isAtcRemote = call?.isAtcRemote ?: false
                    telephonyViewModel.showProgressDialog(prompt = R.string.res_PullingCall)
                    if (isAtcRemote) {
                        telephonyViewModel.awaitingDeskphoneCall = true
                        call?.convId
                        AppLogger.debug("TelephonyVM", "pulling from deskphone: call Id: $remoteCallId")
                    }
                    telephonyViewModel.launch { telephonyViewModel.pullRemoteCallBody(remoteCallId) }
                }
            }

            7 -> {
                // Both branches show the same initiating prompt; osBizCtiEnabled only selects
                // between the OSBiz and the regular dial path.
                if (telephonyViewModel.osBizCtiEnabled) {
                    telephonyViewModel.showProgressDialog(prompt = R.string.res_InitiatingCall)
                    telephonyViewModel.launch { telephonyViewModel.makeOSBizCall(dialToNumber, dialToName) }
                } else {
                    telephonyViewModel.showProgressDialog(prompt = R.string.res_InitiatingCall)
                    telephonyViewModel.launch { telephonyViewModel.makeRegularCall(dialToNumber, dialToName) }
                }
            }

            10 -> {
                val currentCallId = telephonyViewModel.getCurrentCallId()
                // Transfers the current call to the dialed number, or closes the screen when there
                // is no current call.
                if (currentCallId != null) {
                    telephonyViewModel.transferCall(
                        fromCallId = currentCallId,
                        toCallId = dialToNumber
                    )
                } else {
                    telephonyViewModel.finishCallScreen()
                }
            }

            else -> telephonyViewModel.finishCallScreen()
        }

        // After the first action, the arguments carry the established state and a cleared new-call
        // flag in place of the original request.
        uiCallState = UiCallState.TELEPHONY_ESTABLISHED_CALL

        arguments?.let { arguments ->
            arguments.putInt(IntentExtras.UI_CALL_STATE, uiCallState.value)
            arguments.putBoolean(IntentExtras.IS_NEW_CALL_ACTION, false)
        }
        requireBinding.swipeCallViewPager.adapter = pagerAdapter
        requireBinding.viewpagerIndicatorDots.setupWithViewPager(requireBinding.swipeCallViewPager, true)

        callActionBar = view.findViewById(R.id.conversation_call_actions_toolbar)
        callActionBar.setOnCallActionsListener(this)
        // Selecting a page selects the call at the pager's current item, so page order must match
        // the view model's call order.
        requireBinding.swipeCallViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                telephonyViewModel.selectCall(requireBinding.swipeCallViewPager.currentItem)
            }
        })
        runOnMainThread(activity, powerManagerService.isEnabled())
        styleToolbar(mToolbarStyle)
        // The toolbar's navigation button uses the same dial-pad-or-exit handling as the system
        // back button.
        toolbar.setNavigationOnClickListener {
            AppLogger.info("TelephonyCallFragment", "Back button press")
            handleBackPress(this)
        }
    }
}
