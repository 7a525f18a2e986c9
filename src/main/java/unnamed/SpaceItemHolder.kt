/*
 * Wraps a SpaceItem as UiResult.Data, readable again as item.
 */
package unnamed

import net.mirivio.protobuf.space.Spaces.SpaceItem

class SpaceItemHolder(val item: SpaceItem) : UiResult.Data<SpaceItem>(item)
