package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * The resolution of the video that a call sends, part of [VideoInfo]. The app reads no part of it.
 */
@Keep
class Resolution
