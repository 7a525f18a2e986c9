/*
 * Builds a settings screen of switches that turn features on and off, chosen by the IS_ALPHA
 * argument between the alpha feature set and the lab feature set. onAttach must run first, because
 * it takes the feature checker and tenant settings from the application component. onCreate then
 * loads the XML preferences, and onViewCreated adds the switches. On the non-alpha screen,
 * pressing and holding the "about" entry for three seconds starts a main-thread timer; if the
 * session is not trusted, the timer adds the beta switches. onDestroyView cancels any pending
 * timer.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ui.TouchListenerPreference
import com.torrovo.circuit.util.feature.Feature

class CircuitLabFragment : PreferenceFragmentBase() {
    /**
     * Runs the delayed hold action; it is shared by TouchListener and onDestroyView, which both
     * clear all its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var featureChecker: FeatureChecker
    private lateinit var sessionStore: TenantSettings
    /**
     * Set from the arguments in onCreate and read again in onViewCreated and when the hold timer
     * fires.
     */
    private var isAlpha: Boolean = false

    /**
     * Adds one SwitchPreference per supported feature. Each switch is keyed by the feature id and
     * shows its current state from the feature checker. Toggling a switch is routed back to the
     * checker.
     */
    private fun addFeatureSwitches(features: List<Feature>, isBeta: Boolean) {
        val featureChecker = this.featureChecker
        features
                .filter { featureChecker.isFeatureSupported(it) }
                .forEach { feature ->
                    val anchor = preferenceScreen

                    val pref = SwitchPreference(anchor.context)
                    pref.key = feature.id

                    // Beta switches wrap the feature name in the beta title format; the others use
                    // the name resource directly.
                    if (isBeta) {
                        pref.title = getString(R.string.preference_title_beta_format, getString(feature.nameRes))
                    } else {
                        pref.setTitle(feature.nameRes)
                    }
                    val descriptionRes = feature.descriptionRes
                    // A resource id of 0 means the feature has no description, so no summary is
                    // set; the icon below follows the same rule.
                    if (descriptionRes != 0) {
                        pref.summary = pref.context.getString(descriptionRes)
                    }
                    if (feature.icon != 0) {
                        pref.setIcon(feature.icon)
                    }

                    pref.isSelectable = true
                    pref.isIconSpaceReserved = false
                    // The listener returns the result of setFeatureEnabled, and a false result
                    // rejects the toggle. That happens when the feature is unsupported or the
                    // service call throws.
                    pref.setOnPreferenceChangeListener { _, newValue ->
                        this.featureChecker.setFeatureEnabled(feature, newValue == true)
                    }

                    preferenceScreen.addPreference(pref)
                    // The checked state comes from the checker after the switch is added, so the
                    // switch shows the checker's value.
                    pref.isChecked = this.featureChecker.isEnabled(feature)
                }
    }

    /**
     * Left empty because onCreate loads the preferences from XML.
     */
    override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Throws if the application is not a CircuitApplication, so this fragment only works
        // inside that application.
        val app = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        app.appComponent.apply {
            this@CircuitLabFragment.featureChecker = getFeatureChecker()
            callManager
            localStoreManager
            this@CircuitLabFragment.sessionStore = tenantSettings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        isAlpha = arguments?.getBoolean("IS_ALPHA", false) ?: false
        addPreferencesFromResource(if (isAlpha) R.xml.alpha else R.xml.circuit_lab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add feature flags

        addFeatureSwitches(if (isAlpha) FeatureDefaults.alphaFeatures else FeatureDefaults.labFeatures, false)

        // The beta switches are shown at once only for a trusted session, and never on the alpha
        // screen.
        if (sessionStore.isTrusted && !isAlpha) {
            addFeatureSwitches(FeatureDefaults.betaFeatures, true)
        }

        // Holding the about entry enables the closed beta features
        if (!isAlpha) {
            // The lookup is posted to a later main-thread message so the preference's view can be
            // bound first. If holderView is still null, no touch listener is attached.
            view.post {
                val preference = findPreference<Preference>("about")
                val touchPreference = preference as? TouchListenerPreference
                        ?: throw ClassCastException("Expected value type ${TouchListenerPreference::class.java.canonicalName}. Actual is ${preference?.javaClass?.canonicalName}")
                touchPreference.holderView?.setOnTouchListener(TouchListener())
            }
        }
    }

    override fun onDestroyView() {
        // Cancels a hold timer that is still pending, so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Turns a three-second press on the "about" entry into the beta unlock. A press starts the
     * timer, and a release before it fires cancels it.
     */
    inner class TouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Clears any earlier timer, so only one delayed action is ever pending.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        // Does nothing if the session is already trusted, because the beta
                        // switches were then added in onViewCreated.
                        if (!sessionStore.isTrusted) {
                            AppLogger.userAction("AlphaFragment", "Enabling Closed beta features...")

                            context?.run {
                                val systemService = getSystemService(Context.VIBRATOR_SERVICE)
                                val vibrator = if (systemService != null) {
                                    systemService as? Vibrator
                                            ?: throw ClassCastException("Expected value type ${Vibrator::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}")
                                } else {
                                    null
                                }
                                vibrator?.vibrateOneShotCompat(500)
                            }

                            sessionStore.isLocked = true

                            addFeatureSwitches(FeatureDefaults.betaFeatures, true)
                        }
                    }, 3_000)
                }
                MotionEvent.ACTION_UP -> {
                    // Releasing the press within 3000 ms cancels the unlock.
                    handler.removeCallbacksAndMessages(null)
                }
            }
            // Every touch is consumed, so the entry does not get its normal click handling.
            return true
        }
    }
}
