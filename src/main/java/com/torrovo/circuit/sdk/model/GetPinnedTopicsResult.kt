package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea.Result.GetPinnedTopicsResult.Topic

/**
 * GetPinnedTopicsResult
 *
 * Wrapper object for returned pinned topics data.
 *
 * @property topics [List] of [Topic] objects that contain topic data.
 * @property maxPinnedTopics Maximum number of topics allowed to be pinned.
 *
 */
@Keep
class GetPinnedTopicsResult(
    val topics: List<Topic>,
    val maxPinnedTopics: Int
)
