/*
 * Shows the guest waiting room screen and forwards lifecycle events to a presenter, which reports
 * back through the WaitingRoomView callbacks that switch between waiting text, spinner and error
 * views. onAttach must run first: it takes services from the application component, builds the
 * presenter from the fragment arguments and sets the lateinit fields that later methods use. The
 * view binding exists only between onCreateView and onDestroyView, while the presenter lives until
 * onDetach disposes it. A retry button re-posts the guest contact, and openCallScreen hands off to
 * the active call service and a call or curtain activity.
 */
package com.torrovo.circuit.ncm.call.presentation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl
import com.torrovo.circuit.ncm.call.ActiveCallService
import com.torrovo.circuit.service.ApplicationManager
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.CurtainState
import unnamed.ActionNames
import unnamed.AppLogger
import unnamed.AppModeTracker
import unnamed.AppResources
import unnamed.BaseActivity
import unnamed.BaseExtensionFragment
import unnamed.BlRestartHelper
import unnamed.WaitingRoomView
import unnamed.ConversationUtils
import unnamed.ExternalAppLauncher
import unnamed.GuestDataStore
import unnamed.IntentExtras
import unnamed.ManagedLifecycle
import unnamed.ShareContactViewModel
import unnamed.SignInBinding
import unnamed.WaitingRoomBinding
import unnamed.WaitingRoomClickListener
import unnamed.WaitingRoomPresenter

class WaitingRoomFragment : BaseExtensionFragment(), WaitingRoomView {

    companion object {
        const val DEFAULT_VALUE = 0
        fun newInstance(message: String, conversationId: String, regionId: String?): WaitingRoomFragment =
            WaitingRoomFragment().apply {

                // The keys here are the ones onAttach and conversationIdArg read back; regionId
                // may be stored as null.
                arguments = bundleOf(
                    "response_message" to message,
                    "conversation_id" to conversationId,
                    IntentExtras.regionId to regionId
                )
                AppLogger.info("WaitingRoomFragment", "newInstance: convId: $conversationId")
            }
    }

    private var binding: WaitingRoomBinding? = null
    private val requireBinding: WaitingRoomBinding
        get() = requireNotNull(binding)
    /**
     * Falls back to an empty string when the argument is absent, so callers never see null.
     */
    private val conversationIdArg: String
        get() = requireArguments().getString("conversation_id") ?: ""

