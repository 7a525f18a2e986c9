/*
 * Pages a space's participants into a LiveData PagedList and reloads it when the connection
 * returns or the filter changes. The QueryHolder is handed to the data source factory once;
 * setFilter mutates it and invalidates the current data source, so the next one reads the new
 * query. The event bus registration made in init is undone in onCleared, which also stops the
 * fetch executor.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.details.participants.model.ParticipantItemMapper
import com.torrovo.circuit.registrationstate.RegistrationState
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Job
import androidx.lifecycle.MutableLiveData

class SpaceParticipantsViewModel(
  spaceId: String,
  eventBus: EventBus,
  repo: SpaceUserDependencies,
  participantsMapper: ParticipantItemMapper,
  dispatchers : DispatcherProvider
) : BaseViewModel(dispatchers) {
  private var viewModelJob: Job? = null
  private val spaceId: String = spaceId
  private val eventBus: EventBus = eventBus
  /**
   * The factory holds this same instance, so changes here reach the data sources it creates later.
   */
  private var emptyPage: QueryHolder = QueryHolder()
  val loading = MutableLiveData<Boolean>()
  private val participantsDataSourceFactory : SpaceParticipantsDataSourceFactory
  private val fetchExecutor = Executors.newSingleThreadExecutor()
  /**
   * Bridges data source loading callbacks into loading; postValue lets them run on the fetch
   * executor thread.
   */
  private val callback: TopicListingCallback = object : TopicListingCallback {
    override fun onLoadingStateChanged(isLoading: Boolean) {
      loading.postValue(false)
    }

    override fun onLoadingStarted() {
      loading.postValue(true)
    }

    override fun onLoadingFinished() {
      loading.postValue(false)
    }
  }
  
  companion object
  
  var pagedList : LiveData<PagedList<ParticipantItem>>

  init {
    participantsDataSourceFactory = SpaceParticipantsDataSourceFactory(
      spaceId,
      this.emptyPage,
      participantsMapper,
      repo,
      callback
    )
    
    // Pages of 25 are fetched 25 items ahead, with 75 on the first load, no placeholders and no
    // size cap; loading runs on the single fetch thread.
    pagedList = LivePagedListBuilder(
      participantsDataSourceFactory,
      PagedList.Config.Builder()
        .setPageSize(25)
        .setPrefetchDistance(25)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(75)
        .setMaxSize(Integer.MAX_VALUE)
        .build()
    )
      .setFetchExecutor(fetchExecutor)
      .build()

    eventBus.register(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onConnectivityStateChanged(event: RegistrationStateEvent) {
    // Only a CONNECTED state reloads; invalidating makes the builder create a fresh data source
    // from the factory.
    if (RegistrationState.CONNECTED == event.registrationState()) {
      this.pagedList.value?.apply {
        dataSource?.invalidate()
      }
    }
  }

  /**
   * Applies the role filter and search text of the participant list and reloads it from the
   * first page.
   */
  fun setFilter(filterState: ParticipantFilterState) {
    emptyPage.queryData = filterState
    pagedList.value?.dataSource?.invalidate()
  }

  override fun onCleared() {
    super.onCleared()
    // Pairs with eventBus.register in init.
    eventBus.unregister(this)
    fetchExecutor.shutdown()
  }

  interface SpaceParticipantsViewModelFactory {
    fun create(spaceId: String): SpaceParticipantsViewModel
  }
}
