/*
 * Wraps a created SpaceItem as UiResult data; the init block only reads data.
 */
package unnamed

import net.mirivio.protobuf.space.Spaces

class SpaceTopicCreatedEvent(item: Spaces.SpaceItem) : UiResult.Data<Spaces.SpaceItem>(item) {
    init {
        data
    }
}
