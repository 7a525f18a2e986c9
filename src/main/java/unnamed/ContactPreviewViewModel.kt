/*
 * A contact preview's view model that holds live data for a conversation, a user and a title, plus
 * a signal. A nested factory hands its creation to an injected provider.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import androidx.lifecycle.ViewModelProvider

class ContactPreviewViewModel(
    val conversationCreationRepository: ConversationCreationRepository,
    val userSvc: UserSearchService,
    val coroutineDispatchers: DispatcherProvider
) :
    BaseViewModel(
        coroutineDispatchers
    ) {
    val conversationLiveData: SingleLiveEvent<Conversation> = SingleLiveEvent()
    val userLiveData: SingleLiveEvent<User> = SingleLiveEvent()
    val titleLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val signal: NullSafeMutableLiveData = NullSafeMutableLiveData()

    /** The contact preview's names for the user search service and the dispatchers. */
    val userService: UserSearchService get() = userSvc
    val dispatchers: DispatcherProvider get() = coroutineDispatchers

    /**
     * The same object as titleLiveData, not a copy, so observers of either see the same values.
     */
    val title: SingleLiveEvent<String> = titleLiveData

    /**
     * Builds the view model through the injected provider. a(modelClass) only delegates to
     * ProviderViewModelFactory.create.
     */
    class ViewModelFactory(viewModelProvider: Provider<ContactPreviewViewModel?>) : ViewModelProvider.Factory {
        /**
         * Wraps the injected provider so that each create call is answered by
         * ProviderViewModelFactory.
         */
        val viewModelProvider = ProviderViewModelFactory<ContactPreviewViewModel?>(viewModelProvider)

        /**
         * Passes modelClass unchanged to the wrapped factory and returns its result.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelProvider.create(modelClass)
        }
    }

    companion object

}
