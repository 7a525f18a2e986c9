/*
 * Wraps a space item as UI data, also kept as topic.
 */
package unnamed

import net.mirivio.protobuf.space.Spaces

class SpaceTopicItem(val topic: Spaces.SpaceItem) : UiResult.Data<Spaces.SpaceItem>(topic)
