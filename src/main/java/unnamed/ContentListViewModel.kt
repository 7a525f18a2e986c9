/*
 * Holds the services a content list screen uses and exposes two events for observers: one for
 * sorting options and one for opened-conversation data. Its nested factory passes every create
 * request on to a factory built from the injected provider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import javax.inject.Provider

class ContentListViewModel(
    val appResources: AppResources,
    val myUserProfileRepository: UserSession,
    val conversationSvc: MobileConversationService,
    val dispatchers: DispatcherProvider,
) : BaseViewModel(dispatchers) {
    val sortingOptions: SingleLiveEvent<ContentRepositoryWrapper.ContentSortingOptions> = SingleLiveEvent()
    val pagingStates: SingleLiveEvent<OpenConversationItemData> = SingleLiveEvent()
    class ViewModelFactory(private val viewModelProvider: Provider<ContentListViewModel>) : ViewModelProvider.Factory {

        private val delegateFactory = ProviderViewModelFactory(viewModelProvider)

        // The requested class is not checked here; that check is left to the delegate factory.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegateFactory.create(modelClass)
        }
    }

    companion object
}
