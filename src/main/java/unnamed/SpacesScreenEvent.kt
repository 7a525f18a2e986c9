/*
 * Events of the spaces screen as a closed set. Every case passes its selected flag to the base
 * constructor, and a few add the data they report: a space id, sorting options, images with an
 * index, or one video.
 */
package unnamed

import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper

/**
 * Sealed, so a when over these events can be exhaustive; a new subclass must then be handled in
 * each such when.
 */
sealed class SpacesScreenEvent(
    val selected: Boolean
) {

    /**
     * This and the other state cases differ only by type and hold nothing but selected.
     */
    class EmptyState(selected: Boolean): SpacesScreenEvent(selected)

    class BlankState(selected: Boolean): SpacesScreenEvent(selected)

    class SpaceSelected(selected: Boolean, val spaceId: String): SpacesScreenEvent(selected)

    /**
     * The sorting options may be null.
     */
    class SortingChanged(selected: Boolean,
                         val sortingOptions: ContentRepositoryWrapper.ContentSortingOptions?
    ): SpacesScreenEvent(selected)

    class ErrorState(selected: Boolean): SpacesScreenEvent(selected)

    class FailedState(selected: Boolean): SpacesScreenEvent(selected)

    class GoneState(selected: Boolean): SpacesScreenEvent(selected)

    class LoadingState(selected: Boolean): SpacesScreenEvent(selected)

    class InitialState(selected: Boolean): SpacesScreenEvent(selected)

    class JoinedState(selected: Boolean): SpacesScreenEvent(selected)

    class IdleState(selected: Boolean): SpacesScreenEvent(selected)

    class LockedState(selected: Boolean): SpacesScreenEvent(selected)

    /**
     * imageIndex is not checked against imageItems here, so an empty list with index 0 is
     * accepted.
     */
    class ImagesLoaded(selected: Boolean,
                       val imageItems: List<ImageItem>,
                       val imageIndex: Int): SpacesScreenEvent(selected)

    class NavigatingState(selected: Boolean): SpacesScreenEvent(selected)

    class OpenedState(selected: Boolean): SpacesScreenEvent(selected)

    class PendingState(selected: Boolean): SpacesScreenEvent(selected)

    class QueuedState(selected: Boolean): SpacesScreenEvent(selected)

    class RefreshingState(selected: Boolean): SpacesScreenEvent(selected)

    class StoppedState(selected: Boolean): SpacesScreenEvent(selected)

    class TappedState(selected: Boolean): SpacesScreenEvent(selected)

    class UpdatedState(selected: Boolean): SpacesScreenEvent(selected)

    class VisibleState(selected: Boolean): SpacesScreenEvent(selected)

    /**
     * Carries one video item, with no index as ImagesLoaded has.
     */
    class VideoLoaded(selected: Boolean, val videoItem: VideoItem): SpacesScreenEvent(selected)

}
