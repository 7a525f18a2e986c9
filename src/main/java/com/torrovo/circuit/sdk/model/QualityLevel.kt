package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * No range checks are made here on value or threshold.
 */
@Keep
class QualityLevel(
    /**
     * Quality level name.
     * @type string
     */
    val levelName: String,
    /**
     * Quality level value.
     * @type number
     */
    val value: Int,
    /**
     * The value of the threshold.
     * @type number
     */
    val threshold: Double
)
