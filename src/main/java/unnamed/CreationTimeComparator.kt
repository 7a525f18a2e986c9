package unnamed

import net.mirivio.protobuf.space.Spaces

/**
 * Orders two items by creationTime; both must be Spaces.SpaceItem or the cast throws
 * ClassCastException.
 */
class CreationTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return CoroutineUtils.compareValues((o1 as Spaces.SpaceItem).creationTime, (o2 as Spaces.SpaceItem).creationTime)
    }
}
