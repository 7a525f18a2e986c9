/*
 * Builds the log settings screen in code, with a switch that starts or stops the log foreground
 * service, switches for libjingle and debug logging that are persisted in the session store, and a
 * dump-logs entry. All dependencies come from the application's component in onAttach, so every
 * later step relies on onAttach having run first. The dump entry ties the dump helper to the view
 * model through a callback. The view model's state is observed for the lifetime of the view and
 * shown by a result handler.
 */
package com.torrovo.circuit.ncm.settings.log

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.log.DumpLogsViewModel
import com.torrovo.circuit.common.util.log.LogForegroundService
import androidx.appcompat.app.AlertDialog
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseCircuitActivity
import unnamed.DumpLogsHelper
import unnamed.DumpLogsResultHandler
import unnamed.PreferenceClickHandler
import unnamed.PreferenceFragmentBase
import unnamed.SessionStore

class LogSettingsFragment : PreferenceFragmentBase() {

    private lateinit var dumpLogsHelper: DumpLogsHelper

    /**
     * Created lazily on first access through viewModelFactory, which is only assigned in onAttach,
     * so the view model must not be read before the fragment is attached.
     */
    val viewModel: DumpLogsViewModel by viewModels { viewModelFactory }
    private lateinit var viewModelFactory: DumpLogsViewModel.ViewModelFactory

    private lateinit var sessionStore: SessionStore

    /**
     * Kept only so onDestroy can clear the dump entry's click listener.
     */
    private var preference: Preference? = null

    /**
     * Dismissed in onDestroy if present, so a dialog that is still showing does not outlive the
     * fragment.
     */
    var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The XML preferences load here, onCreatePreferences stays empty, and the switches and
        // entries are appended later in onViewCreated, once the session store is available.
        addPreferencesFromResource(R.xml.log_settings)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // The application must be a CircuitApplication. Anything else fails at once with a message
        // that names both the expected class and the actual class.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        val appComponent: AppComponent = application.appComponent
        sessionStore = appComponent.sessionStore()
        appComponent.getEventBusWrapper()
        viewModelFactory = appComponent.getDumpLogsFactory()
        dumpLogsHelper = DumpLogsHelper(appComponent.logFileManager(), appComponent.getContext())
        // Bound to this fragment here and released by reset in onDetach, so the helper's binding
        // lasts exactly as long as the attachment.
        dumpLogsHelper.init(this, true)
    }

    override fun onDetach() {
        super.onDetach()
        dumpLogsHelper.reset()
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        preference?.onPreferenceClickListener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // The host must be a BaseCircuitActivity so that the back-style action bar can be applied.
        // Any other host throws a ClassCastException.
        val circuitActivity = activity as? BaseCircuitActivity
            ?: throw ClassCastException(
                "Expected value type ${BaseCircuitActivity::class.java.canonicalName}. Actual is ${activity?.javaClass?.canonicalName}"
            )

        val actionBarStyle =
            BackActionBarConfig(requireContext(), R.string.res_LogSettings)
        circuitActivity.applyActionBarStyle(actionBarStyle)

        val foregroundMode = SwitchPreferenceCompat(preferenceScreen.context, null)
        foregroundMode.title = getString(R.string.res_ForegroundModeTitle)
        foregroundMode.summary = getString(R.string.res_ForegroundModeSummary)

        val context = requireContext()
        val activityManager: ActivityManager =
            requireNotNull(context.getSystemService(ActivityManager::class.java))
        // The initial checked state shows whether the log service is already running. It scans the
        // running services for the service's class name and leaves the switch off when that name
        // is not found.
        val serviceList = activityManager.getRunningServices(Integer.MAX_VALUE)
        if (serviceList.any { it.service.className == LogForegroundService::class.java.name }) {
            foregroundMode.isChecked = true
        }

        // A null or non-Boolean value throws. Returning true lets the switch keep its new state.
        foregroundMode.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value ->
            val enabled = value as? Boolean
                ?: throw ClassCastException("Unexpected type or equal null. Expected Boolean")
            if (enabled) {
                val startContext = requireContext()
                val intent = Intent(startContext, LogForegroundService::class.java)
                // From Android O on, starting a service from the background requires
                // startForegroundService, and the service must then call startForeground shortly
                // afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startContext.startForegroundService(intent)
                } else {
                    startContext.startService(intent)
                }
            } else {
                // Stopping uses the context captured earlier in onViewCreated, not a fresh
                // requireContext call.
                val intent = Intent(context, LogForegroundService::class.java)
                context.stopService(intent)
            }
            true
        }
        preferenceScreen.addPreference(foregroundMode)

        val pref = SwitchPreferenceCompat(preferenceScreen.context, null)
        pref.title = getString(R.string.res_LibjingleLogTitle)
        pref.summary = getString(R.string.res_LibjingleLogSummary)

        if (sessionStore.isLibjingleLogEnabled()) {
            pref.isChecked = true
        }
        // Only a literal true enables it. Any other value, including null, saves false.
        pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value ->
            sessionStore.setLibjingleLogEnabled(value == true)
            true
        }
        preferenceScreen.addPreference(pref)

        val dumpLogs = Preference(preferenceScreen.context)
        dumpLogs.title = getString(R.string.res_DumpLogs)
        val dialogCallback = object : DumpLogsHelper.DumpCallback {
            override fun dump(writeStorageGranted: Boolean, isArchive: Boolean, logsArchivePath: String?) {
                viewModel.startDumping(writeStorageGranted, isArchive, logsArchivePath)
            }
        }
        // Called once while the screen is built. Its result and the helper together make up the
        // entry's click handler.
        val hiddenFeature = dumpLogsHelper.startDumping(isArchive = true, startDumpingCallback = dialogCallback)
        dumpLogs.onPreferenceClickListener = PreferenceClickHandler(dumpLogsHelper, hiddenFeature)
        preference = dumpLogs

        // Observed with the view lifecycle owner, so delivery stops when the view is destroyed
        // even if the fragment lives on.
        viewModel.state.observe(viewLifecycleOwner, DumpLogsResultHandler(this))
        preferenceScreen.addPreference(dumpLogs)

        val enableDebugLogs = SwitchPreferenceCompat(preferenceScreen.context, null)
        enableDebugLogs.title = getString(R.string.res_EnableDebugLogs)

        if (sessionStore.isDebugLogsEnabled()) {
            enableDebugLogs.isChecked = true
        }
        // A non-Boolean value counts as false. The value is saved and also applied to
        // AppLogger.verbose at once, so verbose logging switches without a restart.
        enableDebugLogs.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, o ->
            val value = o as? Boolean ?: false
            sessionStore.setDebugLogsEnabled(value)
            AppLogger.verbose = value
            true
        }
        preferenceScreen.addPreference(enableDebugLogs)
    }
}
