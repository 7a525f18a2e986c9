package unnamed

import com.torrovo.circuit.util.feature.Feature

interface FeatureChecker {
    fun start()
    fun stop()

    fun isEnabled(feature: Feature): Boolean
    fun isEnabledOrDefault(feature: Feature, defaultValue: Boolean): Boolean
    fun isOverridden(feature: Feature): Boolean

    /** Whether [feature] may be switched on this device (the labs screen lists only these). */
    fun isFeatureSupported(feature: Feature): Boolean

    /** Switches [feature] on or off for the user; false when that failed. */
    fun setFeatureEnabled(feature: Feature, value: Boolean): Boolean

    companion object {
        /**
         * Kept on the companion, so the list is available without any FeatureChecker instance.
         */
        val defaultFeatures = listOf(
                Feature.LEAK_CANARY,
                Feature.ANR_WATCHDOG
        )
    }
}
