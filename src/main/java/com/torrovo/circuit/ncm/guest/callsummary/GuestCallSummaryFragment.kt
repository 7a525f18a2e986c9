/*
 * Shows the summary of an ended guest call: a header, a participant list, a learn-more button and
 * a rejoin button. Dependencies are resolved in onAttach, which comes before onCreate registers
 * the back callback and before any view model is read. onCreateView builds both bindings by hand,
 * and onViewCreated wires clicks, the adapter and three observers on GuestCallSummaryVM. The
 * rejoinInProgress flag is kept in step with the button by setRejoinState and survives recreation
 * through the saved-state bundle. Back press and the toolbar home item both leave through
 * backToCircuit.
 */
package com.torrovo.circuit.ncm.guest.callsummary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.restarthelper.BlRestartHelperImpl
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.device.network.state.NetworkState
import net.mirivio.protobuf.rtc.CurtainState
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppModeTracker
import unnamed.BaseActivity
import unnamed.BaseExtensionFragment
import unnamed.BlRestartHelper
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.IntentExtras
import unnamed.FragmentConferenceEndedBinding
import unnamed.GuestCallSummaryHeaderBinding
import unnamed.GuestCallSummaryObserver
import unnamed.GuestCallSummaryUpdater
import unnamed.GuestDataStore
import unnamed.GuestParticipantAdapter
import unnamed.RejoinButtonBinding
import unnamed.RejoinButtonObserver
import unnamed.ShareContactViewModel

/**
 * Shows call summary page (participant list).
 */
class GuestCallSummaryFragment : BaseExtensionFragment(), View.OnClickListener {
    lateinit var guestCallSummaryVMFactory: GuestCallSummaryVM.ViewModelFactory
    lateinit var guestRouteVMFactory: ShareContactViewModel.ViewModelFactory

    /**
     * Scoped to this fragment, and its factory lambda runs on first access, so it must not be read
     * before onAttach has set the factory.
     */
    val callSummaryViewModel: GuestCallSummaryVM by viewModels { guestCallSummaryVMFactory }

    /**
     * The host activity uses the same class as an activity-scoped view model, so both refer to the
     * same instance and its events.
     */
    val routeViewModel: ShareContactViewModel by activityViewModels { guestRouteVMFactory }

    private val backPressDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    /**
     * Lazy, so it is first built in onViewCreated, after onCreateView has set headerBinding;
     * reading it earlier throws.
     */
    val participantAdapter: GuestParticipantAdapter by lazy {
        GuestParticipantAdapter().apply {
            setHeaderView(headerBinding.root)
        }
    }

    private var _headerBinding: GuestCallSummaryHeaderBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has assigned the header binding.
     */
    val headerBinding get() = requireNotNull(_headerBinding)

    private var _binding: FragmentConferenceEndedBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window requireNotNull
     * throws.
     */
    val binding get() = requireNotNull(_binding)

