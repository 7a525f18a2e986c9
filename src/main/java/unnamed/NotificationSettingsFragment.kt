/*
 * Shows notification preferences as one all-switch plus direct, mention and favorites checkboxes,
 * kept in step with a view model that holds a NotificationSettingsState. onAttach builds the view
 * model and toast displayer from the application's component, so both exist before onViewCreated
 * wires up listeners and observers. A click turns the widgets' state into a
 * NotificationSettingsState and sends it to the view model. Observed state changes redraw the
 * widgets, and badge count values are shown as toasts.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.notification.model.NotificationSettingsState
import com.torrovo.circuit.ncm.settings.notification.model.NotificationSettingsState.*

class NotificationSettingsFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.notifications_settings)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a ClassCastException naming the actual class if the application context
        // is not a CircuitApplication.
        val app = context.applicationContext as? CircuitApplication ?:
        throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                "Actual is ${context.applicationContext?.javaClass?.canonicalName}")

        // Unlike the safe cast above, this cast throws if the component is not an AppComponent.
        val appComponent = app.appComponent as AppComponent
        val self = appComponent.self

        val schedulers = DefaultSchedulerProvider()
        val eventBus = self.getEventBusWrapper().eventBus
        val userProfileSvc = self.userProfileSvc
        val userProfileRepository = UserProfileRepository(userProfileSvc)
        // Scoped to this fragment, ViewModelProvider returns any existing view model, so the
        // factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, NotificationSettingsViewModel.Factory(schedulers, eventBus,
                userProfileRepository, DispatcherHolder())
        )
                .get(NotificationSettingsViewModel::class.java)

        toastMessageManager = self.getToastDisplayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the registry behind the four preference properties once the view is gone.
        preferences.resetAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four widgets share one listener, which rebuilds the whole state from the current
        // checks rather than from the clicked item alone.
        this.allSwitcher.onPreferenceClickListener = preferenceChangeListener
        this.directCheckbox.onPreferenceClickListener = preferenceChangeListener
        this.mentionCheckbox.onPreferenceClickListener = preferenceChangeListener
        this.favoritesCheckbox.onPreferenceClickListener = preferenceChangeListener

        // Bound to viewLifecycleOwner, so updates stop with the view; null states are ignored.
        viewModel.getSettingsState().observe(viewLifecycleOwner, Observer { state: NotificationSettingsState? ->
            if (state != null) {

                AppLogger.warning(TAG, "handleStateChanged: state: ${state.name}")

                // ALL checks the switch and disables the checkboxes; any other state unchecks the
                // switch and enables them.
                if (state == ALL) {
                    this.allSwitcher.isChecked = true
                    this.directCheckbox.isEnabled = false
                    this.mentionCheckbox.isEnabled = false
                    this.favoritesCheckbox.isEnabled = false
                }
                else {
                    this.allSwitcher.isChecked = false
                    this.directCheckbox.isEnabled = true
                    this.mentionCheckbox.isEnabled = true
                    this.favoritesCheckbox.isEnabled = true
                }
                // Each box is checked when its companion list contains the state. For example,
                // DIRECT_AND_FAVORITE checks direct and favorites and leaves mention unchecked,
                // while ALL checks all three.
                this.directCheckbox.isChecked = directSettingStates.contains(state)
                this.mentionCheckbox.isChecked = mentionSettingStates.contains(state)
                this.favoritesCheckbox.isChecked = favoriteSettingStates.contains(state)
            }
        })

        // Non-null badge count values are shown as toasts, passing true as the second argument.
        viewModel.getBadgeCount().observe(viewLifecycleOwner, Observer { value ->
            if (value != null) {
                toastMessageManager.showToast(value, true)
            }
        })
    }

    // region Fields

    lateinit var viewModel: NotificationSettingsView

    lateinit var toastMessageManager: ToastDisplayer

    // Backs the delegated properties below, each found by key through a PreferenceFinder on this
    // fragment.
    private val preferences = PreferenceRegistry(PreferenceFinder(this))

    // These keys must match those in R.xml.notifications_settings, which onCreatePreferences
    // loads.
    private val allSwitcher by preferences.preference<SwitchPreference>("key_all")
    private val directCheckbox by preferences.preference<CheckBoxPreference>("key_direct")
    private val mentionCheckbox by preferences.preference<CheckBoxPreference>("key_mention")
    private val favoritesCheckbox by preferences.preference<CheckBoxPreference>("key_favorite")

    // endregion

    // region Listeners

    private val preferenceChangeListener = Preference.OnPreferenceClickListener { _ ->
        val userInterfaceIntent = when {
            // The all-switch takes priority. Otherwise the checks are packed into bits: direct and
            // favorites checked gives 1 or 4 = 5, which is passed to fromBits.
            this.allSwitcher.isChecked -> NotificationSettingsState.ALL
            // bit 0: direct, bit 1: mention, bit 2: favorites
            else -> NotificationSettingsState.fromBits(
                (if (this.directCheckbox.isChecked) 1 else 0) or
                        ((if (this.mentionCheckbox.isChecked) 1 else 0) shl 1) or
                        ((if (this.favoritesCheckbox.isChecked) 1 else 0) shl 2)
            )
        }

        when {
            // When fromBits yields null, nothing is sent and the listener returns false.
            userInterfaceIntent != null -> {
                viewModel.setSettingsState(userInterfaceIntent)
                true
            }
            else -> false
        }
    }

    // endregion

    // region Private/Internal Methods / Extensions

    companion object {
        private const val TAG = "NotificationSettingsFragment"

        /**
         * States in which each checkbox shows as checked; ALL appears in every list.
         */
        private val directSettingStates = listOf(ALL, DIRECT, DIRECT_AND_MENTION, DIRECT_AND_FAVORITE, DIRECT_AND_MENTION_AND_FAVORITE)

        private val mentionSettingStates = listOf(ALL, MENTION, DIRECT_AND_MENTION, MENTION_AND_FAVORITE, DIRECT_AND_MENTION_AND_FAVORITE)

        private val favoriteSettingStates = listOf(ALL, FAVORITE, DIRECT_AND_FAVORITE, MENTION_AND_FAVORITE, DIRECT_AND_MENTION_AND_FAVORITE)
    }

    //endregion
}
