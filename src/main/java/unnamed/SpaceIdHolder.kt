package unnamed

/**
 * A space named by a link: the space to open, or the one whose linked topic is gone.
 */
class SpaceIdHolder(val spaceId: String)
