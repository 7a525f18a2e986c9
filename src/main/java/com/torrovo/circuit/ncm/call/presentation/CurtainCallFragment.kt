/*
 * Runs a call screen inside CurtainActivity on top of GuestCallFragment. It inflates the
 * conversation-call layout, builds its dependencies by hand from the application's AppComponent,
 * and shows or hides media-toolbar buttons from LiveData on the activity-scoped CurtainVM.
 * onViewCreated must run super, then initDaggerComponent, and only then touch curtainVM, because
 * the view-model factory is assigned during wiring and the lazy delegate reads it on first access.
 * Clicks on the ask button and on the incoming-video menu items are handled here, and all other
 * ids go to the parent.
 */
package com.torrovo.circuit.ncm.call.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.viewmodels.CallVideoStateVM
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainActivity
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainVM
import unnamed.AcceptInvitationToStageEvent
import unnamed.ActionBarStyle
import unnamed.ActivityHolder
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.CallControlPresenter
import unnamed.CallPermissions
import unnamed.DialInStateHolder
import unnamed.CallDelegateModule
import unnamed.WhiteboardViewsHolder
import unnamed.QuestionBottomSheetDialog
import unnamed.UserProfileRepositoryImpl
import unnamed.isAllPermissionsGranted
import unnamed.hasAudioPermission
import unnamed.CollectionUtils
import unnamed.DefaultSchedulerProvider

