package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * Nothing here ties the metric value to the level's threshold.
 */
@Keep
class QualityMetric(
    /**
     * Quality level.
     */
    val qualityLevel: QualityLevel,
    /**
     * Metric value.
     * @type number
     */
    val value: Double
)
