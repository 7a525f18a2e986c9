package unnamed

import com.torrovo.circuit.sdk.model.QualityMetric

/**
 * Judges one metric of a call's network quality report (CallQualityMetricsRepository): a metric is
 * bad when its quality level is the lowest one, [LOWEST_QUALITY_LEVEL] (the call's level rises with
 * its quality; CallNetworkQualityVM shows a missing level as 0).
 */
class NetworkQualityInfoMapper {
    fun isBad(metric: QualityMetric): Boolean = metric.qualityLevel.value <= LOWEST_QUALITY_LEVEL

    private companion object {
        const val LOWEST_QUALITY_LEVEL = 1
    }
}
