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

    @JvmField
    val featureVersions: Map<Feature, Version> = mapOf(
            Feature.TEASER_MESSAGES to Version(1, 2, 28, 0, null, null)
    )
}
