/*
 * Shows an incoming call routing settings screen whose routing option opens a
 * RoutingOptionsDialog. onAttach gets a presenter and a view model factory from the app component,
 * and the presenter attaches to this view in onResume and detaches in onDestroy. Through this
 * view's methods the presenter sets the routing summary and the option flags that the fragment
 * keeps. Clicking the routing preference launches work on the view model, and each value its
 * subject then emits opens the dialog with the flags cached at that moment. A separate
 * bizCtiEnabled flag chooses the header text.
 */
package com.torrovo.circuit.ncm.settings.routing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.preference.Preference

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames

import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseCircuitActivity
import unnamed.VoicemailModule
import com.torrovo.circuit.ncm.settings.routing.viewmodel.onCallRoutingPreferenceClick
import kotlinx.coroutines.launch
import unnamed.RoutingSettingsView
import unnamed.CtiSettingsViewModel
import unnamed.IRoutingSettingsPresenter
import unnamed.PreferenceFragmentBase
import unnamed.RoutingOptionsDialog

class IncomingCallRoutingSettingsFragment : PreferenceFragmentBase(), RoutingSettingsView {

    private lateinit var presenter: IRoutingSettingsPresenter

    /**
     * These flags start false and change only through updateCallControls; the dialog reads them
     * when it is built.
     */
    private var isDeskphoneEnabled = false
    private var isCircuitClientEnabled = false
    private var isBusySignalEnabled = false
    private var isVoicemailEnabled = false
    private var isAlternativeNumberEnabled = false
    /**
     * Holds DEFAULT.title until updateCallControls or a subject emission replaces it.
     */
    private var selectedRoutingOption = RoutingOptionsNames.DEFAULT.title

    /**
     * The viewModels delegate reads this factory only on first access to callRoutingViewModel, so
     * onAttach must assign it before onViewCreated runs.
     */
    lateinit var incomingCallRoutingViewModelFactory: CtiSettingsViewModel.ViewModelFactory

    private val callRoutingViewModel: CtiSettingsViewModel by viewModels {
        incomingCallRoutingViewModelFactory
    }

    fun getViewModel() = callRoutingViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Fails fast with the expected and actual class names if the application object is not a
        // CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is " +
                    "${applicationContext?.javaClass?.canonicalName}"
            )
        val component = (application.appComponent as AppComponent).self
        with(AppComponent.VoicemailHolder(component, VoicemailModule())) {
            presenter = voicemailPresenter
            // The provider is created on first use and cached in the holder
            var provider = voicemailPresenterProvider
            if (provider == null) {
                provider = AppComponent.VoicemailHolder.VoicemailProvider<CtiSettingsViewModel>(component, this, 0)
                voicemailPresenterProvider = provider
            }
            // The factory wraps the cached provider, so every factory built from this holder uses
            // the same provider.
            incomingCallRoutingViewModelFactory =
                CtiSettingsViewModel.ViewModelFactory(provider)
        }
    }

    companion object{
        private const val TAG = "IncomingCallRoutingSettingsFragment"
        private const val ROUTING_DIALOG_TAG = "ROUTING_DIALOG_TAG"
    }

   override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preferences load here, not in onCreatePreferences, and must exist before
        // onViewCreated and showRoutingOptionName look them up.
        addPreferencesFromResource(R.xml.incoming_call_routing_settings)
    }

    /**
     * Sets up the hosting activity's action bar with the screen title
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val currentActivity = activity
        // Like onAttach, this throws a ClassCastException naming both classes if the host activity
        // is not a BaseCircuitActivity.
        with(
            currentActivity as? BaseCircuitActivity
                ?: throw ClassCastException(
                    "Expected value type ${BaseCircuitActivity::class.java.canonicalName}. Actual is " +
                        "${currentActivity?.javaClass?.canonicalName}"
                )
        ) {
            applyActionBarStyle(BackActionBarConfig(this, R.string.res_IncomingCallRouting))
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A dialog shown before the fragment was recreated can still be registered under
        // ROUTING_DIALOG_TAG. Its listener is pointed at the current presenter so its choices
        // still reach it.
        presenter.attachView(this, false)
        (activity?.supportFragmentManager?.findFragmentByTag(
            ROUTING_DIALOG_TAG) as? RoutingOptionsDialog)?.listener = presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG,"onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        
        // Each emission opens a new dialog, and a null value falls back to DEFAULT.title. Showing
        // is skipped once state is saved, because committing a dialog transaction after
        // onSaveInstanceState throws IllegalStateException.
        getViewModel().subject.observe(viewLifecycleOwner){
            selectedRoutingOption = it ?: RoutingOptionsNames.DEFAULT.title
            fragmentManager?.also { fManager ->
                if (!fManager.isStateSaved) {
                    // The flags come from the most recent updateCallControls call, so with none
                    // received every option is passed as false.
                    RoutingOptionsDialog.newInstance {
                        deskphoneEnabled = isDeskphoneEnabled
                        circuitClientEnabled = isCircuitClientEnabled
                        busySignalEnabled = isBusySignalEnabled
                        voicemailEnabled = isVoicemailEnabled
                        alternativeNumberEnabled = isAlternativeNumberEnabled
                        selectedRouting = selectedRoutingOption
                    }.also { dialog ->
                        dialog.listener = presenter
                        dialog.show(fManager, ROUTING_DIALOG_TAG)
                    }
                }
            }
        }

        // A null value leaves the header unchanged. True selects the OSBiz summary text and false
        // the standard one.
        getViewModel().bizCtiEnabled.observe(viewLifecycleOwner){ isEnabled ->
            isEnabled?.also {
                // The !! throws if the preferences XML loaded in onCreate has no preference with
                // this key.
                val header: Preference = findPreference("incoming_call_routing_header")!!
                header.summary = if (it)
                    resources.getString(R.string.res_IncomingCallRoutingOptionText_OSBiz)
                else
                    resources.getString(R.string.res_IncomingCallRoutingOptionText)
            }
        }
    }

    /**
     * Each call sets the summary and replaces the click listener, so repeated calls leave exactly
     * one listener.
     */
    override fun showRoutingOptionName(summary: String) {
        val forwardIncomingCallToPref: Preference = findPreference("send_incoming_call_to")!!
        forwardIncomingCallToPref.also {
            it.summary = summary
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Returning true marks the click as handled. The dialog does not open here; it
                // opens only when the view model's subject emits.
                getViewModel().let { it.launch { it.onCallRoutingPreferenceClick() } }
                true
            }
        }
    }

    /**
     * Only stores the values; an open dialog keeps the flags it was built with, and only the next
     * subject emission uses these.
     */
    override fun updateCallControls(
        isDeskphoneEnabled: Boolean,
        isCircuitClientEnabled: Boolean,
        isBusySignalEnabled: Boolean,
        isVoicemailEnabled: Boolean,
        isAlternativeNumberEnabled: Boolean,
        selectedRoutingOption: String
    ) {
        this.isDeskphoneEnabled = isDeskphoneEnabled
        this.isCircuitClientEnabled = isCircuitClientEnabled
        this.isBusySignalEnabled = isBusySignalEnabled
        this.isVoicemailEnabled = isVoicemailEnabled
        this.isAlternativeNumberEnabled = isAlternativeNumberEnabled
        this.selectedRoutingOption = selectedRoutingOption
    }

    override fun showErrorToast(messageRes: Int) {
        // With no context, for example after detach, no toast is shown.
        context?.also {
            Toast.makeText(it,resources.getString(messageRes) ,Toast.LENGTH_LONG).show()
        }
    }
}
