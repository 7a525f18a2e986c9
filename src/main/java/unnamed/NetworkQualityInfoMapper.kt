package unnamed

import com.torrovo.circuit.sdk.model.QualityMetric

/**
 * Judges the metrics of a network-quality report for the call-quality popup: a metric is bad when
 * its value is past the threshold of the quality level the SDK gave it.
 */
class NetworkQualityInfoMapper {

    fun isBad(metric: QualityMetric): Boolean = metric.value > metric.qualityLevel.threshold
}
