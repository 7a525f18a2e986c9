package unnamed

import net.mirivio.protobuf.space.Spaces

/**
 * Passes the space item straight to UiResult.Data as its payload.
 */
class SpaceItemHolder3(item: Spaces.SpaceItem) : UiResult.Data<Spaces.SpaceItem>(item) {
    init {
        data
    }
}
