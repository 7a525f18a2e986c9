package unnamed

import net.mirivio.protobuf.space.Spaces

/** Container for a Space */
class SpaceItem(space: Spaces.Space) : UiResult.Data<Spaces.Space>(space) {
    /**
     * Reads the wrapped Space once at construction and exposes it under a typed name.
     */
    val space = data
}