    private lateinit var presenter: ManagedLifecycle
    private lateinit var guestUserDataStore: GuestDataStore
    private lateinit var appResources: AppResources
    private lateinit var applicationManager: ApplicationManager
    private lateinit var blRestartHelper: BlRestartHelper
    private lateinit var guestRouteVMFactory: ShareContactViewModel.ViewModelFactory
    private lateinit var appModeTracker: AppModeTracker

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; the factory
     * lambda runs on first access, which must come after onAttach has set guestRouteVMFactory.
     */
    val guestRouteVM: ShareContactViewModel by activityViewModels { guestRouteVMFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val applicationContext = context.applicationContext
        // The application object must be CircuitApplication; any other type fails attachment with
        // a ClassCastException naming the actual class.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        val c = application.appComponent.self

        // The presenter gets the stored response message, or an empty string when it is missing,
        // plus the conversation and region arguments and this fragment as its view.
        presenter = WaitingRoomPresenter(
            requireArguments().getString("response_message") ?: "",
            conversationIdArg,
            requireArguments().getString(IntentExtras.regionId),
            this,
            c.getEventBusWrapper(),
            c.getCallControlSvc(),
            c.getGuestRegistrationSvc(),
            c.getCircuitCallConversationManager(),
            c.getCallManager(),
            c.getResourceWrapper()
        )
        guestUserDataStore = c.getGuestDataStore()
        appResources = c.getResourceWrapper()
        applicationManager = c.getApplicationManager()
        blRestartHelper = c.getRestartHelper()
        guestRouteVMFactory = c.getGuestRouteVMFactory()
        appModeTracker = c.getClock()

        // Runs after every dependency is assigned, and onResume later checks the helper's job to
        // decide whether to stay on screen.
        blRestartHelper.restartBlToGuestIfNeeded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and not attached; the returned root is attached by the fragment
        // framework.
        val signInFrame = inflater.inflate(R.layout.fragment_waiting_room, null, false)

        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.include
        val include = signInFrame.findViewById<View>(R.id.include)
        if (include != null) {
            val includeBinding = SignInBinding.bind(include)
            missingId = R.id.toolbar
            val toolbar = signInFrame.findViewById<Toolbar>(R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.toolbarTitle
                val toolbarTitle = signInFrame.findViewById<TextView>(R.id.toolbarTitle)
                if (toolbarTitle != null) {
                    missingId = R.id.waitingRoomErrorContainer
                    val errorContainer = signInFrame.findViewById<Group>(R.id.waitingRoomErrorContainer)
                    if (errorContainer != null) {
                        missingId = R.id.waitingRoomErrorTxt
                        val errorTxt = signInFrame.findViewById<TextView>(R.id.waitingRoomErrorTxt)
                        if (errorTxt != null) {
                            missingId = R.id.waitingRoomLoadingSpinner
                            val loadingSpinner = signInFrame.findViewById<ProgressBar>(R.id.waitingRoomLoadingSpinner)
                            if (loadingSpinner != null) {
                                missingId = R.id.waitingRoomWaitingTxt
                                val waitingTxt = signInFrame.findViewById<TextView>(R.id.waitingRoomWaitingTxt)
                                if (waitingTxt != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // view must be one.
                                    binding = WaitingRoomBinding(
                                        signInFrame as ConstraintLayout,
                                        includeBinding,
                                        toolbar,
                                        toolbarTitle,
                                        errorContainer,
                                        errorTxt,
                                        loadingSpinner,
                                        waitingTxt
                                    )
                                    return requireBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = signInFrame.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        AppLogger.info("WaitingRoomFragment", "onDestroyView")
        super.onDestroyView()
        // After this, requireBinding throws, so presenter callbacks must not touch views until a
        // new view is created.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The presenter outlives the view and is released only here, matching its creation in
        // onAttach.
        presenter.dispose()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is started on every resume, even when the activity is then finished.
        presenter.start()
        // The cast requires the helper to be BlRestartHelperImpl. A null job counts as not active
        // because of the != true check. Staying requires guest mode and no running restart job;
        // otherwise the activity closes.
        if (appModeTracker.isGuest && (blRestartHelper as BlRestartHelperImpl).job?.isActive != true)
            presenter.resume()
        else requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("WaitingRoomFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // The host must be BaseActivity; any other host throws below.
        if (activity is BaseActivity) {
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            requireBinding.toolbar.setNavigationOnClickListener(WaitingRoomClickListener(this))
            requireBinding.toolbar.setNavigationIcon(R.drawable.icon_arrow_back_gray)

            requireBinding.include.btnSignIn.setOnClickListener { view1 ->
                AppLogger.userAction("WaitingRoomFragment", "Retry sign in")
                // Retrying is ignored when arguments are gone, the application manager is not
                // running, or the fragment is detached.
                if (arguments != null && applicationManager.isRunning && isAdded) {
                    showLoadingState(true)
                    val activity = activity
                    // An ExternalAppLauncher host only gets dismissAll; any other host re-posts
                    // the stored guest name and profile image to the shared view model.
                    if (activity is ExternalAppLauncher) {
                        (activity as ExternalAppLauncher).dismissAll()
                    } else {
                        val firstName = guestUserDataStore.firstName
                        val lastName = guestUserDataStore.lastName
                        // The stored image string is parsed as a Uri before it is posted.
                        val profileImageUri = Uri.parse(guestUserDataStore.uri)
                        guestRouteVM.postContact(firstName, lastName, profileImageUri)
                    }
                }
            }
            requireBinding.include.btnSignIn.text = getString(R.string.res_Retry)

            // Dimension values are read as floats and truncated to whole pixels; the horizontal
            // padding uses the larger m_32 value.
            val padding = appResources.getFloat(R.dimen.m_12).toInt()
            val paddingH = appResources.getFloat(R.dimen.m_32).toInt()
            requireBinding.include.btnSignIn.setPadding(paddingH, padding, paddingH, padding)

            requireBinding.include.btnSignIn.isEnabled = true
            setHasOptionsMenu(true)
        } else {
            throw ClassCastException(
                "Expected value type ${BaseActivity::class.java.canonicalName}. Actual is ${activity?.javaClass?.canonicalName}"
            )
        }
    }

    /**
     * Each of the three view-state callbacks resets the retry button and leaves exactly one of
     * error, spinner or waiting text visible.
     */
    override fun showWaitingText() {
        showLoadingState(false)
        requireBinding.waitingRoomErrorContainer.visibility = View.GONE
        requireBinding.waitingRoomWaitingTxt.visibility = View.VISIBLE
        requireBinding.waitingRoomLoadingSpinner.visibility = View.GONE
    }

    override fun showLoadingSpinner() {
        showLoadingState(false)
        requireBinding.waitingRoomErrorContainer.visibility = View.GONE
        requireBinding.waitingRoomLoadingSpinner.visibility = View.VISIBLE
        requireBinding.waitingRoomWaitingTxt.visibility = View.GONE
    }

    override fun onError(errorMessage: String) {
        showLoadingState(false)
        requireBinding.waitingRoomErrorContainer.visibility = View.VISIBLE
        requireBinding.waitingRoomLoadingSpinner.visibility = View.GONE
        requireBinding.waitingRoomWaitingTxt.visibility = View.GONE
        // The message is rendered as HTML, so markup in it is formatted rather than shown
        // literally.
        requireBinding.waitingRoomErrorTxt.text = Html.fromHtml(errorMessage)
    }

    override fun clearResponseMessage() {
        // The stored message becomes empty, so a presenter rebuilt in a later onAttach starts
        // without it.
        requireArguments().putString("response_message", "")
    }

    /**
     * The suppression covers the deprecated onBackPressed call below.
     */
    @Suppress("DEPRECATION")
    /** The toolbar's back arrow: leaves the waiting room as the back key does. */
    fun onButtonClicked() = requireActivity().onBackPressed()

    fun showLoadingState(loading: Boolean) {
        // Callbacks that arrive after detachment are dropped here, because getString and the
        // binding need an attached fragment.
        if (!isAdded) {
            return
        }
        // While loading, the button text is blanked and its progress bar shown; otherwise the
        // Retry label returns and the progress bar is hidden.
        if (loading) {
            requireBinding.include.btnSignIn.text = ""
            requireBinding.include.prbarSignInLoading.setVisibility(View.VISIBLE)
        } else {
            requireBinding.include.btnSignIn.text = getString(R.string.res_Retry)
            requireBinding.include.prbarSignInLoading.setVisibility(View.GONE)
        }
    }

    override fun openCallScreen(call: Call, state: CurtainState?) {
        // Nothing happens without a host activity or once the fragment is no longer added.
        val activity = activity ?: return
        if (isAdded) {
            // LARGE conversations start the service with the large-events join action and open the
            // curtain screen with the given curtain state; all other types use the plain guest
            // join action and the guest call screen.
            if (call.convType == Call.ConversationType.LARGE) {
                AppLogger.info("WaitingRoomFragment", "Open curtain screen")
                ActiveCallService.Launcher.start(
                    activity,
                    call.convId,
                    ActionNames.CALL_JOINING_AS_GUEST_TO_LARGE_EVENTS_ACTION,
                    false
                )
                // The curtain activity gets the fragment's conversation id argument, while the
                // service above gets the call's own convId.
                ConversationUtils.startCurtainActivity(
                    activity,
                    conversationIdArg,
                    call.convTitle,
                    state
                )
            } else {
                AppLogger.info("WaitingRoomFragment", "Active call is in-progress. Open call screen")
                ActiveCallService.Launcher.start(
                    activity,
                    call.convId,
                    ActionNames.CALL_JOINING_AS_GUEST_ACTION,
                    false
                )
                ConversationUtils.startGuestCall(activity, conversationIdArg)
            }
        }
    }
}
