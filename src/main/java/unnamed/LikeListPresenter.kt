package unnamed

import com.torrovo.circuit.features.repo.GetSpaceWhoLikedRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LikeListPresenter(
    private val view: LikeListView,
    private val coroutineDispatchers: DispatcherProvider,
    private val likeRepository: GetSpaceWhoLikedRepository
) : CoroutineScope {
    /**
     * Copies the result fields in order, together with the given itemId and isFirstLoad flag.
     */
    fun toPopupModel(
        itemId: String,
        isFirstLoad: Boolean,
        result: GetLikesResult
    ): LikeListPopupModel {
        return LikeListPopupModel(
            itemId,
            isFirstLoad,
            result.numberOfLikes,
            result.likers,
            result.searchPointer,
            result.hasMore
        )
    }

    /**
     * Coroutines in this scope run on the main dispatcher under one shared parent Job. Cancelling
     * it cancels them all.
     */
    override val coroutineContext: CoroutineContext =
        Job() + coroutineDispatchers.mainDispatcher
}
