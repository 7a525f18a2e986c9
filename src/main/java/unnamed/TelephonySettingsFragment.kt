/*
 * Shows a telephony settings preference screen and acts as the view for a presenter. onAttach
 * builds the presenter from the application's component. onResume attaches this fragment and
 * reconnects any restored forwarding dialog, and onPause detaches it, so presenter updates reach
 * the rows only while the screen is resumed. Rows are delegated properties looked up by key
 * through a shared registry, which onDestroyView resets, and clicks on shown rows go back to the
 * presenter.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.telephony.presentation.TelephonySettingsPresenter

/**
 * Preference screen whose rows all start hidden; each row is shown only when the presenter pushes
 * a value through one of the TelephonySettingsView methods.
 */
class TelephonySettingsFragment : PreferenceFragmentBase(), TelephonySettingsView {

    /**
     * Assigned in onAttach; because it is lateinit, reading it before then throws. The OsBiz
     * listener reads it through the fragment at click time, so it always sees the latest
     * assignment.
     */
    lateinit var presenter: CallForwardingPresenter3

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.telephony_settings)
    }


    /**
     *
     * Preferences
     *
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every bound row is hidden here, so only the show methods below decide which rows appear.
        callHeader.isVisible = false
        callerId.isVisible = false
        circuitNumber.isVisible = false
        privateWorkNumber.isVisible = false
        alternativeNumber.isVisible = false
        incomingCallRouting.isVisible = false
        busySettings.isVisible = false
        callForwarding.isVisible = false
        callForwardingOsBiz.isVisible = false
    }

    /**
     *
     * Activity Callbacks
     *
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement the router, because it is passed to the presenter as its
        // callbacks; any other host fails fast.
        if (context !is TelephonySettingsRouter) {
            throw ClassCastException("Hist context doesn't implement TelephonySettingsContract.Router.")
        }


        val callbacks = context
        val app = context.getApplicationContext()
        // The application must be CircuitApplication to supply the component. Otherwise the
        // message names the expected class and the actual one, or null.
        if (app !is CircuitApplication) {
            val builder = TextHelper.newBuilderString("Expected value type ")
            TextHelper.appendClassName(CircuitApplication::class.java, builder, ". Actual is ")
            throw ClassCastException(builder.append(app?.javaClass?.canonicalName).toString())
        }
        // The presenter receives the router, five services taken from the component's self object,
        // schedulers, a dispatcher holder, resources and an event bus wrapper.
        val appComponent: AppComponent = app.appComponent
        val self = appComponent.self
        presenter = TelephonySettingsPresenter(
            callbacks,
            UserServices(
                self.getUserProfileSvc(),
                self.getUserSession(),
                self.getMobileCstaService(),
                self.getMobileTelephonySettingsService(),
                self.getVoicemailSvc()
            ),
            DefaultSchedulerProvider(),
            DispatcherHolder(),
            self.getResourceWrapper(),
            self.getEventBusWrapper()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released with the fragment rather than with its view, so it survives
        // view recreation.
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets every delegate registered in preferenceBinder once the view is gone, before a
        // recreated view reads the rows again.
        preferenceBinder.resetAll()
    }

    override fun onPause() {
        // Detached before super.onPause, so no presenter update reaches the view while it leaves
        // the foreground; onResume attaches it again.
        presenter.detachView()
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        val activity = activity
        // The host activity must be BaseExtensionActivity for the action bar styling. Otherwise a
        // ClassCastException names both types.
        if (activity !is BaseExtensionActivity) {
            val builder = TextHelper.newBuilderString("Expected value type ")
            TextHelper.appendClassName(BaseExtensionActivity::class.java, builder, ". Actual is ")
            throw ClassCastException(builder.append(activity?.javaClass?.canonicalName).toString())
        }

        activity.applyActionBarStyle(BackActionBarConfig(activity, R.string.res_TelephonyFlag))

        // Attaching here and detaching in onPause limits row updates to the resumed period.
        presenter.attachView(this)
        // After recreation a restored dialog is rebuilt without its listener field. It is found by
        // the tag used in showCallForwardingDialog and pointed at the current presenter.
        val dialogFragment =
            childFragmentManager.findFragmentByTag("CallForwardingSettingDialogFragment")
        if (dialogFragment is CallForwardDialogFragment) {
            dialogFragment.listener = presenter
        }
    }


    /**
     *
     * MVP View
     *
     */

    private val preferenceBinder = PreferenceRegistry(PreferenceFinder(this))

    /**
     * Each row is a delegate resolved by its preference key through preferenceBinder.
     */
    private val callHeader: Preference by preferenceBinder.preference("incoming_call_header")

    private val callerId: Preference by preferenceBinder.preference("caller_id")

    private val circuitNumber: Preference by preferenceBinder.preference("circuit_number")

    private val privateWorkNumber: Preference by preferenceBinder.preference("private_work_number")

    private val alternativeNumber: Preference by preferenceBinder.preference("alternative_number")

    private val incomingCallRouting: Preference by preferenceBinder.preference("incoming_call_routing")

    private val busySettings: Preference by preferenceBinder.preference("busy_settings")

    private val callForwarding: Preference by preferenceBinder.preference("call_forwarding")

    /**
     * Only this row is a SwitchPreference, because its checked state decides what
     * CallForwardingOsBizListener does on a click.
     */
    private val callForwardingOsBiz: SwitchPreference by preferenceBinder.preference("call_forwarding_osbiz")

    override fun showErrorToast(errorMsg: String?) {
        // Uses requireContext, so a call while detached throws IllegalStateException.
        Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showCallerId(callerId: String?) {
        this.callerId.summary = callerId
        this.callerId.isVisible = true
    }

    override fun showCircuitNumber(circuitNumber: String?, isWorkNumber: Boolean) {
        // Only the work case retitles the row. For example, showCircuitNumber("123", false) sets
        // just the summary, and a title set by an earlier true call stays.
        if (isWorkNumber) {
            this.circuitNumber.title = getString(R.string.res_WorkNumber)
        }
        this.circuitNumber.summary = circuitNumber
        this.circuitNumber.isVisible = true
    }

    override fun updateCallHeader(isOsBizCtiEnabled: Boolean, isAtc: Boolean) {
        // OsBiz CTI takes precedence, hiding the header even when isAtc is true. When both are
        // false nothing changes, so the header keeps its prior state, which starts hidden.
        if (isOsBizCtiEnabled) {
            callHeader.isVisible = false
        } else if (isAtc) {
            // If the fragment is detached, context is null and the summary becomes null.
            callHeader.summary = context?.getString(R.string.res_IncomingCallsHeader)
            callHeader.isVisible = true
        }
    }

    override fun showIncomingCallRouting(routingType: String?) {
        incomingCallRouting.summary = routingType
        // Each show call replaces the click listener. Returning true marks the click as handled.
        incomingCallRouting.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { presenter.onIncomingCallRoutingClicked(); true }
        incomingCallRouting.isVisible = true
    }

    override fun showCallForwarding(forwardingNumber: String?) {
        callForwarding.summary = forwardingNumber
        callForwarding.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { presenter.onCallForwardingClicked(); true }
        callForwarding.isVisible = true
    }

    override fun showPrivateWorkNumber(privateWorkNumber: String?) {
        this.privateWorkNumber.summary = privateWorkNumber
        this.privateWorkNumber.isVisible = true
    }

    override fun showAlternativeNumber(alternativeNumber: String) {
        this.alternativeNumber.summary = alternativeNumber
        this.alternativeNumber.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { presenter.onAlternativeNumberClicked(); true }
        this.alternativeNumber.isVisible = true
    }

    override fun showOsBizCallForwarding(forwardingNumber: String?) {
        callForwardingOsBiz.summary = forwardingNumber
        callForwardingOsBiz.onPreferenceClickListener =
            CallForwardingOsBizListener(callForwardingOsBiz, this, forwardingNumber)
        callForwardingOsBiz.isVisible = true
    }

    override fun showBusySettings(busyRoutingType: String?) {
        busySettings.summary = busyRoutingType
        busySettings.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { presenter.onBusyHandlingClicked(); true }
        busySettings.isVisible = true
    }

    override fun setOsBizCallForwardingChecked(checked: Boolean) {
        // Changes only the checked state; the visibility and listener set by
        // showOsBizCallForwarding stay as they are.
        callForwardingOsBiz.setChecked(checked)
    }

    override fun showCallForwardingDialog(listener: PositionSelectionListener) {
        // Returns early once detached, because childFragmentManager needs a host.
        if (!isAdded) {
            return
        }

        val fm = childFragmentManager
        // Once state is saved, show would throw, so the dialog is skipped and this request is
        // dropped, not queued.
        if (!fm.isStateSaved) {
            val dialogFragment = CallForwardDialogFragment()

            dialogFragment.listener = listener
            // onResume looks up this same tag to reconnect a restored dialog to the presenter.
            dialogFragment.show(fm, "CallForwardingSettingDialogFragment")
        }
    }

    override fun hideCallRoutingAndBusyHandling() {
        // Only hides the rows; their summaries and click listeners remain for a later show call.
        incomingCallRouting.isVisible = false
        busySettings.isVisible = false
    }

    internal class CallForwardingOsBizListener(
        private val switchPreference: SwitchPreference,
        private val fragment: TelephonySettingsFragment,
        msg: String?
    ) :
        Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            // The switch has already toggled when this runs. Checked starts the forwarding flow,
            // and unchecked turns forwarding off.
            if (switchPreference.isChecked) {
                fragment.presenter.onCallForwardingClicked()
            } else {
                fragment.presenter.onCallForwardingTurnedOff()
            }

            return true
        }
    }
}
