/*
 * Returns a selected space, its welcome box, one page of items and a more-items flag.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

@Keep
class SelectSpaceResult(
	val space: Spaces.Space,
	val welcomeBox: Spaces.SpaceItem,
	val items: List<Spaces.SpaceItem>,
	val hasMore: Boolean
)
