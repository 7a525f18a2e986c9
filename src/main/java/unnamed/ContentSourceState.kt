package unnamed

import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper

/**
 * Every state carries `selected`, so callers can read it without checking which subclass they
 * have. Only a few states add data of their own.
 */
sealed class ContentSourceState(
    val selected: Boolean
) {

    class EmptyState(selected: Boolean): ContentSourceState(selected)

    class BlankState(selected: Boolean): ContentSourceState(selected)

    class SpaceSelected(selected: Boolean, val spaceId: String): ContentSourceState(selected)

    /**
     * A null `sortingOptions` is allowed, so consumers must handle a sort change that carries no
     * options.
     */
    class SortingChanged(selected: Boolean,
                         val sortingOptions: ContentRepositoryWrapper.ContentSortingOptions?
    ): ContentSourceState(selected)

    class ErrorState(selected: Boolean): ContentSourceState(selected)

    class FailedState(selected: Boolean): ContentSourceState(selected)

    class GoneState(selected: Boolean): ContentSourceState(selected)

    class LoadingState(selected: Boolean): ContentSourceState(selected)

    class InitialState(selected: Boolean): ContentSourceState(selected)

    class JoinedState(selected: Boolean): ContentSourceState(selected)

    class IdleState(selected: Boolean): ContentSourceState(selected)

    class LockedState(selected: Boolean): ContentSourceState(selected)

    /**
     * Nothing here checks that `imageIndex` falls within `imageItems`.
     */
    class ImagesLoaded(selected: Boolean,
                       val imageItems: List<ImageItem>,
                       val imageIndex: Int): ContentSourceState(selected)

    class NavigatingState(selected: Boolean): ContentSourceState(selected)

    class OpenedState(selected: Boolean): ContentSourceState(selected)

    class PendingState(selected: Boolean): ContentSourceState(selected)

    class QueuedState(selected: Boolean): ContentSourceState(selected)

    class RefreshingState(selected: Boolean): ContentSourceState(selected)

    class StoppedState(selected: Boolean): ContentSourceState(selected)

    class TappedState(selected: Boolean): ContentSourceState(selected)

    class UpdatedState(selected: Boolean): ContentSourceState(selected)

    class VisibleState(selected: Boolean): ContentSourceState(selected)

    /**
     * Holds a single video, unlike `ImagesLoaded`, which holds a list and an index.
     */
    class VideoLoaded(selected: Boolean, val videoItem: VideoItem): ContentSourceState(selected)

}
