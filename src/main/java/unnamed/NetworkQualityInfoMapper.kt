package unnamed

import com.torrovo.circuit.sdk.model.QualityMetric

/**
 * Judges one metric of a call's network quality report (CallQualityMetricsRepository): a metric is
 * bad when the SDK rated it at the lowest quality level.
 */
class NetworkQualityInfoMapper {
    fun isBad(metric: QualityMetric): Boolean = metric.qualityLevel.value <= LOWEST_QUALITY_LEVEL

    private companion object {
        /** The SDK's quality levels count up from 1, the poorest. */
        const val LOWEST_QUALITY_LEVEL = 1
    }
}
