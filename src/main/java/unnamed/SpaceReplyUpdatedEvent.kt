/*
 * Carries an updated space reply item as UiResult.Data and exposes it as spaceItem.
 */
package unnamed

import net.mirivio.protobuf.space.Spaces

class SpaceReplyUpdatedEvent(reply: Spaces.SpaceItem) : UiResult.Data<Spaces.SpaceItem>(reply) {

    val spaceItem = reply
}
