package unnamed

import net.mirivio.protobuf.space.Spaces.Space

/** Posted on /space/updated with the space. */
class SpaceHolder(space: Space) : UiResult.Data<Space>(space)
