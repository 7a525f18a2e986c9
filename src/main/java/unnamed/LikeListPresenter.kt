package unnamed

import com.torrovo.circuit.features.repo.GetSpaceWhoLikedRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import unnamed.LikeListModel

class LikeListPresenter(
    private val view: ResultListener<LikeListPopupModel>,
    private val coroutineDispatchers: DispatcherProvider,
    private val likeRepository: GetSpaceWhoLikedRepository
) : CoroutineScope {
    /**
     * Copies the result fields in order, together with the given itemId and isFirstLoad flag.
     */
    fun toPopupModel(
        itemId: String,
        isFirstLoad: Boolean,
        result: LikeListModel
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

    /** The scope's Job: cancelling it stops the loads in flight. */
    val job: Job get() = coroutineContext.job

    /** Loads the first page of those who liked [itemId]; a failed load shows nothing. */
    fun loadInitial(itemId: String) = launch {
        likeRepository.getWhoLiked(itemId, "")?.let { view.onResult(toPopupModel(itemId, true, it)) }
    }

    /** Loads the page after [searchPointer]. */
    fun loadMore(itemId: String, searchPointer: String) = launch {
        likeRepository.getWhoLiked(itemId, searchPointer)?.let { view.onResult(toPopupModel(itemId, false, it)) }
    }
}
