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

    /** Switches every feature outside the defaults back off for the user. */
    fun resetFeatures()

    /** Forgets the values read so far: the next look-up asks the service again. */
    fun clearCache()

    /** The developer features: supported, so switched or asked for, only with the lab on. */
    object Defaults {
        val features: List<Feature> get() = defaultFeatures
    }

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

/** The service's name for this feature: the same constant of the SDK's enum. */
val Feature.toServiceFeature: com.torrovo.circuit.sdk.model.Feature
    get() = com.torrovo.circuit.sdk.model.Feature.valueOf(name)
