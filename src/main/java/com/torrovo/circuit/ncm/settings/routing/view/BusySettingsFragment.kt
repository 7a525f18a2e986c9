/*
 * A preference screen for busy-call handling that serves as the RoutingSettingsView of a
 * presenter. onAttach builds the presenter and the view model factory from the application's
 * component, so it must run before onCreate or any view model access, because both fields are
 * lateinit. onCreate loads the preference XML and attaches the fragment to the presenter, and
 * onDestroy detaches it. The presenter pushes state through updateCallControls, which is cached in
 * fields, and through showRoutingOptionName, which sets the summary and click handler. A click
 * runs the view model's busy handler, and every option emitted by its mutableState opens a
 * RoutingOptionsDialog built from the cached fields.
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
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseCircuitActivity
import unnamed.RoutingSettingsView
import unnamed.IRoutingSettingsPresenter
import unnamed.PreferenceFragmentBase
import unnamed.RoutingOptionsDialog
import unnamed.BusySettingsViewModel
import unnamed.VoicemailModule
import com.torrovo.circuit.ncm.settings.routing.viewmodel.onBusyPreferenceClick
import kotlinx.coroutines.launch

class BusySettingsFragment : PreferenceFragmentBase(), RoutingSettingsView {
    /**
     * Left empty because preferences are added in onCreate instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    /**
     * These flags mirror the last updateCallControls call and stay false until the presenter calls
     * it, so an earlier dialog shows every option disabled.
     */
    private var deskPhoneSelected = false
    private var circuitClientSelected = false
    private var busyHandlingSelected = false
    private var voicemailSelected = false
    private var alternativeNumberSelected = false
    private var selectedRoutingOption: String =
        com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames.DEFAULT.title
    private lateinit var presenter: IRoutingSettingsPresenter
    private lateinit var busySettingsViewModelFactory: BusySettingsViewModel.ViewModelFactory
    /**
     * The view model is created lazily on first access, and by then onAttach must have assigned
     * the factory.
     */
    private val busySettingsViewModel: BusySettingsViewModel by viewModels { busySettingsViewModelFactory }

    override fun showRoutingOptionName(summary: String) {
        // The !! throws if busy_settings lacks this key or if this runs before
        // addPreferencesFromResource.
        val preference = findPreference<Preference>("send_incoming_call_to")!!
        preference.apply {
            this.summary = summary
            // The listener is replaced on each call, and returning true marks the click as
            // consumed.
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                busySettingsViewModel.launch { busySettingsViewModel.onBusyPreferenceClick() }
                true
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + applicationContext?.javaClass?.canonicalName,
            )
        val appComponent = application.appComponent as AppComponent
        val appLocator = appComponent.self
        // A new holder is constructed on each attach; the provider is created only when the holder
        // has none, and is then stored back.
        val holder = AppComponent.VoicemailHolder(appLocator, VoicemailModule())
        presenter = holder.voicemailPresenter
        // Create the view model provider once and keep it in the holder
        var viewModelProvider = holder.voicemailSettingsProvider
        if (viewModelProvider == null) {
            viewModelProvider =
                AppComponent.VoicemailHolder.VoicemailProvider<BusySettingsViewModel>(appLocator, holder, 1)
            holder.voicemailSettingsProvider = viewModelProvider
        }
        busySettingsViewModelFactory =
            BusySettingsViewModel.ViewModelFactory(viewModelProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.busy_settings)
        presenter.apply {
            attachView(this@BusySettingsFragment, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val hostActivity = activity
        // The host must be a BaseCircuitActivity so that the action bar can show a back button and
        // the busy-handling title.
        val circuitActivity = hostActivity as? BaseCircuitActivity
            ?: throw ClassCastException(
                "Expected value type " + BaseCircuitActivity::class.java.canonicalName +
                    ". Actual is " + hostActivity?.javaClass?.canonicalName,
            )
        circuitActivity.applyActionBarStyle(
            BackActionBarConfig(
                circuitActivity,
                R.string.res_BusyHandling,
            ),
        )
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        )
    }

    override fun onDestroy() {
        // Detaches before super, mirroring the attach done in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        AppLogger.info("BusySettingsFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("BusySettingsFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // A null emission falls back to the DEFAULT title. The dialog is shown only when a
        // fragment manager exists and its state is not saved, because showing it after
        // onSaveInstanceState would throw IllegalStateException.
        val showRoutingDialog: (String?) -> Unit = { option ->
            selectedRoutingOption = option ?: com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames.DEFAULT.title
            fragmentManager?.let {
                if (!it.isStateSaved) {
                    // The dialog gets a snapshot of the cached flags taken at emission time.
                    RoutingOptionsDialog.newInstance {
                        deskphoneEnabled = this@BusySettingsFragment.deskPhoneSelected
                        circuitClientEnabled = this@BusySettingsFragment.circuitClientSelected
                        busySignalEnabled = this@BusySettingsFragment.busyHandlingSelected
                        voicemailEnabled = this@BusySettingsFragment.voicemailSelected
                        alternativeNumberEnabled = this@BusySettingsFragment.alternativeNumberSelected
                        selectedRouting = this@BusySettingsFragment.selectedRoutingOption
                    }.apply {
                        listener = presenter
                        show(it, "routing_options_dialog")
                    }
                }
            }
        }

        (fragmentManager?.findFragmentByTag("routing_options_dialog") as? RoutingOptionsDialog)?.listener = presenter

        // Before this point, any dialog already present under the tag gets the current presenter
        // as its listener. Observing with viewLifecycleOwner stops delivery after onDestroyView.
        busySettingsViewModel.mutableState.observe(
            viewLifecycleOwner,
            showRoutingDialog,
        )
    }

    override fun updateCallControls(
        deskPhoneEnabled: Boolean,
        circuitClientEnabled: Boolean,
        busySignalEnabled: Boolean,
        voicemailEnabled: Boolean,
        alternativeNumberEnabled: Boolean,
        selectedRoutingOption: String,
    ) {
        // Only caches the values without redrawing anything; they are read when the dialog is next
        // opened.
        this.busyHandlingSelected = busySignalEnabled
        this.alternativeNumberSelected = alternativeNumberEnabled
        this.deskPhoneSelected = deskPhoneEnabled
        this.circuitClientSelected = circuitClientEnabled
        this.voicemailSelected = voicemailEnabled
        this.selectedRoutingOption = selectedRoutingOption
    }

    override fun showErrorToast(messageResId: Int) {
        // The null check skips the toast when the fragment is detached, where accessing resources
        // would throw.
        context?.let {
            Toast.makeText(context, resources.getString(messageResId), Toast.LENGTH_LONG).show()
        }
    }
}
