package unnamed

import com.torrovo.circuit.sdk.model.GetTopicWithRepliesResult

import java.util.ArrayList
import androidx.lifecycle.MutableLiveData
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.search.viewmodel.executeDetailedSearch
import kotlinx.coroutines.launch

class FocusedModeSearchViewModel(
    val searchSpaceSvc: SpaceSearchService,
    val spaceSvc: SpaceService,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /**
     * Starts with an empty query and an empty result list.
     */
    var query: String = ""
    var results: ArrayList<ReplyReference>
    val topicResult: MutableLiveData<GetTopicWithRepliesResult>

    /** The reply picked among the search matches; kept so later results restore the selection. */
    var replyId: String? = null

    init {
        results = ArrayList<ReplyReference>()
        topicResult = MutableLiveData<GetTopicWithRepliesResult>()
    }

    /** Searches inside the topic [topicId] of [spaceId]; the topic with the matching items goes to [topicResult]. */
    fun executeDetailedSearch(spaceId: String, topicId: String) {
        launch { executeDetailedSearch(SpaceTopicId(spaceId, topicId)) }
    }

    /**
     * Every create call is delegated to one ProviderViewModelFactory that is built once from the
     * provider.
     */
    class ViewModelFactory(val viewModelProvider: Provider<FocusedModeSearchViewModel>) :
        ViewModelProvider.Factory {
        val lazyFactory: ProviderViewModelFactory<FocusedModeSearchViewModel> = ProviderViewModelFactory<FocusedModeSearchViewModel>(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return lazyFactory.create(modelClass)
        }
    }

    companion object
}
