package unnamed

import com.torrovo.circuit.util.feature.Feature
import com.torrovo.circuit.util.version.Version

object FeatureDefaults {
    @JvmField
    val defaultFeatures: List<Feature> = listOf(
            Feature.ANR_WATCHDOG,
            Feature.INTERNAL_DOWNLOAD_AREA,
            Feature.LEAK_CANARY,
            Feature.SPACES_HASHTAGS,
            Feature.SPACES_POLLING,
            Feature.VERIFY_MSAL_REDIRECT_URI
    )

    @JvmField
    val noFeatures: List<Feature> = emptyList()

    @JvmField
    val inMeetingFeatures: List<Feature> = listOf(
            Feature.IN_MEETING_STATUS
            // add features which should enabled only when in Meeting
    )

    /** The developer switches (the alpha screen). */
    @JvmField
    val alphaFeatures: List<Feature> = listOf(
            Feature.ANR_WATCHDOG,
            Feature.INTERNAL_DOWNLOAD_AREA,
            Feature.LEAK_CANARY,
            Feature.VERIFY_MSAL_REDIRECT_URI
    )

    /** The features users may try on the Circuit Labs screen. */
    @JvmField
    val labFeatures: List<Feature> = listOf(
            Feature.IN_MEETING_STATUS,
            Feature.UNIFIED_CONVERSATION_CREATION,
            Feature.SPACES_HASHTAGS,
            Feature.SPACES_POLLING
    )

    @JvmField
    val labsFeatures: List<Feature> = labFeatures

    /** The closed beta features (unlocked on the labs screen); none at present. */
    @JvmField
    val betaFeatures: List<Feature> = emptyList()

    @JvmField
    val featureVersions: Map<Feature, Version> = mapOf(
            Feature.TEASER_MESSAGES to Version(1, 2, 28, 0, null, null)
    )
}