    lateinit var statsReporter: GuestDataStore
    private lateinit var blRestartHelper: BlRestartHelper
    private lateinit var appModeTracker: AppModeTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dagger
        val appContext = context.applicationContext
        val application = appContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + appContext?.javaClass?.canonicalName
            )
        val appComponent = application.appComponent as AppComponent
        statsReporter = appComponent.getGuestDataStore()
        blRestartHelper = appComponent.getRestartHelper()
        // The provider is cached on the component, so it is created and stored only on the first
        // attach, and later attaches reuse it.
        var guestCallSummaryVMProvider = appComponent.guestCallSummaryVmProvider
        if (guestCallSummaryVMProvider == null) {
            guestCallSummaryVMProvider = AppComponent.ProviderSwitch(appComponent.self, 72)
            appComponent.guestCallSummaryVmProvider = guestCallSummaryVMProvider
        }
        guestCallSummaryVMFactory = GuestCallSummaryVM.ViewModelFactory(guestCallSummaryVMProvider)
        guestRouteVMFactory = appComponent.getGuestRouteVMFactory()
        appModeTracker = appComponent.getClock()
    }

    /**
     * True while a rejoin request is running; it blocks repeated rejoin clicks and is saved in
     * onSaveInstanceState.
     */
    private var rejoinInProgress = false
    var curtainState: CurtainState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * To allow user to go back to default Circuit mode
         */
        backPressDispatcher.addCallback(this) {
            // The toast appears only in guest mode, but backToCircuit runs either way.
            if (appModeTracker.isGuest) {
                Toast.makeText(
                    requireContext(), R.string.res_RestartApplication,
                    Toast.LENGTH_SHORT
                ).show()
            }
            callSummaryViewModel.backToCircuit(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.info(TAG, "onDestroyView")
        // Clearing the binding releases the views; any binding access after this throws until the
        // next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.info(TAG, "onViewCreated")
        binding.learnMoreButton.apply {
            isVisible = true
            setOnClickListener(this@GuestCallSummaryFragment)
        }

        // Both buttons route to onClick, which branches on the view id.
        binding.rejoinButton.btnRejoin.setOnClickListener(this@GuestCallSummaryFragment)
        binding.participantsList.apply {
            layoutManager = LinearLayoutManager(this@GuestCallSummaryFragment.context)
            adapter = participantAdapter
        }

        // Needed for onOptionsItemSelected to receive the toolbar's home item.
        setHasOptionsMenu(true)

        // Restores the spinner and the flag after recreation; this runs after onCreateView, so the
        // binding exists for setRejoinState. A missing key defaults to false.
        if(savedInstanceState != null) {
            val rejoinState = savedInstanceState.getBoolean(REJOIN_STATUS_KEY, false)
            setRejoinState(rejoinState)
        }

        // Observing with viewLifecycleOwner removes these observers with the view, so re-running
        // onViewCreated does not stack duplicates.
        callSummaryViewModel.callSummary.observe(
            viewLifecycleOwner,
            GuestCallSummaryUpdater(this)
        )
        callSummaryViewModel.networkConnected.observe(
            viewLifecycleOwner,
            RejoinButtonObserver(this@GuestCallSummaryFragment)
        )
        callSummaryViewModel.events.observe(
            viewLifecycleOwner,
            GuestCallSummaryObserver(this@GuestCallSummaryFragment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent because the adapter places this view as the list header, not
        // this fragment's layout.
        val headerView = inflater.inflate(R.layout.guest_call_summary_header, null, false)
        val duration = headerView.findViewById<TextView>(R.id.duration)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.duration))
        val participantCount = headerView.findViewById<TextView>(R.id.participant_count)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.participant_count))
        val time = headerView.findViewById<TextView>(R.id.time)
            ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(R.id.time))
        _headerBinding = GuestCallSummaryHeaderBinding(headerView as LinearLayout, duration, participantCount, time)

        val contentView = inflater.inflate(R.layout.fragment_conference_ended, container, false)
        val summaryActions = contentView.findViewById<LinearLayout>(R.id.guest_call_summary_actions)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.guest_call_summary_actions))
        val learnMoreButton = contentView.findViewById<Button>(R.id.learn_more_button)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.learn_more_button))
        val participantsList = contentView.findViewById<RecyclerView>(R.id.participants_list)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.participants_list))
        val rejoinView = contentView.findViewById<View>(R.id.rejoin_button)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.rejoin_button))
        val btnRejoin = rejoinView.findViewById<TextView>(R.id.btnRejoin)
            ?: throw NullPointerException("Missing required view with ID: " + rejoinView.resources.getResourceName(R.id.btnRejoin))
        val progressBarRejoin = rejoinView.findViewById<ProgressBar>(R.id.progress_bar_rejoin)
            ?: throw NullPointerException("Missing required view with ID: " + rejoinView.resources.getResourceName(R.id.progress_bar_rejoin))
        val rejoinRoot = rejoinView as FrameLayout
        val rejoinButton = RejoinButtonBinding(rejoinRoot, btnRejoin, progressBarRejoin, rejoinRoot)
        _binding = FragmentConferenceEndedBinding(
            contentView as RelativeLayout,
            summaryActions,
            learnMoreButton,
            participantsList,
            rejoinButton
        )
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onViewCreated bring back the rejoin progress state after recreation.
        outState.putBoolean(REJOIN_STATUS_KEY, rejoinInProgress)
    }


    override fun onStart() {
        super.onStart()
        // Shows the action bar on every start, but only when the host is a BaseActivity.
        val activity = activity
        if (activity is BaseActivity) {
            activity.supportActionBar?.apply {
                show()
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home returns true once handled, or falls back to super if the fragment is detached;
        // every other item returns false so other handlers can take it.
        return if (item.itemId == android.R.id.home) {
            activity?.let { currentActivity ->
                AppLogger.userAction(TAG, "home")
                // postValue sets the value asynchronously; the flag goes to the networkConnected
                // observer, which is RejoinButtonObserver, before the screen is left.
                callSummaryViewModel.networkConnected.postValue(false)

                (blRestartHelper as BlRestartHelperImpl).backToCircuit(currentActivity, null)
                true
            } ?: super.onOptionsItemSelected(item)
        } else {
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.learn_more_button -> {
                val activity = activity ?: return
                ConversationUtils.openUrl(activity, getString(R.string.base_url))
            }
            R.id.btnRejoin -> {
                // The click is ignored while a rejoin is running or while the network state is
                // NONE, so an offline tap does nothing.
                if (!rejoinInProgress &&
                    NetworkState.NONE != (callSummaryViewModel.networkManager as NetworkManagerImpl).getNetworkState()) {
                    with(callSummaryViewModel) {
                        val callId = ConversationUtils.getStringArgumentOrEmpty(this@GuestCallSummaryFragment, IntentExtras.callId)
                        // Set synchronously on the main thread, so GuestCallSummaryObserver sees
                        // the event before the join starts in the background.
                        events.value = GuestCallSummaryVM.CallSummaryEvent.NetworkChanged(true)
                        // The join runs on the background dispatcher and is launched on the view
                        // model, not the fragment.
                        CoroutineUtils.launch(callSummaryViewModel, coroutineDispatchers.background()) {
                            joinGroupCallById(callId)
                        }
                    }
                }
            }
        }
    }

    /**
     * true shows the progress bar and clears the label; false hides it and restores the Rejoin
     * text.
     */
    fun setRejoinState(state: Boolean) {
        binding.rejoinButton.progressBarRejoin.isVisible = state
        rejoinInProgress = state
        binding.rejoinButton.btnRejoin.text = if (state) null else { getString(R.string.res_Rejoin) }
    }

    companion object {
        private const val TAG = "GuestCallSummaryFragment"
        private const val REJOIN_STATUS_KEY = "REJOIN_STATUS_KEY"
        const val defaultCount = 0
    }
}
