/*
 * Coroutine scope for the voters popup, running on the main dispatcher, that turns repository
 * VotersModel data into VotersPopupModel for the view.
 */
package unnamed

import com.torrovo.circuit.features.UsersPopupImpl
import com.torrovo.circuit.features.repo.GetSpaceVotersRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

open class SpaceVotersPresenter(private val view: UsersPopupImpl, private val coroutineDispatchers: DispatcherProvider,
                           private val votersRepository: GetSpaceVotersRepository) : kotlinx.coroutines.CoroutineScope {

    /**
     * The scope owns its own Job, so cancelling it cancels every coroutine launched from this
     * presenter.
     */
    override val coroutineContext: CoroutineContext = Job() + coroutineDispatchers.mainDispatcher

    private var searchText: String = ""

    /**
     * Copies voters, searchPointer and hasMore from the model unchanged and adds the item id, the
     * first-load flag and the user id.
     */
    fun toVoterItem(itemId: String, isFirstLoad: Boolean, userId: String, votersModel: VotersModel): VotersPopupModel {
        return VotersPopupModel(itemId, isFirstLoad, userId, votersModel.voters, votersModel.searchPointer, votersModel.hasMore)
    }
}