public class CurtainCallFragment : GuestCallFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_conversation_call, container, false)
        setHasOptionsMenu(false)
        return view
    }

    override fun onDestroyView() {

        AppLogger.debug(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {

                // Either condition is enough, so a user who grants audio but refuses another
                // requested permission still accepts the stage invitation; refusing audio as well
                // sends them to the app settings screen instead.
                if (isAllPermissionsGranted(permissions, grantResults) || hasAudioPermission(requireActivity())) {
                    eventBus.post(AcceptInvitationToStageEvent())
                } else {
                    CollectionUtils.openAppSettings(requireActivity())
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        AppLogger.debug(TAG, "updateCallToolbars()")
        updateVideoControls()
    }

    var bottomSheetDialog: QuestionBottomSheetDialog? = null

    private fun showBottomSheet(
        questionId: String?,
    ) {
        // Each call replaces the stored reference, so onDetach can dismiss only the most recently
        // shown dialog.
        bottomSheetDialog = QuestionBottomSheetDialog(requireContext()).apply {
            onDismiss = { }
            show()
        }
    }

    private companion object {
        private const val TAG: String = "CurtainCallFragment"
        private const val PERMISSION_REQUEST_CODE: Int = 0
    }

    /**
     * The view model is scoped to the activity, so every fragment in the same CurtainActivity
     * shares one CurtainVM instance. The factory is read only on first access, so reading
     * curtainVM before curtainVMFactory is set throws UninitializedPropertyAccessException.
     */
    val curtainVM: CurtainVM by activityViewModels { curtainVMFactory }

    /**
     * Assigned only in initDaggerComponent, and only when the host is a CurtainActivity; on any
     * other host it stays unset.
     */
    lateinit var curtainVMFactory: CurtainVM.ViewModelFactory

    override fun onDetach() {
        super.onDetach()
        // Closing the dialog here keeps it from outliving the fragment's attachment to its
        // activity.
        bottomSheetDialog?.dismiss()
        subscriptions.clear()
    }

    override fun onIndexSelected(menuResId: Int) {
        when (menuResId) {
            // Both menu ids lead to one toggle, so CurtainVM alone decides whether remote video
            // ends up on or off.
            R.id.action_disable_incoming_video, R.id.action_enable_incoming_video -> curtainVM.toggleRemoteVideo()
            else -> super.onIndexSelected(menuResId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        AppLogger.debug(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        initDaggerComponent()

        mediaToolbar.setAskButtonVisible(true)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated. updateCallState runs after they are
        // registered.
        curtainVM.apply {
            openQuestion.observe(viewLifecycleOwner, Observer { showBottomSheet(it) })

            cameraVisible.observe(viewLifecycleOwner, Observer {
                mediaToolbar.setCameraButtonVisible(
                    it
                )
            })

            moreButtonVisible.observe(viewLifecycleOwner, Observer { popUpVisibility(it) })


            muted.observe(viewLifecycleOwner, Observer { muteVisibility(it) })

            updateCallState()
        }
    }

    private fun initDaggerComponent() {
        // A detached fragment fails here with IllegalStateException carrying this message, before
        // any field is assigned.
        val activity = requireNotNull(activity) { "initDaggerComponent: the activity must be not null" }
        if (activity is CurtainActivity) {
            val applicationContext = activity.applicationContext
            // The safe cast yields null for any other application class, which is then turned into
            // a ClassCastException naming both the expected and the actual class.
            val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
            // Throws ClassCastException if the application component is not an AppComponent.
            val component = (application.appComponent as AppComponent).self
            val activityHolder = ActivityHolder(activity)
            // This call component supplies the call-delegate, participants-factory and
            // whiteboard-controls fields assigned below.
            val participantsComponent = AppComponent.CallComponent(
                component,
                CallDelegateModule(recordingIndicator),
                WhiteboardViewsHolder(this, whiteboardView),
                activityHolder
            )
            schedulerProvider = DefaultSchedulerProvider()
            eventBus = component.provideEventBus().eventBus

            callControlSvc = component.provideCallControlSvc()

            callControlPresenter = CallControlPresenter(component.provideCallControlSvc(), component.getUserProfileSvc())

            recordingController = participantsComponent.callDelegate()

            userProfileService = component.getUserProfileSvc()

            whiteboardService = AppComponent.getWhiteboardService(component)

            dialInStateHolder = DialInStateHolder(component.getCallVideoManager(), component.getDialInDialogStateManager())

            // The provider is cached on the shared component: the first fragment creates and
            // stores it, and later fragments reuse the stored one.
            var callVideoStateVMProvider = component.callVideoStateVmProvider
            if (callVideoStateVMProvider == null) {
                callVideoStateVMProvider = AppComponent.ProviderSwitch(component.self, 68)
                component.callVideoStateVmProvider = callVideoStateVMProvider
            }
            callVideoStateVmFactory = CallVideoStateVM.ViewModelFactory(callVideoStateVMProvider)

            callParticipantsVmFactory = participantsComponent.callParticipantsFactory()

            callPermissions = CallPermissions(component.getJsEngineManager(), component.getUserSession())

            whiteboardControls = participantsComponent.whiteboardControls()

            userProfileService = component.getUserProfileSvc()
            curtainVMFactory = component.curtainVmBuilder()
        } else {
            AppLogger.warn(TAG, "initDaggerComponent: interface mismatch")
        }
    }

    fun isLocalVideoEnabled(): Boolean = mediaState.isLocalVideoActive

    /**
     * A LiveData value of null counts as false here, so the camera branch applies only once
     * cameraVisible has emitted true and the device supports a camera.
     */
    override fun canUseCameraControls(): Boolean =
        super.canUseCameraControls() || (curtainVM.cameraVisible.value == true && isCameraSupported())

    /**
     * Left empty, so this fragment applies no action bar style.
     */
    override fun applyActionBarStyle(actionBarStyle: ActionBarStyle) { }


    private fun popUpVisibility(isPopUpVisible: Boolean) {
        mediaToolbar.setOverflowButtonVisible(isPopUpVisible)
    }

    private fun muteVisibility(isMuted: Boolean) {
        mediaToolbar.setMuteButtonVisible(isMuted)
    }

    private fun askClicked() {

        AppLogger.info(TAG, "Ask question")
        val vm = curtainVM
        AppLogger.debug("CurtainVM", "navigateOnAskQuestionScreen()")
        // Writes null as the new value, so every active observer of navigateToAskQuestion receives
        // the change.
        vm.navigateToAskQuestion.value = null
    }

    override fun onToolbarItemClicked(menuId: Int, v: View, isChecked: Boolean) {
        when (menuId) {
            R.id.btn_ask -> askClicked()
            else -> super.onToolbarItemClicked(menuId, v, isChecked)
        }
    }

    interface StateProvider {
        fun isEnabled(): Boolean
    }
}
