/*
 * Shows the voicemail greetings screen, with the active greeting at the top and the remaining
 * greetings in a list, both filled from LiveData on VoicemailGreetingsListVM. onAttach builds the
 * view model factory from the application's component. onCreateView then binds the required child
 * views, and onStart wires the list, re-attaches the observers and launches initView on every
 * start. Taps and menu items become GreetingAction values set on the view model's actions, which a
 * VoicemailGreetingObserver watches. openGreetingSettings starts the greeting settings activity,
 * passing an optional config.
 */
package com.torrovo.circuit.ncm.settings.voicemail.recording.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.VoicemailSettingsGreetingActivity
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.VoicemailGreetingsListVM
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionFragment
import unnamed.CustomGreetingConfig
import unnamed.AppComponent
import unnamed.FragmentVoicemailSettingGreetingListBinding
import androidx.lifecycle.Observer
import javax.inject.Provider
import unnamed.VoicemailGreetingObserver
import unnamed.VoicemailGreetingsAdapter

class VoicemailGreetingListFragment : BaseExtensionFragment() {
    /**
     * Assigned in onAttach. The viewModels delegate is lazy, so the factory is first read when
     * greetingsListVM is touched in onCreate, after onAttach.
     */
    lateinit var viewModelFactory: VoicemailGreetingsListVM.Factory
    private val greetingsListVM by viewModels<VoicemailGreetingsListVM> { viewModelFactory }
    /**
     * Non-null only between onCreateView and onDestroyView; outside that window requireBinding
     * throws IllegalArgumentException.
     */
    private var binding: FragmentVoicemailSettingGreetingListBinding? = null
    private val requireBinding get() = requireNotNull(binding)
    /**
     * The adapter belongs to the fragment, not the view, so it survives view recreation and is
     * re-attached to the new RecyclerView in onStart.
     */
    private val greetingsAdapter: VoicemailGreetingsAdapter = VoicemailGreetingsAdapter()
    /**
     * Stays null until activeGreetingLiveData delivers a non-null pair, and clicks before then
     * pass null to the view model.
     */
    private var activeGreetingId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Fails fast with the expected and actual class names when the application object is not a
        // CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        val component = application.appComponent as AppComponent
        // Lazily creates and caches the component's provider for the view model
        var provider: Provider<VoicemailGreetingsListVM>? = component.voicemailGreetingsListVMProvider
        if (provider == null) {
            provider = AppComponent.ProviderSwitch(component.self, 71)
            component.voicemailGreetingsListVMProvider = provider
        }
        // The factory wraps the cached provider, so every fragment instance shares the component's
        // single provider object.
        viewModelFactory = VoicemailGreetingsListVM.Factory(provider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Observed with the fragment as owner in onCreate, so there is one observer per fragment
        // instance rather than one per view.
        greetingsListVM.actions.observe(this, VoicemailGreetingObserver(this))
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
        // Cleared after super so that any requireBinding use after the view is gone fails instead
        // of touching stale views.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_voicemail_setting_greeting_list, null, false)
        // Tracks the ID to report if a required child view is missing
        var missingId = R.id.voicemail_active_greeting_complete
        val activeGreetingComplete = view.findViewById<LinearLayout>(R.id.voicemail_active_greeting_complete)
        if (activeGreetingComplete != null) {
            missingId = R.id.voicemail_active_greeting_name
            val activeGreetingName = view.findViewById<TextView>(R.id.voicemail_active_greeting_name)
            if (activeGreetingName != null) {
                missingId = R.id.voicemail_active_greeting_type
                val activeGreetingType = view.findViewById<TextView>(R.id.voicemail_active_greeting_type)
                if (activeGreetingType != null) {
                    missingId = R.id.voicemail_remaining_greetings_list
                    val remainingGreetingsList =
                        view.findViewById<RecyclerView>(R.id.voicemail_remaining_greetings_list)
                    if (remainingGreetingsList != null) {
                        // Built only when all four child lookups succeed, and the cast requires
                        // the layout's root to be a ScrollView.
                        binding = FragmentVoicemailSettingGreetingListBinding(
                            view as ScrollView,
                            activeGreetingComplete,
                            activeGreetingName,
                            activeGreetingType,
                            remainingGreetingsList
                        )

                        setActionBarStyle(BackActionBarConfig(requireContext(), R.string.res_VmCustomGreeting))

                        // After each failed lookup, execution falls through to the throw below.
                        return requireBinding.root
                    }
                }
            }
        }
        // missingId advances only after each successful lookup, so it names the first missing
        // view: if the name view exists but the type view does not, the message names
        // voicemail_active_greeting_type.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, and each run installs a fresh LinearLayoutManager and re-sets the
        // same adapter.
        requireBinding.voicemailRemainingGreetingsList.setHasFixedSize(true)
        requireBinding.voicemailRemainingGreetingsList.layoutManager =
            LinearLayoutManager(requireBinding.voicemailRemainingGreetingsList.context)
        requireBinding.voicemailRemainingGreetingsList.adapter = greetingsAdapter

        greetingsListVM.apply {
            // When the list has no value yet, initView is launched here and again below, so it can
            // run twice in one onStart.
            if (inactiveGreetingsFileIdToNameLiveData.value == null) {
                launch {
                    initView()
                }
            }

            // These observers are keyed to the fragment's lifecycle, which outlives a stop and
            // restart. Removing them first keeps repeated onStart calls from stacking duplicate
            // observers.
            inactiveGreetingsFileIdToNameLiveData.removeObservers(this@VoicemailGreetingListFragment)
            inactiveGreetingsFileIdToNameLiveData.observe(
                this@VoicemailGreetingListFragment,
                Observer {
                    // A null value is ignored and the adapter keeps showing its previous list.
                    if (it != null) {
                        greetingsAdapter.greetings = it
                        // Item events from the adapter go straight to the view model.
                        greetingsAdapter.listener = greetingsListVM
                        AppLogger.debug(
                            "VoicemailGreetingsAdapter",
                            "SetData: greetingConfig ${greetingsAdapter.greetings}"
                        )
                        // The whole list is rebound because the adapter gets a new collection
                        // rather than individual changes.
                        greetingsAdapter.notifyDataSetChanged()
                    }
                })

            activeGreetingLiveData.removeObservers(this@VoicemailGreetingListFragment)
            activeGreetingLiveData.observe(this@VoicemailGreetingListFragment, Observer {
                if (it != null) {
                    // The pair's first element is passed as the type argument and is also kept as
                    // the active greeting ID; the second element is the name.
                    requireBinding.voicemailActiveGreetingName.text = resolveGreetingName(
                        it.second,
                        it.first,
                        this@VoicemailGreetingListFragment.context
                    )
                    this@VoicemailGreetingListFragment.activeGreetingId = it.first
                }
            })

            // Launched on every start, so the view model reloads its greetings whenever the screen
            // becomes visible.
            launch {
                initView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Sends whatever ID was last delivered, or null if no active greeting has arrived yet.
        requireBinding.voicemailActiveGreetingComplete.setOnClickListener {
            greetingsListVM.onGreetingClicked(activeGreetingId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_voicemail_greetings_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                AppLogger.debug("VoicemailGreetingsListVM", "onBackPressed")
                // The Up button sets RefreshAction on actions and reports the item as handled.
                greetingsListVM.actions.setValue(VoicemailGreetingsListVM.GreetingAction.RefreshAction)
                true
            }
            R.id.voicemail_greetings_add -> {
                AppLogger.debug("VoicemailGreetingsListVM", "onAddNewVoicemailGreeting")
                // The add item sets DismissAction on actions and reports the item as handled.
                greetingsListVM.actions.setValue(VoicemailGreetingsListVM.GreetingAction.DismissAction)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null config starts the activity with no extras. Otherwise the config travels under the
     * CUSTOM_GREETING_CONFIG key, and bundleOf throws if its runtime type cannot be stored in a
     * Bundle.
     */
    fun openGreetingSettings(customGreetingConfig: CustomGreetingConfig?) {
        AppLogger.debug(TAG, "startVoicemailSettingsGreetingActivity")
        val intent = Intent(context, VoicemailSettingsGreetingActivity::class.java)
                .apply {
            customGreetingConfig?.let {
                val bundle = bundleOf("CUSTOM_GREETING_CONFIG" to it)

                this.putExtras(bundle)
            }
        }
        startActivity(intent)
    }

    /**
     * Sets the same RefreshAction as the Up button.
     */
    override fun refresh() {
        AppLogger.debug("VoicemailGreetingsListVM", "onBackPressed")
        greetingsListVM.actions.setValue(VoicemailGreetingsListVM.GreetingAction.RefreshAction)
    }

    companion object Helpers {
        private const val DEFAULT_POSITION = 0
        private const val TAG = "VoicemailGreetingListFragment"

        /**
         * Prefers the given name. Without one, it falls back to a label chosen by type: with name
         * null and any non-null type it returns the custom-greeting string, and with both null it
         * returns the default device label.
         */
        fun resolveGreetingName(
            name: String?,
            type: String?,
            context: Context?): String? {

            val result = if (type != null)
                R.string.res_VmCustomGreetingCustom
            else
                R.string.res_DefaultDeviceLabel

            // The result is null only when the name and the context are both null.
            return name ?: context?.getString(result)
        }
    }
}
